/*
 * Receives search broadcasts and stores each action in the fragment's selectedPath, which
 * FileSearchDialogClickListener reads when the user answers the prompt shown here. A completed
 * search loads the result lists, stops the search service and asks whether to show results. A
 * notification shows its text and asks whether to cancel.
 */
package cn.ellerex.jianantong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class FileSearchReceiver extends BroadcastReceiver
{
	final TaskCenterAddTaskAddFileFragment fragment;
	
	FileSearchReceiver(TaskCenterAddTaskAddFileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The action is stored before it is checked, so even an unhandled action replaces the
		// previous value.
		fragment.selectedPath = intent.getAction();
		if ("com.supermario.file.FILE_SEARCH_COMPLETED".equals(fragment.selectedPath)) {
			// getStringArrayListExtra returns null when the extra is missing, which leaves the
			// display lists null.
			fragment.displayNames = intent.getStringArrayListExtra("mFileNameList");
			fragment.displayPaths = intent.getStringArrayListExtra("mFilePathsList");
			
			Toast.makeText(fragment.getActivity(), "搜索完毕!",Toast.LENGTH_SHORT).show();
			fragment.showMessage("搜索完毕，是否马上显示结果?");
			// The service is stopped here, even before the user answers the prompt.
			fragment.getAppContext().stopService(fragment.intent);
		}else if("com.supermario.file.FILE_NOTIFICATION".equals(fragment.selectedPath)){
			String title = intent.getStringExtra("notification");
			Toast.makeText(fragment.getActivity(), title,Toast.LENGTH_LONG).show();
			fragment.showMessage("你确定要取消搜索吗?");
		}
	}
}
