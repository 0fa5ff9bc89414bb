package cn.ellerex.jianantong.plug_in.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The air quality index of a city; a negative value means none was given.
 */
public class AQI implements Parcelable {
    public static final Parcelable.Creator<AQI> CREATOR = new AQICreator();
    int aqi;

    /**
     * Left empty for AQICreator, which fills aqi straight from the parcel.
     */
    AQI() {
    }

    public AQI(int aqi) {
        this.aqi = aqi;
    }

    public int getAqi() {
        return aqi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single int is all AQICreator reads back.
        dest.writeInt(aqi);
    }
}
