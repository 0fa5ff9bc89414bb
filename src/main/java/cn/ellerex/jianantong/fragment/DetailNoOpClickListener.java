/*
 * A click listener for the detail fragment whose onClick body is empty, so views it is attached to
 * do nothing when tapped.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class DetailNoOpClickListener implements View.OnClickListener {
	final PendingRectifySSSDetailFragment fragment;

	DetailNoOpClickListener(PendingRectifySSSDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

	}
}
