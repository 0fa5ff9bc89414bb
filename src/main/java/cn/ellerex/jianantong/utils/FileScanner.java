package cn.ellerex.jianantong.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 扫描文件类
 *
 */
class FileScanner implements Runnable {
	private final String path;
	private final Handler handler;

	FileScanner(String p, Handler handler) {
		this.path = p;
		this.handler = handler;
	}

	/**
	 * Runs on a worker thread. It makes a Looper so ScanHandler and the AsyncTask can be created
	 * here, then runs loop() until ScanTask quits it once the scan's messages are handled.
	 */
	public void run() {
	
		ScanHandler scanHandler;
		ScanTask st;
		File files;
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		files = new File(path);
		scanHandler = new ScanHandler(this);
		st = new ScanTask(this,scanHandler,handler);
		st.execute(new File[]{files});
		Looper.loop();
	}
	
}
