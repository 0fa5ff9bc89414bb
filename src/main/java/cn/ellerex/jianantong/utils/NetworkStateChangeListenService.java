package cn.ellerex.jianantong.utils;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

/**
 * 网络状态变化监听服务：MainActivity 启动和停止它，运行期间网络断开时提示用户。
 */
public class NetworkStateChangeListenService extends Service {

	private NetworkChangeReceiver receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new NetworkChangeReceiver();
		// The receiver is registered here and unregistered in onDestroy, so it listens exactly as
		// long as the service lives.
		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// If the system kills the service, it is recreated, and onCreate registers the receiver
		// again.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
