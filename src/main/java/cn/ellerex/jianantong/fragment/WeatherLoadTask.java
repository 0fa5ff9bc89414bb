/*
 * Loads weather for one city off the main thread and applies it to the weather screen. The city id
 * comes in as the first parameter, the fetched info comes back on the main thread, and null or
 * invalid info is dropped. In mode 1 the info is only broadcast; otherwise it is cached per city
 * id, turned into five daily forecast rows for the list, and then broadcast. The context chosen
 * while loading is reused for the broadcast, so loading must run first.
 */
package cn.ellerex.jianantong.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import cn.ellerex.jianantong.MyApplication;
import cn.ellerex.jianantong.plug_in.weather.bean.WeatherBean;
import cn.ellerex.jianantong.plug_in.weather.bean.WeatherInfo;
import cn.ellerex.jianantong.plug_in.weather.data.WeatherLoader;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class WeatherLoadTask extends AsyncTask {
    /**
     * Set in loadWeather from the mode: the home page's activity in mode 1 and the app context
     * otherwise. broadcastWeather sends through it.
     */
    private Context context;
    /**
     * Key under which the result is cached in MyApplication.weatherInfoMap.
     */
    String cityId;
    final WeatherFragment fragment;

    WeatherLoadTask(WeatherFragment fragment) {
        super();
        this.fragment = fragment;
    }

    protected WeatherInfo loadWeather(String... params) {
        WeatherInfo weatherInfo = null;
        if(fragment.mode == 1){
            context = fragment.homePage.getActivity();
        }else{
            context = fragment.getAppContext();
        }
        // Any exception from the fetch, including a missing first parameter, yields null, which
        // applyWeather ignores.
        try {
            cityId = params[0];
            LogUtil.debug("test","context == null?" + String.valueOf(context == null));
            LogUtil.debug("test","cityID == ?" + cityId);
            weatherInfo = fragment.weatherManager.getWeatherInfo(context,
                    params[0], true);
        } catch (Exception e) {
            e.printStackTrace();
            // 错误拦截
            return null;
        }

        return weatherInfo;
    }
    @Override
    protected Object doInBackground(Object... params) {
        // The call is cast to String[], so callers must pass a String[].
        return loadWeather((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyWeather((WeatherInfo) result);
    }

    protected void applyWeather(WeatherInfo result) {
        super.onPostExecute(result);
        LogUtil.debug("test"," result==null ? "
                + String.valueOf(result == null));
        // With a null result nothing changes: no rows, no cache entry and no broadcast.
        if (result == null) {
            return;
        }
        boolean weatherIsValid = !WeatherLoader.isInfoInvalid(result);
        if (weatherIsValid) {
            // Mode 1 skips the cache and the list rows and only broadcasts.
            if(fragment.mode == 1){
                broadcastWeather(result);
                return;
            }
            MyApplication.weatherInfoMap.put(cityId,result);

            LogUtil.debug("test","result = " + result.toString());
            LogUtil.debug("test"," aqi_desc = "+ result.getRealtime().getAqiDesc());
            
            Calendar calendar = Calendar.getInstance();
            List<WeatherBean> items = new ArrayList<WeatherBean>();

            // Builds rows for forecast days 1 to 5; the calendar starts at today and moves forward
            // one day from day 2 on.
            for (int i = 1; i < 6; i++) {
                // Icon name is 0000 when the forecast weather type equals the literal 晴, and 0001
                // otherwise.
                String imgname = null;
                if (result.getForecast().getWeatherType(i).equals("晴"))
                    imgname = "0000";
                else
                    imgname = "0001";
                String weatheroweek = null;
                String humidityStr = null;
                // humidityStr is null after this step; only day 1 sets a humidity text below.
                if (result.getForecast().getHumidity(i) == -999)
                    humidityStr = weatheroweek;
                else
                    humidityStr = weatheroweek;
                switch (i) {
                    case 1:
                        int d0 = calendar.get(Calendar.DATE);
                        // Day 1 reads as 今天, four spaces, then the full weekday name in the
                        // default locale; its humidity comes from the realtime data.
                        weatheroweek = "今天    "
                                + String.format("%tA", calendar.getTime());
                        humidityStr = "湿度: " + result.getRealtime().getHumidity() + "%";
                        break;
                    case 2:
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        int d1 = calendar.get(Calendar.DATE);
                        weatheroweek = String.format("%tA", calendar.getTime());
                        // Day 2 onward reads month number, 月, day of month, 日, four spaces, then
                        // the weekday name. MONTH is zero-based, hence the +1, so the first month
                        // prints as 1.
                        weatheroweek = (calendar.get(Calendar.MONTH) + 1) + "月"
                                + calendar.get(Calendar.DATE) + "日    "
                                + weatheroweek;
                        break;
                    case 3:
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        int d2 = calendar.get(Calendar.DATE);
                        weatheroweek = String.format("%tA", calendar.getTime());
                        weatheroweek = (calendar.get(Calendar.MONTH) + 1) + "月"
                                + calendar.get(Calendar.DATE) + "日    "
                                + weatheroweek;
                        break;
                    case 4:
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        int d3 = calendar.get(Calendar.DATE);
                        weatheroweek = String.format("%tA", calendar.getTime());
                        weatheroweek = (calendar.get(Calendar.MONTH) + 1) + "月"
                                + calendar.get(Calendar.DATE) + "日    "
                                + weatheroweek;
                        break;
                    case 5:
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        int d4 = calendar.get(Calendar.DATE);
                        weatheroweek = String.format("%tA", calendar.getTime());
                        weatheroweek = (calendar.get(Calendar.MONTH) + 1) + "月"
                                + calendar.get(Calendar.DATE) + "日    "
                                + weatheroweek;
                        break;

                    default:
                        break;
                }
                String windstrength = "";
                // Days 2 to 5 have no humidity text, so their line shows only the wind; day 1
                // shows humidity, three spaces, then the wind.
                if (humidityStr == null)
                    windstrength = "风速： " + result.getForecast().getWind(i);
                else
                    windstrength = (humidityStr + "   风速： " + result.getForecast().getWind(i));
                // Matching start and end weather shows one name; otherwise both appear joined by
                // 转. The temperature range reads as 12°~20° for a from value of 12 and a to value
                // of 20.
                if ((result.getForecast().getWeatherStart(i)).equals(result.getForecast().getWeatherEnd(i))) {
                    items.add(new WeatherBean(result.getForecast().getTempFrom(i) + "°"
                            + "~" + result.getForecast().getTempTo(i) + "°", weatheroweek,
                            windstrength, result.getForecast().getWeatherStart(i), imgname, result
                            .getForecast().getWeatherStart(i)));
                } else {
                    items.add(new WeatherBean(result.getForecast().getTempFrom(i) + "°"
                            + "~" + result.getForecast().getTempTo(i) + "°", weatheroweek,
                            windstrength, result.getForecast().getWeatherStart(i) + " 转 "
                            + result.getForecast().getWeatherEnd(i), imgname, result
                            .getForecast().getWeatherStart(i)));
                }
            }

            Long time = result.getForecast().getUpdateTime();
            // The formatted forecast update time is stored in currentCity; the title still shows
            // cityName.
            fragment.currentCity = fragment.formatUpdateTime(time);
            Log.i("test", "更新时间 =" + fragment.currentCity);

            // Rows are replaced wholesale and the list is invalidated, so it redraws every row.
            fragment.weatherAdapter.clear();
            fragment.weatherAdapter.setItems(items);
            Log.i("test", "list size =" + items.size());
            fragment.weatherAdapter.notifyDataSetInvalidated();
            fragment.weatherListView.invalidate();
            // 更新标题
            fragment.setTitleText(fragment.cityName);

            // The broadcast comes last, after the list and title are updated.
            broadcastWeather(result);
        }
        LogUtil.debug("test","mProgressDialog.dismiss();");
    }

    private void broadcastWeather(WeatherInfo result) {
        // Broadcast with action weather, carrying realtime temperature and humidity as strings
        // plus the weather name, wind and city.
        Intent intent = new Intent();
        intent.setAction("weather");
        intent.putExtra("Temp",
                String.valueOf(result.getRealtime().getTemp()));
        Log.d("test","Temp0 =" + result.getRealtime().getTemp());
        intent.putExtra("Weather_name",
                result.getRealtime().getWeatherName());
        intent.putExtra("Humidity",
                String.valueOf(result.getRealtime().getHumidity()));
        intent.putExtra("Wind", result.getRealtime().getWind());
        // An empty cityName is sent as 南京.
        intent.putExtra("CityName",
                fragment.cityName.isEmpty() ? "南京" : fragment.cityName);
        context.sendBroadcast(intent);
        return;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
