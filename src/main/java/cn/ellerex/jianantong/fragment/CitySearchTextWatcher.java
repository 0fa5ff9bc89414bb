/*
 * Switches the city picker between its hot-city list and local search results as the user types.
 * Each edit reruns the fragment's city query and updates the match-count label.
 */
package cn.ellerex.jianantong.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.List;

class CitySearchTextWatcher implements TextWatcher {
    final WeatherChooseFragment fragment;

    CitySearchTextWatcher(WeatherChooseFragment fragment) {
        this.fragment = fragment;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 静默处理
    }

    public void afterTextChanged(Editable s) {
        // The length check uses the raw text but the query uses the trimmed text, so input of only
        // spaces enters search mode with an empty query.
        if (s.length() > 0) {
            fragment.clearInputLayout.setVisibility(View.VISIBLE);
            fragment.hotCityLayout.setVisibility(View.GONE);
            fragment.dbCityLayout.setVisibility(View.VISIBLE);
            List<CityEntry> citySearchList = fragment.queryCities(s.toString().trim());
            fragment.localCityAdapter.replaceItems(citySearchList);
            if (citySearchList != null && citySearchList.size() > 0) {
                // For example, three matches show 本地找到3个城市.
                fragment.cityNumberView.setText("本地找到" + citySearchList.size() + "个城市");
            } else {
                fragment.cityNumberView.setText("没有匹配的结果,请检查城市名称,然后搜索");
            }
        } else {
            fragment.clearInputLayout.setVisibility(View.GONE);
            fragment.hotCityLayout.setVisibility(View.VISIBLE);
            fragment.dbCityLayout.setVisibility(View.GONE);
            fragment.cityNumberView.setText("全部城市");
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 静默处理
    }
}
