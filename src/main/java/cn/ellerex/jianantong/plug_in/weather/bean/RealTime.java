package cn.ellerex.jianantong.plug_in.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Current conditions of a city.
 */
public class RealTime implements Parcelable {
    public static final Parcelable.Creator<RealTime> CREATOR = new RealTimeCreator();
    /**
     * Wind direction names by their code (0 to 9), as windDirection holds it.
     */
    private static final String[] WIND_DIRECTIONS = { "无持续风向", "东北风", "东风",
            "东南风", "南风", "西南风", "西风", "西北风", "北风", "旋转风" };
    // 天气现象编码
    int code;
    // 按当前语言翻译的天气
    String weather;
    long updateTime;
    int temperature;
    /**
     * The parser passes an int percent here, or -999 when the humidity text was not a number.
     */
    double humidity;
    long sunRise;
    long sunSet;
    // 风向编码，见 WIND_DIRECTIONS
    int windDirection;
    // 风力等级
    int windPower;
    // 服务器给出的天气名称，如 "多云"
    String weatherName;
    String weatherIcon;
    /**
     * Not written to the parcel (RealTimeCreator reads eleven fields), so it is null after one.
     */
    String aqiDesc;

    RealTime() {
    }

    public RealTime(int code, String weather, long updateTime, int temperature,
            double humidity, long sunRise, long sunSet, int windDirection,
            int windPower, String weatherName, String weatherIcon, String aqiDesc) {
        this.code = code;
        this.weather = weather;
        this.updateTime = updateTime;
        this.temperature = temperature;
        this.humidity = humidity;
        this.sunRise = sunRise;
        this.sunSet = sunSet;
        this.windDirection = windDirection;
        this.windPower = windPower;
        this.weatherName = weatherName;
        this.weatherIcon = weatherIcon;
        this.aqiDesc = aqiDesc;
    }

    public int getTemp() {
        return temperature;
    }

    public double getHumidity() {
        return humidity;
    }

    public String getWeatherName() {
        return weatherName;
    }

    public String getAqiDesc() {
        return aqiDesc;
    }

    /**
     * Direction and force, e.g. "东北风 3级"; a part with an unknown code is left out.
     */
    public String getWind() {
        // Codes outside 0 to 9 give an empty direction instead of an exception.
        String direction = (windDirection >= 0 && windDirection < WIND_DIRECTIONS.length)
                ? WIND_DIRECTIONS[windDirection] : "";
        // A force of 0 or below, -999 included, is left out.
        if (windPower <= 0) {
            return direction;
        }
        // Code 1 with force 3 gives "东北风 3级". An unknown code with force 3 gives "3级" after trim.
        return (direction + " " + windPower + "级").trim();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as RealTimeCreator reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(weather);
        dest.writeLong(updateTime);
        dest.writeInt(temperature);
        dest.writeDouble(humidity);
        dest.writeLong(sunRise);
        dest.writeLong(sunSet);
        dest.writeInt(windDirection);
        dest.writeInt(windPower);
        dest.writeString(weatherName);
        dest.writeString(weatherIcon);
    }
}
