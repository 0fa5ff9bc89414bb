/*
 * Passes a tapped row's contact to the dialog's SelectCallback, if one is set, and then always
 * closes the dialog.
 */
package cn.ellerex.jianantong.dialog;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final ContactFilterDialog filter;

    FilterItemClickListener(ContactFilterDialog contactFilterDialog) {
        filter = contactFilterDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (filter.selectCallback != null) {
            // The list position indexes the shared contacts list directly.
            filter.selectCallback.onSelected(filter.contacts.get(position));
        }
        filter.filterDialog.dismiss();
    }
}
