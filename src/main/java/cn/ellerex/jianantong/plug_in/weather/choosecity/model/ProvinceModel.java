/*
 * Root node of the location tree, holding a province name and its cities, created and filled by
 * ProvinceHandler during SAX parsing.
 */
package cn.ellerex.jianantong.plug_in.weather.choosecity.model;

import java.util.List;

public class ProvinceModel {

    private String name;
    private List<CityModel> cityList;

    /**
     * cityList stays null until set; ProvinceHandler gives it an empty list when the province
     * element opens.
     */
    public ProvinceModel() {
    }

    public ProvinceModel(String name, List<CityModel> cityList) {
        this.name = name;
        this.cityList = cityList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
    }
}
