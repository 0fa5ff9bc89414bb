/*
 * Handles a choice in the rectify option list. The chosen text fills isRectifyView. The first
 * option turns rectify on and shows the rectify date field, the second turns it off and hides the
 * field, and the name popup is then dismissed.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

class OptionItemClickListener implements AdapterView.OnItemClickListener {

	final ProjectSelfCheckAddFragment fragment;
	private final String[] options;

	OptionItemClickListener(ProjectSelfCheckAddFragment fragment,
			String[] options) {
		this.fragment = fragment;
		this.options = options;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		// Positions follow the order of the options array given at construction; trim only changes
		// the logged text.
		String item = options[position];
		fragment.logDebug("click " + item.trim());
		fragment.isRectifyView.setText(item);
		switch (position) {
		case 0:
			fragment.rectifyEnabled = true;
			fragment.rectifyDateView.setVisibility(View.VISIBLE);
			break;
		case 1:
			fragment.rectifyEnabled = false;
			fragment.rectifyDateView.setVisibility(View.GONE);
			break;
		// Any position after the second only changes the text and leaves rectifyEnabled and the
		// date field as they were.
		default:
			break;
		}
		if (fragment.namePopup != null) {
			fragment.namePopup.dismiss();
			fragment.namePopupShown = false;
		}
	}
}
