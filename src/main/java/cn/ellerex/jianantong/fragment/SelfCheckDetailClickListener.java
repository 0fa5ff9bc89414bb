/*
 * Opens ProjectSelfCheckDetailFragment for a tapped self-check record, passing the current project
 * name and the record at that position under the key mdates.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SelfCheckDetailClickListener implements AdapterView.OnItemClickListener {

	final ProjectSelfCheckFragment fragment;

	SelfCheckDetailClickListener(ProjectSelfCheckFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		bundle.putString("ProjectName", fragment.projectName);
		// The position indexes records directly, so the list must match the adapter's order, and
		// each record must be Serializable for this cast.
		bundle.putSerializable("mdates", (Serializable) fragment.records.get(position));
		fragment.addFragmentWithBundle(new ProjectSelfCheckDetailFragment(), bundle);
	}

}
