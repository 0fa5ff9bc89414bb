/*
 * Caches the icon, status, title, content and time views of one ProjectMessageAdapter row, stored
 * as the row's tag for reuse.
 */
package cn.ellerex.jianantong.data.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProjectMessageHolder {
    public TextView contentView;
    public ImageView iconView;
    public TextView statusView;
    public TextView timeView;
    public TextView titleView;

    final ProjectMessageAdapter owner;
    int position;

    ProjectMessageHolder(ProjectMessageAdapter owner)
    {
        this.owner = owner;
    }

}
