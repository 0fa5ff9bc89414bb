/*
 * Rebuilds a Forecast from a Parcel, reading boxed arrays with readArray, fixed-size string and
 * int arrays, a date string and an update time. All fields must be read in the same order the
 * writer used. readForecast does the work, and copyArray turns the untyped arrays from readArray
 * into typed ones.
 */
package cn.ellerex.jianantong.plug_in.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

class ForecastCreator implements Parcelable.Creator<Forecast> {
    @Override
    public Forecast createFromParcel(Parcel source) {
        return readForecast(source);
    }

    @Override
    public Forecast[] newArray(int size) {
        return newForecastArray(size);
    }

    public Forecast readForecast(Parcel source) {
        Forecast ret = new Forecast();
        // readArray yields Object[], so copyArray converts it to Integer[]; a null written array
        // stays null.
        ret.dayTemps = copyArray(source.readArray(getClass().getClassLoader()), Integer[].class);
        ret.date = source.readString();
        ret.nightTemps = copyArray(source.readArray(getClass().getClassLoader()), Integer[].class);
        ret.updateTime = source.readLong();
        ret.sunRise = copyArray(source.readArray(getClass().getClassLoader()), Long[].class);
        ret.sunSet = copyArray(source.readArray(getClass().getClassLoader()), Long[].class);
        ret.dayWeatherCodes = copyArray(source.readArray(getClass().getClassLoader()), Integer[].class);
        ret.nightWeatherCodes = copyArray(source.readArray(getClass().getClassLoader()), Integer[].class);
        // readStringArray into a preallocated array requires the written length to equal this
        // array's length of 6, and Parcel throws otherwise; the same holds for the following reads
        // into preallocated arrays.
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

    /**
     * A plain cast of Object[] to Integer[] would fail at runtime, so Arrays.copyOf builds a new
     * array of the requested type; for example Object[]{3, 5} becomes Integer[]{3, 5}. An element
     * of another type throws ArrayStoreException.
     */
    private static <T> T[] copyArray(Object[] src, Class<? extends T[]> type) {
        return src == null ? null : Arrays.copyOf(src, src.length, type);
    }

    public Forecast[] newForecastArray(int size) {
        return new Forecast[size];
    }
}
