/*
 * Rebuilds a RealTime snapshot from a Parcel, field by field; the Creator methods only hand off to
 * readRealTime and newRealTimeArray.
 */
package cn.ellerex.jianantong.plug_in.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

class RealTimeCreator implements Parcelable.Creator<RealTime> {
    @Override
    public RealTime createFromParcel(Parcel source) {
        return readRealTime(source);
    }

    @Override
    public RealTime[] newArray(int size) {
        return newRealTimeArray(size);
    }

    /**
     * The read order and types are int, string, long, int, double, long, long, int, int, string,
     * string, and they must match the writer exactly. A mismatch in one type, such as reading
     * humidity as a float, shifts every field after it.
     */
    public RealTime readRealTime(Parcel source) {
        RealTime ret = new RealTime();
        ret.code = source.readInt();
        ret.weather = source.readString();
        ret.updateTime = source.readLong();
        ret.temperature = source.readInt();
        ret.humidity = source.readDouble();
        ret.sunRise = source.readLong();
        ret.sunSet = source.readLong();
        ret.windDirection = source.readInt();
        ret.windPower = source.readInt();
        ret.weatherName = source.readString();
        ret.weatherIcon = source.readString();
        return ret;
    }

    public RealTime[] newRealTimeArray(int size) {
        return new RealTime[size];
    }
}
