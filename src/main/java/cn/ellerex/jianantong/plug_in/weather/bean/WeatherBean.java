/*
 * Holds one place entry (name, pinyin, district, province, country and zone) as a mutable
 * Serializable value, so it can be passed in a Bundle or Intent extra or written to a stream. The
 * constructor sets all six fields, and each field has a getter and a setter.
 */
package cn.ellerex.jianantong.plug_in.weather.bean;

import java.io.Serializable;

public class WeatherBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class; changing it makes older serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String name;
    private String pinyin;
    private String district;
    private String province;
    private String country;
    private String zone;
    /**
     * Takes every field at once, so there is no no-arg constructor, and the fields are not checked
     * for null.
     */
    public WeatherBean(String name, String pinyin, String district, String province, String country, String zone) {
        super();
        this.name = name;
        this.pinyin = pinyin;
        this.district = district;
        this.province = province;
        this.country = country;
        this.zone = zone;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getCountry() {
        return country;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getName() {
        return name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistrict() {
        return district;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

}
