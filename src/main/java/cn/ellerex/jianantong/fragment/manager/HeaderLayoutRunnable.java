package cn.ellerex.jianantong.fragment.manager;

import android.view.View;
import android.view.ViewGroup;

/**
 * Applies the header height to the fragment's header view when run, posted to run after layout;
 * the header spans the width of the page.
 */
class HeaderLayoutRunnable implements Runnable {

	final BaseFragment fragment;

	private final View headerView;

	private final ViewGroup.LayoutParams params;

	HeaderLayoutRunnable(BaseFragment fragment, View headerView,
			ViewGroup.LayoutParams params) {
		this.fragment = fragment;
		this.headerView = headerView;
		this.params = params;
	}

	@Override
	public void run() {
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		headerView.setLayoutParams(params);
	}

}
