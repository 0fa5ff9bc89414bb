/*
 * Refreshes the left menu on two broadcast actions: setLeftHeadImage reloads the head image and
 * SHOWBADGEVIEW_HASNEWVERSION reruns onResume. The two checks are independent, and any other
 * action does nothing.
 */
package cn.ellerex.jianantong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MenuBroadcastReceiver extends BroadcastReceiver {
	final LeftMenuFragment fragment;

	MenuBroadcastReceiver(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent){
		if(intent.getAction().equals("setLeftHeadImage"))
			fragment.loadHeadImage();
		if(intent.getAction().equals("SHOWBADGEVIEW_HASNEWVERSION"))
			fragment.onResume();
	}
}
