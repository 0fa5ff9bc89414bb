/*
 * Rebuilds Alerts.Alert objects from a Parcel for Android's Parcelable machinery; createFromParcel
 * and newArray only hand off to readAlert and newAlertArray.
 */
package cn.ellerex.jianantong.plug_in.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

class AlertCreator implements Parcelable.Creator<Alerts.Alert> {
    @Override
    public Alerts.Alert createFromParcel(Parcel source) {
        return readAlert(source);
    }

    @Override
    public Alerts.Alert[] newArray(int size) {
        return newAlertArray(size);
    }

    /**
     * Reads four strings, then time as a long, then content; the writer must have used this exact
     * order, or every later field is read from the wrong bytes.
     */
    public Alerts.Alert readAlert(Parcel source) {
        Alerts.Alert ret = new Alerts.Alert();
        ret.alertId = source.readString();
        ret.title = source.readString();
        ret.type = source.readString();
        ret.level = source.readString();
        ret.time = source.readLong();
        ret.content = source.readString();
        return ret;
    }

    public Alerts.Alert[] newAlertArray(int size) {
        return new Alerts.Alert[size];
    }
}
