/*
 * Holds four text views of one row, tied to the ProjectInfoAdapter that created it.
 */
package cn.ellerex.jianantong.data.adapter;

import android.widget.TextView;

class ItemTextHolder {
    final ProjectInfoAdapter owner;
    public TextView labelView;
    public TextView valueView;
    public TextView secondaryView;
    public TextView detailView;

    ItemTextHolder(ProjectInfoAdapter owner)
    {
        this.owner = owner;
    }

}
