/*
 * Holds the label view of one PopupStringAdapter row, kept as the row's tag.
 */
package cn.ellerex.jianantong.data.adapter;

import android.widget.TextView;

class PopupStringHolder {
    final PopupStringAdapter owner;
    TextView labelView;

    PopupStringHolder(PopupStringAdapter owner)
    {
        this.owner = owner;
    }

}
