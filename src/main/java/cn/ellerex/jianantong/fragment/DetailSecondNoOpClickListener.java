/*
 * A second click listener for the detail fragment with an empty onClick, so taps on its views have
 * no effect.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class DetailSecondNoOpClickListener implements View.OnClickListener {
	final PendingRectifySSSDetailFragment fragment;

	DetailSecondNoOpClickListener(PendingRectifySSSDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

	}
}
