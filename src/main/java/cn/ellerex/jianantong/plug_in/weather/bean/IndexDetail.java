package cn.ellerex.jianantong.plug_in.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One life index: its name, its level, the advice for that level and the level's rank in its
 * scale (1 is the first level).
 */
public class IndexDetail implements Parcelable {
    public static final Parcelable.Creator<IndexDetail> CREATOR = new IndexDetailCreator();
    String name;
    String level;
    String description;
    /**
     * The level's position in its index: "舒适" in the dressing index is 3. It is -999 when the
     * level is not in the table.
     */
    int value;

    IndexDetail() {
    }

    public IndexDetail(String name, String level, String description, int value) {
        this.name = name;
        this.level = level;
        this.description = description;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as IndexDetailCreator reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(level);
        dest.writeString(description);
        dest.writeInt(value);
    }
}
