/*
 * Leaf of the province, city and district tree, pairing a district name with its zipcode as read
 * from the XML attributes.
 */
package cn.ellerex.jianantong.plug_in.weather.choosecity.model;

public class DistrictModel {

    private String name;
    private String zipcode;

    /**
     * Used by ProvinceHandler, which then fills name and zipcode through the setters.
     */
    public DistrictModel() {
    }

    public DistrictModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    @Override
    public String toString() {
        return "DistrictModel [name=" + name + ", zipcode=" + zipcode + "]";
    }
}
