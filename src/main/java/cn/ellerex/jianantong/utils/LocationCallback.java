/*
 * LocationUtils calls onStarted after starting the client, and LocationReceiver calls
 * onCityLocated with a city.
 */
package cn.ellerex.jianantong.utils;

public abstract interface LocationCallback
{
    public abstract void onStarted();

    public abstract void onCityLocated(String city);
}
