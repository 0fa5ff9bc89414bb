package cn.ellerex.jianantong.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder made by ParcelableUtil.wrapObject. Inside one process the object is handed on
 * as is; written to a Parcel it goes through writeValue and comes back through readValue.
 */
class WrappedObject implements Parcelable {
    /**
     * Android requires this field for rebuilding the object from a Parcel. The creator reads back
     * with readValue what writeToParcel wrote.
     */
    public static final Parcelable.Creator<WrappedObject> CREATOR = new WrappedObjectCreator();

    final Object object;

    WrappedObject(Object object) {
        this.object = object;
    }

    @Override
    public int describeContents() {
        // 0: the wrapper declares no file descriptors among its contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(object);
    }
}
