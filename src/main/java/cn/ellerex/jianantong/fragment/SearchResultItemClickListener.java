/*
 * Search-result clicks in the weather city picker return the id of the clicked CityEntry, not its
 * name. The position indexes cityResults directly, and an empty or missing list ignores the click.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final WeatherChooseFragment fragment;

    SearchResultItemClickListener(WeatherChooseFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        if (fragment.cityResults != null && fragment.cityResults.size() > 0) {
            fragment.returnCityName(fragment.cityResults.get(position).getId());
        }
    }
}
