package cn.ellerex.jianantong.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ellerex.jianantong.data.model.TaskCenterEntityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中心搜索框：按关键字筛选任务列表（标题、内容、项目名称、创建人）
 * <br>The list loaded from the server is kept, so clearing the keyword shows it again. The
 * filtered list becomes the fragment's taskList, so item clicks and deletes address the rows shown.
 */
class TaskSearchTextWatcher implements TextWatcher {
	final TaskCenterFragment fragment;
	private List<TaskCenterEntityModel> loadedTasks;
	private List<TaskCenterEntityModel> shownTasks;

	TaskSearchTextWatcher(TaskCenterFragment fragment) {
		this.fragment = fragment;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		// A taskList that is not the last filtered one is a fresh load from the server.
		if (fragment.taskList != shownTasks) {
			loadedTasks = fragment.taskList;
		}
		if (loadedTasks == null || fragment.taskAdapter == null) {
			return;
		}
		// An empty or all-space keyword keeps every loaded task. Matching is a case-sensitive
		// substring test.
		String keyword = s.toString().trim();
		List<TaskCenterEntityModel> result = new ArrayList<TaskCenterEntityModel>();
		for (TaskCenterEntityModel task : loadedTasks) {
			if (keyword.isEmpty() || contains(task.getTaskTitle(), keyword)
					|| contains(task.getTaskContent(), keyword)
					|| contains(task.getProjectName(), keyword)
					|| contains(task.getTaskCreateMansName(), keyword)) {
				result.add(task);
			}
		}
		// shownTasks must be set together with taskList, so the next call sees this list as its
		// own result and not as a fresh load.
		shownTasks = result;
		fragment.taskList = result;
		fragment.taskAdapter.refreshItems(result);
	}

	private static boolean contains(String text, String keyword) {
		// A null field never matches.
		return text != null && text.contains(keyword);
	}
}
