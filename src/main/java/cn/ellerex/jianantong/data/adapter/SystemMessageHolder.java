/*
 * Caches the icon, status, title, time and content views of one SystemMessageAdapter row, stored
 * as the row's tag.
 */
package cn.ellerex.jianantong.data.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SystemMessageHolder {
    public TextView contentView;
    public ImageView iconView;
    public TextView statusView;
    public TextView timeView;
    public TextView titleView;
    final SystemMessageAdapter owner;

    SystemMessageHolder(SystemMessageAdapter owner)
    {
        this.owner = owner;
    }

}
