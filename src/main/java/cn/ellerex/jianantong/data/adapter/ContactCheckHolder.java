/*
 * Caches the layout, checkbox, name and phone views of one contact row, stored as the row's tag by
 * ContactCheckAdapter.getView for reuse.
 */
package cn.ellerex.jianantong.data.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class ContactCheckHolder {
    public LinearLayout rowLayout;
    public CheckBox checkBox;
    public TextView nameView;
    public TextView phoneView;
    final ContactCheckAdapter owner;

    ContactCheckHolder(ContactCheckAdapter owner) {
        this.owner = owner;

    }


}
