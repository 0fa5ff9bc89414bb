/*
 * Mirrors one row's check box into the shared contact list, at the position it was created for in
 * ContactsAdapter.getView.
 */
package cn.ellerex.jianantong.dialog;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final int position;
	final ContactsAdapter adapter;

	CheckChangeListener(ContactsAdapter contactsAdapter, int pos) {
		adapter = contactsAdapter;
		position = pos;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Checked marks the row as selected and added, so FilterClickListener saves it on confirm.
		// Unchecked clears both flags.
		if(isChecked){
			adapter.contacts.get(position).setType(ContactItem.TYPE_SELECTED);
			adapter.contacts.get(position).setContactHaveAdded(true);
			
		}
		else{
			adapter.contacts.get(position).setType(ContactItem.TYPE_NONE);
			adapter.contacts.get(position).setContactHaveAdded(false);
		}
	}
}
