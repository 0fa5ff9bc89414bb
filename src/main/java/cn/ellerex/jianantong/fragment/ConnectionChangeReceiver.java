/*
 * Listens for connectivity broadcasts and, on each one, checks whether mobile data or Wi-Fi is
 * connected, then hides or shows the no-network banner of the HomePageFragment passed in. It also
 * shows a toast when neither is connected.
 */
package cn.ellerex.jianantong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/** 网络连接 change监听 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

	final HomePageFragment fragment;

	public ConnectionChangeReceiver(HomePageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileNetwork = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetwork = manager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Either network type counts as online; a null NetworkInfo counts as not connected, so the
		// banner appears only when neither network is connected.
		if ((mobileNetwork != null && mobileNetwork.isConnected())
				|| (wifiNetwork != null && wifiNetwork.isConnected())) {
			fragment.internetLayout.setVisibility(View.GONE);
		} else {
			fragment.showToast("网络不可以用!");
			fragment.internetLayout.setVisibility(View.VISIBLE);
		}
	}
}
