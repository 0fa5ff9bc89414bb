/*
 * Click handler that opens a ContactFilterDialog whose pages of contacts come from a
 * RightMenuDataProvider bound to this listener.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

import cn.ellerex.jianantong.dialog.ContactFilterDialog;

class RightMenuClickListener implements View.OnClickListener {
	
	final RightMenuFragment fragment;
	
	RightMenuClickListener(RightMenuFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View paramView) {
		ContactFilterDialog dialog = new ContactFilterDialog(fragment.getActivity());
		dialog.setCallback(new RightMenuDataProvider(this)).show();
	}
}
