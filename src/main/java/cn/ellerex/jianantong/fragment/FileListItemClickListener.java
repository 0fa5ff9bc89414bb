/*
 * Click handler for the file-browser list. It resolves the clicked position in the fragment's
 * display paths, opens a readable directory in place, and offers a readable file for upload
 * through confirmUpload.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class FileListItemClickListener implements AdapterView.OnItemClickListener {
	final TaskCenterAddTaskAddFileFragment fragment;
	
	FileListItemClickListener(TaskCenterAddTaskAddFileFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		File fileData = new File(fragment.displayPaths.get(position));

		// Unreadable entries of either kind only show a no-access toast.
		if (fileData.canRead()) {
			if (fileData.isDirectory()) {
				fragment.loadDirectory(fragment.displayPaths.get(position));
			} else {
				// The full path is shown before the upload prompt so the user can see which file
				// was picked.
				fragment.showToast("所选文件路径" + fileData.getAbsolutePath());
				fragment.confirmUpload(
						fragment.displayNames,
						fragment.displayPaths,
						position);
			}
		} else {
			fragment.showToast("对不起，您的访问权限不足!");
		}
	}
}
