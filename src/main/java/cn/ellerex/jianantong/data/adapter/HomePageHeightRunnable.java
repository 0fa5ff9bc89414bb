/*
 * Sets a home grid cell's root layout height to a third of the adapter's screen width, so 480 px
 * gives 160 px; HomePageGridAdapter posts it only for screens under 500 px.
 */
package cn.ellerex.jianantong.data.adapter;

import android.view.ViewGroup;

class HomePageHeightRunnable implements Runnable {
	final HomePageGridAdapter adapter;
	private final ViewGroup.LayoutParams params;
	private final GridItemHolder holder;

	HomePageHeightRunnable(HomePageGridAdapter adapter, ViewGroup.LayoutParams params, GridItemHolder holder){
		this.adapter = adapter;
		this.params = params;
		this.holder = holder;
	}
	
	@Override
	public void run() {
		params.height = adapter.screenWidth /3;
		holder.rootLayout.setLayoutParams(params);
	}

}
