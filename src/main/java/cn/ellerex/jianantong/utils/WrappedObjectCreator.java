package cn.ellerex.jianantong.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a WrappedObject from the value its writeToParcel wrote.
 */
class WrappedObjectCreator implements Parcelable.Creator<WrappedObject> {

    @Override
    public WrappedObject createFromParcel(Parcel source) {
        // The app's class loader is passed so that readValue can rebuild the app's own classes,
        // such as models inside a list.
        return new WrappedObject(source.readValue(WrappedObject.class.getClassLoader()));
    }

    @Override
    public WrappedObject[] newArray(int size) {
        return new WrappedObject[size];
    }
}
