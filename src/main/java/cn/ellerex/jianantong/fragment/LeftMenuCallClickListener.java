/*
 * On click, dismisses the fragment's quit dialog and then clears the directory at its image cache
 * path through CommonUtils.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

import cn.ellerex.jianantong.utils.CommonUtils;

class LeftMenuCallClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	LeftMenuCallClickListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.quitDialog.dismiss();
        CommonUtils.clearCache(fragment.imageCachePath);
    }
}
