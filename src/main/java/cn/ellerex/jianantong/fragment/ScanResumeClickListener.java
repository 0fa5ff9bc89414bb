/*
 * Dialog button handler that calls the scan fragment's onResume, whichever button was pressed.
 */
package cn.ellerex.jianantong.fragment;

import android.content.DialogInterface;

class ScanResumeClickListener implements DialogInterface.OnClickListener {
	
	final ScanQRcodeFragment fragment;
	
	ScanResumeClickListener(ScanQRcodeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		fragment.onResume();
	}
}
