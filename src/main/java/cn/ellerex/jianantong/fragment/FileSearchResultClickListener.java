/*
 * Click handler for the archive-file result list. It takes the path at the clicked position and
 * returns it with its last path segment as the file name.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

class FileSearchResultClickListener implements AdapterView.OnItemClickListener {

	final TaskCenterAddTaskChooseFileFragment fragment;
	
	FileSearchResultClickListener(TaskCenterAddTaskChooseFileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(fragment.zipFilePaths != null){
			String filePath = fragment.zipFilePaths.get(position);
			// "/sdcard/a/b.zip" gives "b.zip"; a path with no slash gives lastIndexOf -1, so the
			// whole path is the name.
			String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

			fragment.returnSelectedFile(fileName,filePath);
    	}
	}
}
