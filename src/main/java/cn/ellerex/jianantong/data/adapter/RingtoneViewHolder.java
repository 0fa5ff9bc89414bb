/*
 * Caches one ringtone row's name, checkbox and layout views, reused through the row view's tag.
 */
package cn.ellerex.jianantong.data.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RingtoneViewHolder {
    final RingtoneAdapter adapter;
    public TextView nameView;
    public CheckBox checkBox;
    public RelativeLayout layout;

    RingtoneViewHolder(RingtoneAdapter adapter) {
        this.adapter = adapter;
    }
}
