/*
 * Runnable that applies a LayoutParams object, stored at construction, to the activity's
 * bottomMenu when it is run.
 */
package cn.ellerex.jianantong.fragment;

import android.view.ViewGroup;

class ActivityLayoutParamsTask implements Runnable {
		
	final PublicWebViewActivity activity;
	
	private final ViewGroup.LayoutParams params;
	
	ActivityLayoutParamsTask(PublicWebViewActivity activity, ViewGroup.LayoutParams params){
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		activity.bottomMenu.setLayoutParams(params);
	}

}
