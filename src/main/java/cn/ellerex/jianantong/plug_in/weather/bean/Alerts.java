/*
 * Holds a city's alert list and its nested Alert items as parcelables. Alerts writes its list with
 * writeList, which writes each Alert as a parcelable value. AlertsCreator and AlertCreator rebuild
 * them from the parcel.
 */
package cn.ellerex.jianantong.plug_in.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The weather alerts in force for a city.
 */
public class Alerts implements Parcelable {
    public static final Parcelable.Creator<Alerts> CREATOR = new AlertsCreator();
    /**
     * Null after the no-argument constructor. WeatherParser always passes a list, which is empty
     * when it finds no alert array.
     */
    List<Alert> alertList;

    Alerts() {
    }

    public Alerts(List<Alert> alertList) {
        this.alertList = alertList;
    }

    public List<Alert> getAlerts() {
        // Returns the stored list itself, so changes the caller makes show up in this object.
        return alertList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(alertList);
    }

    /**
     * One alert; time is its publishing time in milliseconds.
     */
    public static class Alert implements Parcelable {
        public static final Parcelable.Creator<Alert> CREATOR = new AlertCreator();
        String alertId;
        String title;
        String type;
        String level;
        /**
         * Filled with optLong, so it is 0 when the JSON had no time.
         */
        long time;
        String content;

        Alert() {
        }

        public Alert(String alertId, String title, String type, String level, long time,
                String content) {
            this.alertId = alertId;
            this.title = title;
            this.type = type;
            this.level = level;
            this.time = time;
            this.content = content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same order as AlertCreator reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(alertId);
            dest.writeString(title);
            dest.writeString(type);
            dest.writeString(level);
            dest.writeLong(time);
            dest.writeString(content);
        }
    }
}
