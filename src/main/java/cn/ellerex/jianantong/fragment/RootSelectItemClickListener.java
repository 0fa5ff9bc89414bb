/*
 * Handles the storage-root chooser. Position 0 sets the static rootMode to 1 and opens the
 * internal root. Position 1 sets rootMode to 2 and opens the external root, or closes the chooser
 * when only one root exists. Position 2 closes it, and any other position does nothing.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

class RootSelectItemClickListener implements AdapterView.OnItemClickListener {

	final TaskCenterAddTaskAddFileFragment fragment;
	
	RootSelectItemClickListener(TaskCenterAddTaskAddFileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			TaskCenterAddTaskAddFileFragment.rootMode = 1;
			fragment.loadDirectory(fragment.internalRoot);
			fragment.logDebug("mRootPath ="
					+ fragment.internalRoot);
			break;

		case 1:
			TaskCenterAddTaskAddFileFragment.rootMode = 2;
			// With a single root there is no external root to open, so the chooser is closed, but
			// rootMode stays 2.
			if (fragment.singleRoot) {
				fragment.cancelAndClose();
			} else {
				fragment.loadDirectory(fragment.externalRoot);
				fragment.logDebug("mSDCard =" + fragment.externalRoot);
			}
			break;
		case 2:
			fragment.cancelAndClose();
			break;
		default:
			break;
		}
	}
}
