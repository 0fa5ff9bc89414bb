/*
 * Rebuilds AQI objects from a parcel by reading the single int that AQI writes, using the
 * package-private constructor and field.
 */
package cn.ellerex.jianantong.plug_in.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

class AQICreator implements Parcelable.Creator<AQI> {
    @Override
    public AQI createFromParcel(Parcel source) {
        return readAqi(source);
    }

    @Override
    public AQI[] newArray(int size) {
        return newAqiArray(size);
    }

    public AQI readAqi(Parcel source) {
        AQI ret = new AQI();
        // Must stay in step with AQI.writeToParcel, which writes only this int.
        ret.aqi = source.readInt();
        return ret;
    }

    public AQI[] newAqiArray(int size) {
        return new AQI[size];
    }
}
