/*
 * Update-check callback that shows the settings update badge when passed true and hides it when
 * passed false.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

import cn.ellerex.jianantong.utils.UpdateStateListener;

class SettingSwitchListener implements UpdateStateListener {
	
	final SettingFragment fragment;
	
	SettingSwitchListener(SettingFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onNewVersionChecked(boolean ignoreErrorMessage) {
		if(ignoreErrorMessage){
	      fragment.updateBadge.setVisibility(View.VISIBLE);
	    }else{
	      fragment.updateBadge.setVisibility(View.GONE);
	    }
	}
}
