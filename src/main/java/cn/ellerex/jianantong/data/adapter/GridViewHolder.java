/*
 * Holds the image, checkbox and frame views of one grid cell so listeners can reach them.
 */
package cn.ellerex.jianantong.data.adapter;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

final class GridViewHolder {
    public ImageView image;
    public CheckBox checkBox;
    public FrameLayout frame;
}
