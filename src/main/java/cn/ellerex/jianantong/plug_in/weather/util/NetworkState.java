/*
 * Reports the current connection type as a small code read from the active network.
 */
package cn.ellerex.jianantong.plug_in.weather.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkState {
  private NetworkState() {
  }

  // 0：无网络，1：WiFi，2：其他网络
  public static int getState(Context context) {
    ConnectivityManager manager = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing connectivity service and the lack of an active network both end in 0, as does a
    // network that is present but not connected.
    NetworkInfo info = (manager == null) ? null : manager.getActiveNetworkInfo();
    if ((info == null) || (!info.isConnected())) {
      return 0;
    }
    return (info.getType() == ConnectivityManager.TYPE_WIFI) ? 1 : 2;
  }
}
