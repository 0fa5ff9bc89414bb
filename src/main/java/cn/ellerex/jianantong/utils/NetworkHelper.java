package cn.ellerex.jianantong.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态检查：通过 ConnectivityManager 判断当前是否有可用的网络连接。
 */
public class NetworkHelper {

    private final Context context;

    private NetworkHelper(Context context) {
        // Only the application context is kept, so the helper never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Each call gives a helper bound to the application context of the given context, so it can
     * be kept by a screen without holding on to the activity.
     */
    public static NetworkHelper getInstance(Context context) {
        return new NetworkHelper(context);
    }

    /**
     * 网络是否可用：有活动网络且已连接时返回 true
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service, the network counts as unavailable.
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }
}
