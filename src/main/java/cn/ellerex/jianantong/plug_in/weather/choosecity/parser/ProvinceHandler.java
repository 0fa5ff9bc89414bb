/*
 * SAX handler that turns nested province, city and district elements into a list of ProvinceModel
 * trees. startElement creates a fresh node and reads its attributes; endElement attaches the
 * finished node to its parent, or to the result list for a province. The three current fields
 * carry the open node of each level between callbacks, so the elements must nest in province,
 * city, district order.
 */
package cn.ellerex.jianantong.plug_in.weather.choosecity.parser;

import cn.ellerex.jianantong.plug_in.weather.choosecity.model.CityModel;
import cn.ellerex.jianantong.plug_in.weather.choosecity.model.DistrictModel;
import cn.ellerex.jianantong.plug_in.weather.choosecity.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ProvinceHandler extends DefaultHandler {
    /**
     * Collects every completed province in document order; getCities returns this same list, not a
     * copy.
     */
    private List<ProvinceModel> cities = new ArrayList<ProvinceModel>();
    /**
     * Placeholder nodes that are replaced at each matching start tag.
     */
    ProvinceModel currentProvince = new ProvinceModel();
    CityModel currentCity = new CityModel();
    DistrictModel currentDistrict = new DistrictModel();

    public List<ProvinceModel> getCities(){
    return cities;
    }
    @Override
    public void characters(char[] ch, int start, int length){}
    @Override
    public void endElement(String uri, String localName, String qName){
        // A node is attached only when its end tag arrives, which adds the node last created for
        // that level. A district end tag with no enclosing city would reach the placeholder city,
        // whose district list is null.
        if(qName.equals("district")){
                currentCity.getDistrictList().add(currentDistrict);
        }else if(qName.equals("city")){
                currentProvince.getCityList().add(currentCity);
        }else if(qName.equals("province")){
                cities.add(currentProvince);
        }
    }
    @Override
    public void startDocument(){}
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes){
        // Attributes are read by position, not by name, so the first attribute must be the name
        // and, for a district, the second must be the zipcode. Other elements are ignored.
        if(qName.equals("province")){
            currentProvince = new ProvinceModel();
            currentProvince.setName(attributes.getValue(0));
            currentProvince.setCityList(new ArrayList<CityModel>());
        }else if(qName.equals("city")){
            currentCity = new CityModel();
            currentCity.setName(attributes.getValue(0));
            currentCity.setDistrictList(new ArrayList<DistrictModel>());
        }else if(qName.equals("district")){
            currentDistrict = new DistrictModel();
            currentDistrict.setName(attributes.getValue(0));
            currentDistrict.setZipcode(attributes.getValue(1));
        }
    }
}
