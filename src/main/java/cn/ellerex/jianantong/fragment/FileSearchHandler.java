/*
 * Handler that logs the source path of each office file item on every message. For
 * LocalFilePathDao.MSG_SAVED it also refreshes the photo adapter and reloads the local file list.
 * Other message codes only log.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.ellerex.jianantong.data.model.FileItem;
import cn.ellerex.jianantong.sqldb.LocalFilePathDao;

class FileSearchHandler extends Handler {
	final TaskCenterAddTaskChooseFileFragment fragment;
	
	FileSearchHandler(TaskCenterAddTaskChooseFileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		for(FileItem item : fragment.officeFileItems){
			Log.i("test","resultList 文件路径 ="+item.getSourcePath());	
        }
        switch(msg.what){
            case LocalFilePathDao.MSG_SAVED:
            	// The adapter is notified before the reload.
            	fragment.photoAdapter.notifyDataSetChanged();
            	fragment.reloadLocalFiles();
                break;
        }
	}
}
