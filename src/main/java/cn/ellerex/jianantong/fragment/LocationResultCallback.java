/*
 * Receives the located city for the weather screen and turns off autoLocate on any result. A blank
 * city falls back to refreshWeather without changing cityName, adding a toast only in mode 1. A
 * real city is stored, saved and used for a weather query by its post id.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.utils.LocationCallback;
import cn.ellerex.jianantong.utils.LogUtil;

class LocationResultCallback implements LocationCallback {
    final WeatherFragment fragment;

    LocationResultCallback(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCityLocated(String city) {
        fragment.autoLocate = false;
        if (city.trim().equals("")) {
            if(fragment.mode == 1){
                fragment.showToast((Object) "定位失败,默认使用南京");
            }
            LogUtil.debug(
                    "test","定位失败，可能无定位权限 默认使用南京");
            fragment.logDebug("定位失败，可能无定位权限 默认使用南京");
            fragment.refreshWeather();
        } else {
            fragment.cityName = city;
            fragment.logDebug("定位成功！城市为：" + city);
            LogUtil.debug("test", "定位成功！城市为：" + city);
            fragment.saveCityName(city);

            // 刷新天气
            fragment.queryWeatherByPost(city, fragment.getPostId(city));
        }
    }

    @Override
    public void onStarted() {
        // 正在获取城市

    }
}
