/*
 * Carries one day's date and its IndexDetail list through parcels. WeatherParser fills it from the
 * forecast's index keys, and IndexCreator reads back the date and then the list.
 */
package cn.ellerex.jianantong.plug_in.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The life indexes (dressing, UV, ...) of one day.
 */
public class Index implements Parcelable {
    public static final Parcelable.Creator<Index> CREATOR = new IndexCreator();
    String date;
    List<IndexDetail> indexDetails;

    Index() {
    }

    public Index(String date, List<IndexDetail> indexDetails) {
        this.date = date;
        this.indexDetails = indexDetails;
    }

    /**
     * Returns the list itself. It is empty, not null, when WeatherParser found none of the index
     * keys.
     */
    public List<IndexDetail> getIndexes() {
        return indexDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as IndexCreator reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeList(indexDetails);
    }
}
