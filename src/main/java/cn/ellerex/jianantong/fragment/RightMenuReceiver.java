/*
 * Broadcast receiver that reloads all contacts into the right menu fragment for any intent it
 * receives, without reading its action or extras.
 */
package cn.ellerex.jianantong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.ellerex.jianantong.utils.LogUtil;

class RightMenuReceiver extends BroadcastReceiver {

	final RightMenuFragment fragment;
	
	RightMenuReceiver(RightMenuFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.loadAllContacts();
		LogUtil.debug("test", "接收到广播");
	}
}
