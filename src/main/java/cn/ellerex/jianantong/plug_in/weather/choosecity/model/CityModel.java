/*
 * Mutable node for a city in the province, city and district tree that ProvinceHandler builds from
 * XML, holding a name and its districts.
 */
package cn.ellerex.jianantong.plug_in.weather.choosecity.model;

import java.util.List;

public class CityModel {

    private String name;
    private List<DistrictModel> districtList;

    /**
     * Leaves districtList null; ProvinceHandler sets an empty list right after construction,
     * before any district is added.
     */
    public CityModel() {
    }

    public CityModel(String name, List<DistrictModel> districtList) {
        this.name = name;
        this.districtList = districtList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    @Override
    public String toString() {
        return "CityModel [name=" + name + ", districtList=" + districtList + "]";
    }
}
