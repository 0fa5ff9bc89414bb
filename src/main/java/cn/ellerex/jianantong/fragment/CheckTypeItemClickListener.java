/*
 * Handles a tap in the check-type list: for any row except the first, that row's name from
 * contentNames goes into the choose-content field and the content popup is dismissed.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

class CheckTypeItemClickListener implements AdapterView.OnItemClickListener {

	final ProjectSelfCheckAddFragment fragment;

	CheckTypeItemClickListener(ProjectSelfCheckAddFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		// Row 0 is ignored entirely, so tapping it neither changes the field nor closes the popup.
		if (position != 0) {
			String data = fragment.contentNames[position];
			fragment.logDebug("click " + data);
			fragment.chooseContentView.setText(data);
			if (fragment.contentPopup != null) {
				fragment.contentPopup.dismiss();
				fragment.contentPopupReset = false;
			}
		}
	}
}
