/*
 * Listens to a crash-log upload and only writes each event to the log. The one exception is a
 * successful upload, which deletes the local file when it exists and is writable. A failed upload
 * leaves the file in place, and onAllUploaded does nothing.
 */
package cn.ellerex.jianantong.utils;

import android.util.Log;

import cn.ellerex.jianantong.http.upload.UploadListener;

import java.io.File;
import java.util.Map;

/**
 * 
 * 上传日志文件的监听类
 *
 */
class UploadLogListener implements UploadListener{

	@Override
	public void onUploadStart() {
		Log.i("test","崩溃信息 上传 startUpload");
	}

	@Override
	public void onProgress(int progress) {
		Log.i("test","崩溃信息 上传 uploadBigFileProgress"); 
	}

	@Override
	public void onServerError(int errorCode, String errorMsg) {
		Log.i("test","崩溃信息 上传 uploadfailed");  
	}

	@Override
	public void onFileUploaded(String localPath) {
		Log.i("test","崩溃信息 上传 uploadPerSmallFileProgress");  
	}

	@Override
	public void onUploadSuccess(String localPath, String remotePath) {
		Log.i("test","崩溃信息 上传 uploadsuccessed");  
		
		File file = new File(localPath);
		if (file.exists() && file.canWrite()) {
			//删除该文件
			file.delete();
			// Logged whether or not delete() returned true.
			Log.i("test","崩溃信息 上传 uploadsuccessed 并删除了 "+localPath); 
		}else {
			Log.i("test","崩溃信息 上传 uploadsuccessed 并删除 "+localPath+",不存在或者 不可读"); 
		}
	}

	@Override
	public void onAllUploaded(Map<String, String> files, Map<String, String> params_Field, Map<String, String> errorferror) {

	}

}
