package cn.ellerex.jianantong.fragment.manager;

import android.view.View;

import cn.ellerex.jianantong.R;

/**
 * Passes clicks on the title bar to the fragment: the left button to onLeftBackClick, the right
 * image and text to onRightButtonClick.
 */
class HeaderClickListener implements View.OnClickListener {

	final BaseFragment fragment;

	HeaderClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.start_btn)
			fragment.onLeftBackClick();
		else
			fragment.onRightButtonClick();
	}

}
