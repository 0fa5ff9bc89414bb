/*
 * Caches the views of one home-page grid cell and records the HomePageGridAdapter that created it;
 * GridLayoutListener reads the root, content and image views from it to measure and resize the
 * cell.
 */
package cn.ellerex.jianantong.data.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GridItemHolder {
    public TextView contentView;
    public ImageView imageView;
    public TextView timeView;
    public TextView titleView;
    public RelativeLayout rootLayout;
    public LinearLayout containerLayout;
    final HomePageGridAdapter gridAdapter;
    GridItemHolder(HomePageGridAdapter adapter){
        super();
        this.gridAdapter = adapter;
    }
}
