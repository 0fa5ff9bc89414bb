/*
 * Rebuilds an IndexDetail from a Parcel; createFromParcel and newArray hand off to readIndexDetail
 * and newIndexDetailArray.
 */
package cn.ellerex.jianantong.plug_in.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

class IndexDetailCreator implements Parcelable.Creator<IndexDetail> {
    @Override
    public IndexDetail createFromParcel(Parcel source) {
        return readIndexDetail(source);
    }

    @Override
    public IndexDetail[] newArray(int size) {
        return newIndexDetailArray(size);
    }

    /**
     * Reads three strings, then the value as an int; the writer must follow the same order, or
     * later fields are read from the wrong bytes.
     */
    public IndexDetail readIndexDetail(Parcel source) {
        IndexDetail ret = new IndexDetail();
        ret.name = source.readString();
        ret.level = source.readString();
        ret.description = source.readString();
        ret.value = source.readInt();
        return ret;
    }

    public IndexDetail[] newIndexDetailArray(int size) {
        return new IndexDetail[size];
    }
}
