/*
 * Rebuilds a WeatherInfo from a Parcel by reading five nested Parcelable parts in turn; the
 * Creator methods hand off to readWeatherInfo and newWeatherInfoArray.
 */
package cn.ellerex.jianantong.plug_in.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

class WeatherInfoCreator implements Parcelable.Creator<WeatherInfo> {
    @Override
    public WeatherInfo createFromParcel(Parcel source) {
        return readWeatherInfo(source);
    }

    @Override
    public WeatherInfo[] newArray(int size) {
        return newWeatherInfoArray(size);
    }

    public WeatherInfo readWeatherInfo(Parcel source) {
        WeatherInfo ret = new WeatherInfo();
        // Each readParcelable reads the class name stored by writeParcelable and then uses that
        // class's CREATOR, returning null if null was written. The realTime, forecast, aqi, index,
        // alerts order must match the writer.
        ret.realTime = source.readParcelable(getClass().getClassLoader());
        ret.forecast = source.readParcelable(getClass().getClassLoader());
        ret.aqi = source.readParcelable(getClass().getClassLoader());
        ret.index = source.readParcelable(getClass().getClassLoader());
        ret.alerts = source.readParcelable(getClass().getClassLoader());
        return ret;
    }

    public WeatherInfo[] newWeatherInfoArray(int size) {
        return new WeatherInfo[size];
    }

}
