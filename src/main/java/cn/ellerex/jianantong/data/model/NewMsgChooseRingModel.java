/*
 * Pairs a ringtone's display name and Ringtone object with its URI string and a checked flag.
 */
package cn.ellerex.jianantong.data.model;

import android.media.Ringtone;

public class NewMsgChooseRingModel {
    private String RingTongName;
    private Ringtone ringtone;
    private String UriStr;
    /**
     * Starts false and is not set by either constructor; only setHasChecked changes it.
     */
    private boolean HasChecked=false;

    public NewMsgChooseRingModel() {
    }

    /**
     * The Ringtone reference is stored as given, alongside the URI text, and the two are not
     * checked against each other.
     */
    public NewMsgChooseRingModel(String ringTongName, Ringtone ringtone, String uriStr) {
        RingTongName = ringTongName;
        this.ringtone = ringtone;
        UriStr = uriStr;
    }

    public String getRingTongName() {
        return RingTongName;
    }

    public Ringtone getRingtone() {
        return ringtone;
    }

    public String getUriStr() {
        return UriStr;
    }

    public boolean isHasChecked() {
        return HasChecked;
    }

    public void setHasChecked(boolean hasChecked) {
        HasChecked = hasChecked;
    }

    public void setRingTongName(String ringTongName) {
        RingTongName = ringTongName;
    }

    public void setRingtone(Ringtone ringtone) {
        this.ringtone = ringtone;
    }

    public void setUriStr(String uriStr) {
        UriStr = uriStr;
    }
}
