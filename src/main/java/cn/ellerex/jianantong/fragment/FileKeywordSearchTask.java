package cn.ellerex.jianantong.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.ellerex.jianantong.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 在后台按关键字搜索文件和文件夹，结果交给文件列表显示
 * <br>Names are matched without regard to case; only entries that the picker can show
 * (CommonUtils.isSupportedFile) are listed. The results go through the same dialog as a finished
 * search broadcast, so they reach the list only when the user confirms.
 */
class FileKeywordSearchTask extends AsyncTask<String, Void, Void> {

	final TaskCenterAddTaskAddFileFragment fragment;
	private final String keyword;
	private final ArrayList<String> names = new ArrayList<String>();
	private final ArrayList<String> paths = new ArrayList<String>();

	FileKeywordSearchTask(TaskCenterAddTaskAddFileFragment fragment, String keyword) {
		this.fragment = fragment;
		// Lowercased once here, so each comparison below only lowercases the file name.
		this.keyword = keyword.toLowerCase();
	}

	@Override
	protected Void doInBackground(String... roots) {
		// Only the first root is searched; any further arguments are ignored.
		if (roots[0] != null) {
			search(new File(roots[0]));
		}
		return null;
	}

	private void search(File dir) {
		File[] entries = dir.listFiles();
		// Unreadable folders give null and are skipped; a cancelled search stops walking.
		if (entries == null) {
			return;
		}
		for (File file : entries) {
			// The static flag is checked per entry, so clearing it stops the walk at any depth.
			if (!TaskCenterAddTaskAddFileFragment.isSearching) {
				return;
			}
			// A rejected entry is not descended into either, even when it is a folder.
			if (!CommonUtils.isSupportedFile(file)) {
				continue;
			}
			if (file.getName().toLowerCase().contains(keyword)) {
				names.add(file.getName());
				paths.add(file.getPath());
			}
			// Folders are matched by name and also walked, so a folder and its contents can both
			// appear.
			if (file.isDirectory()) {
				search(file);
			}
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		// Read before the reset so a cancel made during the search still drops the results.
		boolean cancelled = !TaskCenterAddTaskAddFileFragment.isSearching;
		TaskCenterAddTaskAddFileFragment.isSearching = false;
		if (cancelled || fragment.getActivity() == null) {
			return;
		}
		fragment.selectedPath = "com.supermario.file.FILE_SEARCH_COMPLETED";
		fragment.displayNames = names;
		fragment.displayPaths = paths;
		Toast.makeText(fragment.getActivity(), "搜索完毕!", Toast.LENGTH_SHORT).show();
		fragment.showMessage("搜索完毕，是否马上显示结果?");
	}
}
