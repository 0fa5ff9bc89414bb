/*
 * Runs on the scanner thread's Looper, since FileScanner creates it there. It appends each
 * message's LocalFilePathModel to a CommonUtils list chosen by what: 0 doc, 1 excel, 2 pdf. Other
 * codes are ignored.
 */
package cn.ellerex.jianantong.utils;

import android.os.Handler;
import android.os.Message;

import cn.ellerex.jianantong.data.model.LocalFilePathModel;

/**
 * 扫描handler
 *
 */
class ScanHandler extends Handler {
	final FileScanner scanner;

	ScanHandler(FileScanner scanner) {
		this.scanner = scanner;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		  case 0:
		    CommonUtils.docFiles.add((LocalFilePathModel) msg.obj);
		    break;
		  case 1:
		    CommonUtils.excelFiles.add((LocalFilePathModel) msg.obj);
	        break;
		  case 2:
	        CommonUtils.pdfFiles.add((LocalFilePathModel) msg.obj); 
		    break;
		}
	}
}
