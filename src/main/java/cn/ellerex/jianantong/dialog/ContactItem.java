/*
 * Holds a label and a count for the adapter, and defines the two type values that rows in the
 * contact list use to mark selection.
 */
package cn.ellerex.jianantong.dialog;

class ContactItem {
    final ContactsAdapter adapter;
    /**
     * Value of a row's type when its box is unchecked. ContactsAdapter unchecks the box for rows
     * with this value.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SELECTED = 1;

    String label;
    int count;

    public ContactItem(ContactsAdapter contactsAdapter, String label,
            int count) {
        adapter = contactsAdapter;
        this.label = label;
        this.count = count;
    }
}
