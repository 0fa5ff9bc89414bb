/*
 * Base activity that loads a province, city and district hierarchy from the province_data.xml
 * asset and flattens it into lookup tables for subclasses. loadCityData parses the XML with
 * ProvinceHandler, presets the selection to the first province, its first city and that city's
 * first district, then fills provinceNames, cityMap, districtMap and zipcodeMap. Subclasses must
 * call loadCityData before reading these fields, which stay empty or null until then.
 */
package cn.ellerex.jianantong.plug_in.weather.choosecity.view;

import android.app.Activity;
import android.content.res.AssetManager;

import cn.ellerex.jianantong.plug_in.weather.choosecity.model.CityModel;
import cn.ellerex.jianantong.plug_in.weather.choosecity.model.DistrictModel;
import cn.ellerex.jianantong.plug_in.weather.choosecity.model.ProvinceModel;
import cn.ellerex.jianantong.plug_in.weather.choosecity.parser.ProvinceHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class BaseActivity extends Activity {
    /**
     * Province names in XML order; index i matches the i-th parsed province.
     */
    protected String[] provinceNames;
    /**
     * Province name to its city names in XML order.
     */
    protected Map<String, String[]> cityMap = new HashMap<String, String[]>();
    /**
     * City name to its district names; cities with the same name in different provinces share one
     * key, and the last one parsed wins.
     */
    protected Map<String, String[]> districtMap = new HashMap<String, String[]>();
    /**
     * District name to zipcode, keyed only by district name, so a repeated name keeps the zipcode
     * of its last occurrence.
     */
    protected Map<String, String> zipcodeMap = new HashMap<String, String>();
    protected String selectedProvince;
    protected String selectedCity;
    /**
     * Starts as empty strings, unlike province and city, so they are non-null even if loading
     * fails.
     */
    protected String selectedDistrict = "";
    protected String selectedZipcode = "";

    /**
     * Runs synchronously on the calling thread, and every map is filled in one pass over the
     * parsed tree.
     */
    protected void loadCityData() {
        AssetManager asset = getAssets();
        try {
            //数据由XML语言实现
            InputStream input = asset.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            //XML转换

            ProvinceHandler handler = new ProvinceHandler();
            // Parsing drives the ProvinceHandler callbacks; the tree is complete only once parse
            // returns.
            parser.parse(input, handler);
            input.close();
            List<ProvinceModel> list = handler.getCities();
            // Defaults come from the first entry at each level. For a file whose first province is
            // A, with first city B and first district C, the result is selectedProvince A,
            // selectedCity B, selectedDistrict C and C's zipcode.
            if (list != null && !list.isEmpty()) {
                //结果获取
                selectedProvince = list.get(0).getName();
                List<CityModel> cityList = list.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    selectedCity = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();
                    selectedDistrict = districtList.get(0).getName();
                    selectedZipcode = districtList.get(0).getZipcode();
                }
            }

            // The array is sized to the number of provinces, so provinceNames[i] and list.get(i)
            // refer to the same province.
            provinceNames = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                provinceNames[i] = list.get(i).getName();
                List<CityModel> cityList = list.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    cityNames[j] = cityList.get(j).getName();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    String[] distrinctNameArray = new String[districtList.size()];
                    DistrictModel[] distrinctArray = new DistrictModel[districtList.size()];
                    for (int k = 0; k < districtList.size(); k++) {
                        // distrinctArray holds copies of the districts but is not stored anywhere
                        // after the loop; only the names and zipcodes reach the maps.
                        DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        zipcodeMap.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        distrinctArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                    }
                    // The district names go in under the city name, so each city's districts can
                    // be looked up once the city is chosen.
                    districtMap.put(cityNames[j], distrinctNameArray);
                }
                cityMap.put(list.get(i).getName(), cityNames);
            }
        } catch (Throwable e) {
            // Any failure, including a missing asset or malformed XML, is only printed; the fields
            // keep whatever was filled before the error.
            e.printStackTrace();
        }
    }
}
