package cn.ellerex.jianantong.utils;

import android.os.Parcelable;

/**
 * Wraps any object (a list of files, a list of models) so that it can travel in a Bundle as a
 * Parcelable, and unwraps it on the other side.
 */
public final class ParcelableUtil {

    private ParcelableUtil() {
    }

    /**
     * 将对象包装为 Parcelable；若 Bundle 被真正写入 Parcel，对象须为 Parcel.writeValue 支持的类型
     * （如元素可序列化的 List）。
     */
    public static Parcelable wrapObject(Object object) {
        // Inside one process the object is passed along as is. Only writing the Bundle to a Parcel
        // requires a writeValue type.
        return new WrappedObject(object);
    }

    /**
     * 取出 wrapObject 包装的对象；null 得到 null，不是包装对象的 Parcelable 原样返回。
     */
    public static Object unwrapObject(Parcelable parcelable) {
        if (parcelable instanceof WrappedObject) {
            return ((WrappedObject) parcelable).object;
        }
        // A Parcelable that wrapObject did not make is returned itself, not null.
        return parcelable;
    }
}
