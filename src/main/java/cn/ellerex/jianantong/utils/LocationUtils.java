/*
 * Wraps a Baidu LocationClient that scans every 2000 ms with GPS and addresses on. The constructor
 * registers a LocationReceiver, which reads the shared retryCount, callback and client fields,
 * reports one city and stops the client. Nothing is scanned until start is called, and start fires
 * onStarted right after the client starts.
 */
package cn.ellerex.jianantong.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationUtils {

    /**
     * Counts failed fixes and is package-visible so LocationReceiver can update it. It is never
     * reset here, so a restart continues the count.
     */
    int retryCount = 0;

    LocationClient client = null;
    BDLocationListener listener = new LocationReceiver((this));

    LocationCallback callback;

    public LocationUtils(Context context, LocationCallback callback) {
        this.callback = callback;
        LocationClientOption option = createOption(context);
        client = new LocationClient(context, option);
        LogUtil.debug("test", "LocationUtils 进入");
        client.registerLocationListener(listener);
    }

    private LocationClientOption createOption(Context context) {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setScanSpan(2000);
        option.setProdName(context.getPackageName());
        option.setIsNeedAddress(true);
        return option;
    }

    public void start() {
        client.start();
        this.callback.onStarted();
    }

    public void stop() {
        client.stop();
    }

    public boolean isStarted() {
        return client.isStarted();
    }
}
