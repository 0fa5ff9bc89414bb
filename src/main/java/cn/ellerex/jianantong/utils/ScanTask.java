/*
 * Scans a root folder in the background and saves what it finds. doInBackground resets the doc,
 * excel and pdf lists and runs CommonUtils.scanDocuments, which reports each file through
 * scanHandler. onPostExecute then merges the three lists into archiveFiles in that order and hands
 * them to LocalFilePathDao.saveAllAsync with dbHandler. The lists are static fields of
 * CommonUtils, shared with ScanHandler.
 */
package cn.ellerex.jianantong.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.ellerex.jianantong.data.model.LocalFilePathModel;
import cn.ellerex.jianantong.fragment.TaskCenterAddTaskChooseFileFragment;
import cn.ellerex.jianantong.sqldb.LocalFilePathDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描
 *
 */
class ScanTask extends AsyncTask{
	final FileScanner scanner;
    private final Handler scanHandler;
    private final Handler dbHandler;
    
    
    ScanTask(FileScanner scanner, Handler scanHandler, Handler dbHandler) {
		this.scanner = scanner;
		this.scanHandler = scanHandler;
		this.dbHandler = dbHandler;
	}
    
    // 执行扫描，并分类
	protected List<LocalFilePathModel> scanFiles(File... params) {
		// Emptied before scanning so that a repeat scan starts from nothing. ScanHandler fills
		// them later on its own thread.
		if (CommonUtils.docFiles == null) {
			CommonUtils.docFiles = new ArrayList<LocalFilePathModel>();
		}else CommonUtils.docFiles.clear();
		if (CommonUtils.excelFiles == null) {
			CommonUtils.excelFiles = new ArrayList<LocalFilePathModel>();
		}else CommonUtils.excelFiles.clear();
		if (CommonUtils.pdfFiles == null) {
			CommonUtils.pdfFiles = new ArrayList<LocalFilePathModel>();
		}else CommonUtils.pdfFiles.clear();
		
		// 扫描该目录下的所有文档，分类结果经handler存入各列表
		CommonUtils.scanDocuments(scanHandler,params[0]);
		// 分类消息处理完后退出扫描线程的消息循环
		final Looper looper = scanHandler.getLooper();
		// Queued behind the classification messages already sent, so quit runs after they are
		// handled and lets Looper.loop() in FileScanner.run return.
		scanHandler.post(new Runnable() {
			@Override
			public void run() {
				looper.quit();
			}
		});
		
		Log.i("test", "resultList 0");
		// The result is always null; saveResults works only from the static lists.
		return null;
	}
	
	// 保存扫描结果
	protected void saveResults(List<LocalFilePathModel> resultList) {
		super.onPostExecute(resultList);
		
		if(CommonUtils.archiveFiles==null){
			CommonUtils.archiveFiles = new ArrayList<LocalFilePathModel>();
		}else CommonUtils.archiveFiles.clear();
		
		if(CommonUtils.docFiles==null){
			CommonUtils.docFiles=new ArrayList<LocalFilePathModel>();
		}
		if(CommonUtils.excelFiles==null){
			CommonUtils.excelFiles=new ArrayList<LocalFilePathModel>();
		}
		if(CommonUtils.pdfFiles==null){
			CommonUtils.pdfFiles=new ArrayList<LocalFilePathModel>();
		}
		
		// Missing lists were replaced with empty ones above, so every addAll here gets a non-null
		// list.
		CommonUtils.archiveFiles.addAll(CommonUtils.docFiles);
		CommonUtils.archiveFiles.addAll(CommonUtils.excelFiles);
		CommonUtils.archiveFiles.addAll(CommonUtils.pdfFiles);
		
		LogUtil.debug("test", "保存文件搜索信息  resultList 大小 = "+CommonUtils.archiveFiles.size());

		// 暂停标志，读取后未使用
		boolean pauseFlag = TaskCenterAddTaskChooseFileFragment.isScanPaused;
			
		LogUtil.error("test", "保存文件搜索信息  开始写入数据库");
		LocalFilePathDao.saveAllAsync(dbHandler, CommonUtils.archiveFiles);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return scanFiles((File[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		saveResults((List<LocalFilePathModel>) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
