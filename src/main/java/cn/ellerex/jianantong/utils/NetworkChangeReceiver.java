package cn.ellerex.jianantong.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.ellerex.jianantong.R;

/**
 * 收到网络变化广播时检查当前连接，没有可用网络就提示。
 */
class NetworkChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager is treated the same as having no network.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		boolean connected = info != null && info.isConnected();
		LogUtil.info("test", "网络状态变化 connected=" + connected);
		if (!connected) {
			// The shared toast replaces its text, so a burst of broadcasts shows one message
			// instead of a queue.
			ToastUtil.showToast(context, context.getString(R.string.disconnectInternet));
		}
	}
}
