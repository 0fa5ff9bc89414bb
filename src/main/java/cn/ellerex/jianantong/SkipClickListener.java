/*
 * Click handler for the welcome screen's skip area; it calls enterApp at once, which first cancels
 * the pending timed navigation.
 */
package cn.ellerex.jianantong;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
	final WelcomeActivity activity;

	SkipClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.enterApp();
	}
     
}
