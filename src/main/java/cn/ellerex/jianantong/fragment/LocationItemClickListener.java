/*
 * Handles hot-city list clicks in the weather city picker. Row 0 is the locate-me entry, and row n
 * maps to hotCityNames index n-1, so row 3 returns the third name. With no hot cities loaded every
 * click is ignored, row 0 included.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

class LocationItemClickListener implements AdapterView.OnItemClickListener {
    final WeatherChooseFragment fragment;

    LocationItemClickListener(WeatherChooseFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (fragment.hotCityNames != null && fragment.hotCityNames.size() > 0) {
            if (position == 0) {
                // 处理城市定位
                fragment.returnCityName("开始定位");
            } else {
                fragment.returnCityName(fragment.hotCityNames.get(position - 1));
            }
        }
    }
}
