/*
 * Handles a tap in the check-content list of the self-check add fragment: the tapped name fills
 * both the first-project and keyword fields, the matching profile's check contents fill the detail
 * field, and the name popup is closed.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

class CheckContentItemClickListener implements AdapterView.OnItemClickListener {

	final ProjectSelfCheckAddFragment fragment;

	CheckContentItemClickListener(ProjectSelfCheckAddFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		// The position is kept on the fragment, and itemNames and profiles are both read by it, so
		// the two must stay in the same order.
		fragment.selectedIndex = position;
		String data = fragment.itemNames[position];
		fragment.logDebug("click " + data);
		fragment.firstProjectView.setText(data);
		fragment.keyWordView.setText(data);
		fragment.detailView
				.setText(fragment.profiles.get(position).getCheckContents());
		if (fragment.namePopup != null) {
			fragment.namePopup.dismiss();
			fragment.namePopupShown = false;
		}
	}
}
