/*
 * Runnable that applies a LayoutParams object, stored at construction, to the fragment's
 * bottomMenu when it is run.
 */
package cn.ellerex.jianantong.fragment;

import android.view.ViewGroup;

class FragmentLayoutParamsTask implements Runnable {
		
	final PublicWebViewFragment fragment;
	
	private final ViewGroup.LayoutParams params;
	
	FragmentLayoutParamsTask(PublicWebViewFragment fragment, ViewGroup.LayoutParams params){
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void run() {
		fragment.bottomMenu.setLayoutParams(params);
	}

}
