package cn.ellerex.jianantong.plug_in.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

class ForecastCreator implements Parcelable.Creator<Forecast> {
    @Override
    public Forecast createFromParcel(Parcel source) {
        return readForecast(source);
    }

    @Override
    public Forecast[] newArray(int size) {
        return newForecastArray(size);
    }

    /**
     * The read order must mirror the write order exactly, since a parcel carries no field names.
     */
    public Forecast readForecast(Parcel source) {
        Forecast ret = new Forecast();
        ret.dayTemps = (Integer[]) source.readArray(getClass().getClassLoader());
        ret.date = source.readString();
        ret.nightTemps = (Integer[]) source.readArray(getClass().getClassLoader());
        ret.updateTime = source.readLong();
        ret.sunRise = (Long[]) source.readArray(getClass().getClassLoader());
        ret.sunSet = (Long[]) source.readArray(getClass().getClassLoader());
        ret.dayWeatherCodes = (Integer[]) source.readArray(getClass().getClassLoader());
        ret.nightWeatherCodes = (Integer[]) source.readArray(getClass().getClassLoader());
        // readStringArray and readIntArray fill a preallocated array, so each of these five arrays
        // must have been written with exactly six entries.
        ret.dayWeathers = new String[6];
        source.readStringArray(ret.dayWeathers);
        ret.nightWeathers = new String[6];
        source.readStringArray(ret.nightWeathers);
        ret.dayWindDirections = new String[6];
        source.readStringArray(ret.dayWindDirections);
        ret.nightWindDirections = new String[6];
        source.readStringArray(ret.nightWindDirections);
        ret.dayWindPowers = new int[6];
        source.readIntArray(ret.dayWindPowers);
        return ret;
    }

    public Forecast[] newForecastArray(int size) {
        return new Forecast[size];
    }
}
