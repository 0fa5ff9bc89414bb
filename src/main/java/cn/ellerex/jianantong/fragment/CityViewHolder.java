/*
 * Caches the two TextViews of one city row so recycled rows skip view lookups.
 */
package cn.ellerex.jianantong.fragment;

import android.widget.TextView;

class CityViewHolder {
    public TextView label;
    public TextView detail;
    final CityAdapter adapter ;

    CityViewHolder(CityAdapter adapter) {
        this.adapter = adapter ;
    }
}
