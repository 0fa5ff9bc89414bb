package cn.ellerex.jianantong.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import cn.ellerex.jianantong.R;

/**
 * 搜索框确定按钮：按关键字在当前目录或整个存储卡中搜索文件
 * <br>searchType 1 searches under the current folder, 2 under the root of the current storage.
 * Only one search runs at a time; isSearching is cleared when it ends or is cancelled.
 */
class SearchOkListener implements DialogInterface.OnClickListener {

	final TaskCenterAddTaskAddFileFragment fragment;
	private final View dialogLayout;

	SearchOkListener(TaskCenterAddTaskAddFileFragment fragment, View dialogLayout) {
		this.fragment = fragment;
		this.dialogLayout = dialogLayout;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EditText keywordEdit = (EditText) dialogLayout.findViewById(R.id.edit_search);
		// A missing edit field counts as an empty keyword and shows the same toast.
		String keyword = keywordEdit == null ? "" : keywordEdit.getText().toString().trim();
		if (keyword.isEmpty()) {
			fragment.showToast("关键字不能为空!");
			return;
		}
		// The flag is static, so a search started from any instance blocks this one.
		if (TaskCenterAddTaskAddFileFragment.isSearching) {
			fragment.showToast("正在搜索,请稍等");
			return;
		}
		String searchRoot;
		// Any searchType other than 1 searches a whole root; rootMode 2 picks externalRoot, every
		// other value internalRoot.
		if (TaskCenterAddTaskAddFileFragment.searchType == 1) {
			searchRoot = TaskCenterAddTaskAddFileFragment.currentPath;
		} else if (TaskCenterAddTaskAddFileFragment.rootMode == 2) {
			searchRoot = fragment.externalRoot;
		} else {
			searchRoot = fragment.internalRoot;
		}
		// The flag is set before execute, so a second tap while the task starts is refused.
		TaskCenterAddTaskAddFileFragment.isSearching = true;
		new FileKeywordSearchTask(fragment, keyword).execute(searchRoot);
	}
}
