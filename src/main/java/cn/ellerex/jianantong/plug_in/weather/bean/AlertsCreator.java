/*
 * Rebuilds an Alerts container from a Parcel by reading its alert list back; the two Creator
 * methods only hand off to readAlerts and newAlertsArray.
 */
package cn.ellerex.jianantong.plug_in.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

class AlertsCreator implements Parcelable.Creator<Alerts> {
    @Override
    public Alerts createFromParcel(Parcel source) {
        return readAlerts(source);
    }

    @Override
    public Alerts[] newArray(int size) {
        return newAlertsArray(size);
    }

    public Alerts readAlerts(Parcel source) {
        Alerts ret = new Alerts();
        ret.alertList = new ArrayList<>();
        // readList fills an existing list in place, so the empty list is created first; the class
        // loader is used to resolve the classes of parcelable list elements.
        source.readList(ret.alertList, getClass().getClassLoader());
        return ret;
    }

    public Alerts[] newAlertsArray(int size) {
        return new Alerts[size];
    }
}
