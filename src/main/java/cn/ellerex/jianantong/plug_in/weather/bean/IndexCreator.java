/*
 * Rebuilds an Index from a Parcel: a date string followed by a list of IndexDetail entries. The
 * Creator methods only hand off to readIndex and newIndexArray.
 */
package cn.ellerex.jianantong.plug_in.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

class IndexCreator implements Parcelable.Creator<Index> {
    @Override
    public Index createFromParcel(Parcel source) {
        return readIndex(source);
    }

    @Override
    public Index[] newArray(int size) {
        return newIndexArray(size);
    }

    public Index readIndex(Parcel source) {
        Index ret = new Index();
        ret.date = source.readString();
        ret.indexDetails = new ArrayList<IndexDetail>();
        // The list must exist before readList fills it; the class loader lets the IndexDetail
        // elements be resolved.
        source.readList(ret.indexDetails, getClass().getClassLoader());
        return ret;
    }

    public Index[] newIndexArray(int size) {
        return new Index[size];
    }
}
