/*
 * Caches one row's name, number and check box views so that rebinding a recycled row skips the
 * view lookups.
 */
package cn.ellerex.jianantong.dialog;

import android.widget.CheckBox;
import android.widget.TextView;

class ViewHolder {
	final ContactsAdapter adapter;
	public TextView nameText;
	public TextView numText;
	public CheckBox checkBox;
	
	ViewHolder(ContactsAdapter contactsAdapter) {
		adapter = contactsAdapter;
	}

}
