/*
 * Handles the choice of a project in the self-check fragment's list. It stores the index and
 * project label, shows code-label in the first-project field, clears the record list, requests
 * records by the project's description and code, and closes the popup.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

class SelfCheckSpinnerItemClickListener implements AdapterView.OnItemClickListener {

	final ProjectSelfCheckFragment fragment;

	SelfCheckSpinnerItemClickListener(ProjectSelfCheckFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		fragment.selectedIndex = position;
		String code = fragment.projects.get(position).getCode();
		String label = fragment.projects.get(position).getLabel();
		fragment.logDebug("position =" + position + ",点击信息为：" + code + "-"
				+ label);
		fragment.projectName = fragment.projects.get(position).getLabel();
		// With a code of A1 and a label of Site, the field shows A1-Site.
		fragment.firstProjectView.setText(fragment.projects.get(position).getCode() + "-"
				+ fragment.projects.get(position).getLabel());
		// Clearing first stops the previous project's records from showing while the new request
		// runs.
		fragment.recordAdapter.clear();
		fragment.requestRecords(fragment.projects.get(position).getDescription(),
				fragment.projects.get(position).getCode());
		fragment.dismissPopupWindow();
	}

}
