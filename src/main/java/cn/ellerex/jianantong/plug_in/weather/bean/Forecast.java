package cn.ellerex.jianantong.plug_in.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Six days of forecast. Every array holds six entries, one per day; the getters take the day
 * number 1 to 6 (1 is today).
 */
public class Forecast implements Parcelable {
    public static final Parcelable.Creator<Forecast> CREATOR = new ForecastCreator();
    /**
     * What a day carries no value for (the forecast gives no humidity at all).
     */
    private static final int NO_VALUE = -999;
    // 白天最高气温
    Integer[] dayTemps;
    String date;
    // 夜间最低气温
    Integer[] nightTemps;
    long updateTime;
    /**
     * An entry is null for a day whose sunrise time was absent from the data, not 0.
     */
    Long[] sunRise;
    Long[] sunSet;
    Integer[] dayWeatherCodes;
    Integer[] nightWeatherCodes;
    String[] dayWeathers;
    String[] nightWeathers;
    String[] dayWindDirections;
    String[] nightWindDirections;
    int[] dayWindPowers;

    Forecast() {
    }

    public Forecast(String date, long updateTime, Integer[] dayTemps, Integer[] nightTemps,
            Long[] sunRise, Long[] sunSet, Integer[] dayWeatherCodes, Integer[] nightWeatherCodes,
            String[] dayWeathers, String[] nightWeathers, String[] dayWindDirections,
            String[] nightWindDirections, int[] dayWindPowers) {
        this.date = date;
        this.updateTime = updateTime;
        this.dayTemps = dayTemps;
        this.nightTemps = nightTemps;
        this.sunRise = sunRise;
        this.sunSet = sunSet;
        this.dayWeatherCodes = dayWeatherCodes;
        this.nightWeatherCodes = nightWeatherCodes;
        this.dayWeathers = dayWeathers;
        this.nightWeathers = nightWeathers;
        this.dayWindDirections = dayWindDirections;
        this.nightWindDirections = nightWindDirections;
        this.dayWindPowers = dayWindPowers;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * The day's (highest) temperature.
     */
    public int getTemp(int day) {
        // A day outside 1 to 6 throws ArrayIndexOutOfBoundsException. An entry of -999 means no
        // temperature was found.
        return dayTemps[day - 1];
    }

    /**
     * The night low. getTempTo returns the same value as getTemp.
     */
    public int getTempFrom(int day) {
        return nightTemps[day - 1];
    }

    public int getTempTo(int day) {
        return dayTemps[day - 1];
    }

    public String getWeatherStart(int day) {
        return dayWeathers[day - 1];
    }

    public String getWeatherEnd(int day) {
        return nightWeathers[day - 1];
    }

    /**
     * The whole day's weather: one name when day and night agree, else "day转night".
     */
    public String getWeatherType(int day) {
        String start = getWeatherStart(day);
        String end = getWeatherEnd(day);
        // For example, "多云" and "晴" give "多云转晴", while "晴" and "晴" give just "晴".
        return start.equals(end) ? start : start + "转" + end;
    }

    public int getHumidity(int day) {
        return NO_VALUE;
    }

    /**
     * The daytime wind, e.g. "东风 3级"; the force is left out when unknown.
     */
    public String getWind(int day) {
        String direction = dayWindDirections[day - 1];
        int power = dayWindPowers[day - 1];
        // An unknown force (-999) is below 1, so only the direction shows.
        if (power <= 0) {
            return direction;
        }
        // trim drops the leading space when the direction is empty, so "" with force 3 gives "3级".
        return (direction + " " + power + "级").trim();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as ForecastCreator reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeArray tags each boxed value with its type, so null entries such as missing sun
        // times come back as null.
        dest.writeArray(dayTemps);
        dest.writeString(date);
        dest.writeArray(nightTemps);
        dest.writeLong(updateTime);
        dest.writeArray(sunRise);
        dest.writeArray(sunSet);
        dest.writeArray(dayWeatherCodes);
        dest.writeArray(nightWeatherCodes);
        dest.writeStringArray(dayWeathers);
        dest.writeStringArray(nightWeathers);
        dest.writeStringArray(dayWindDirections);
        dest.writeStringArray(nightWindDirections);
        dest.writeIntArray(dayWindPowers);
    }
}
