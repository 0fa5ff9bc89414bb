/*
 * Dialog cancel handler that calls the scan fragment's onResume when the dialog is cancelled.
 */
package cn.ellerex.jianantong.fragment;

import android.content.DialogInterface;

class ScanResumeCancelListener implements DialogInterface.OnCancelListener {
	
	final ScanQRcodeFragment fragment;
	
	ScanResumeCancelListener(ScanQRcodeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		fragment.onResume();
	}
}
