package cn.ellerex.jianantong.plug_in.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One city's weather as WeatherLoader builds it: current conditions, the six-day forecast, the
 * air quality, the life indexes and the alerts. Any part may be null.
 */
public class WeatherInfo implements Parcelable {
    public static final Parcelable.Creator<WeatherInfo> CREATOR = new WeatherInfoCreator();
    RealTime realTime;
    Forecast forecast;
    AQI aqi;
    Index index;
    Alerts alerts;

    WeatherInfo() {
    }

    public WeatherInfo(RealTime realTime, Forecast forecast, AQI aqi, Index index, Alerts alerts) {
        this.realTime = realTime;
        this.forecast = forecast;
        this.aqi = aqi;
        this.index = index;
        this.alerts = alerts;
    }

    public RealTime getRealtime() {
        return realTime;
    }

    public Forecast getForecast() {
        return forecast;
    }

    public Index getIndex() {
        return index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as WeatherInfoCreator reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes a null marker for a missing part, so any of the five may be null.
        // Each part's class name goes before its data.
        dest.writeParcelable(realTime, flags);
        dest.writeParcelable(forecast, flags);
        dest.writeParcelable(aqi, flags);
        dest.writeParcelable(index, flags);
        dest.writeParcelable(alerts, flags);
    }
}
