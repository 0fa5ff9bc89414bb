/*
 * Handles the dialog shown after a search broadcast, branching on the fragment's selectedPath,
 * which FileSearchReceiver sets to the last broadcast action. After a completed search it loads
 * the result lists into the adapter; after any other action it ends the search and stops the
 * search service.
 */
package cn.ellerex.jianantong.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

class FileSearchDialogClickListener implements DialogInterface.OnClickListener {

	final TaskCenterAddTaskAddFileFragment fragment;
	
	FileSearchDialogClickListener(TaskCenterAddTaskAddFileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The button pressed is not checked, so every button of this dialog takes the same branch.
		if ("com.supermario.file.FILE_SEARCH_COMPLETED".equals(fragment.selectedPath)) {
	        // With zero results the adapter is still updated, so the list shows empty instead of
	        // older entries.
	        if(fragment.displayNames.size() == 0){
	        	Toast.makeText(fragment.getActivity(), "无相关文件/文件夹!",
    					Toast.LENGTH_SHORT).show();
	        	if (fragment.fileAdapter != null)
		            fragment.fileAdapter.updateData(fragment.displayNames, fragment.displayPaths);
	        	return;
	        }
	        if (fragment.fileAdapter != null)
	            fragment.fileAdapter.updateData(fragment.displayNames, fragment.displayPaths);
        } else {
        	// Clearing the static isSearching flag comes before stopping the service that was
        	// started through the fragment's intent.
        	TaskCenterAddTaskAddFileFragment.isSearching = false;
    		fragment.getAppContext().stopService(fragment.intent);
        }
	}
}
