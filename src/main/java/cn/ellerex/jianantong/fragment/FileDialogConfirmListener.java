/*
 * Positive-button callback holding parallel name and path lists plus one index; on confirm it
 * passes the name and path at that index to the fragment's returnSelectedFile. Both lists must be
 * at least index+1 long and hold Strings for the casts to succeed.
 */
package cn.ellerex.jianantong.fragment;

import java.util.List;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class FileDialogConfirmListener implements PositiveCallback {

	final TaskCenterAddTaskAddFileFragment fragment;
	
	private final List fileNames;
	private final int index;
	private final List filePaths;
	
	FileDialogConfirmListener(TaskCenterAddTaskAddFileFragment fragment, List fileNames, int index, List filePaths) {
		this.fragment = fragment;
		this.fileNames = fileNames;
		this.index = index;
		this.filePaths = filePaths;
	}

	@Override
	public void onPositive() {
		fragment.returnSelectedFile(
				(String) fileNames.get(index),
				(String) filePaths.get(index));
	}
}
