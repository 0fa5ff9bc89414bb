/*
 * Dialog button handler for a scanned code. For a LOGIN action it runs a task on the QR image
 * handler URL with the value extracted from the scan, the user number and two fixed arguments,
 * then finishes the fragment. DOWNLOAD only logs.
 */
package cn.ellerex.jianantong.fragment;

import android.content.DialogInterface;

import cn.ellerex.jianantong.config.SessionCache;
import cn.ellerex.jianantong.http.api.ApiUrls;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.TaskRunner;

class ScanActionClickListener implements DialogInterface.OnClickListener {
	
	private final String action; 
	private final String scanResult;
	
	final ScanQRcodeFragment fragment;
	
	ScanActionClickListener(ScanQRcodeFragment fragment, String action, String scanResult){
		this.fragment = fragment;
		this.action = action;
		this.scanResult = scanResult;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Matching ignores case, so "login" also qualifies; a null action throws.
		if(action.equalsIgnoreCase("LOGIN")) {
			TaskRunner.runTaskWithParams(ApiUrls.qrImageHandlerUrl, 
					fragment.extractLastValue(scanResult),
					SessionCache.getUserInfoModel().getUserNumber(),
					"AJ320101-1", "1");
			
			LogUtil.debug("test", "扫码 登录 扫码结果 1=" + scanResult);
			LogUtil.debug("test", "扫码 登录 超过时长最好给出提示 或者倒计时 后重新扫码 session的时间设常一点");
			LogUtil.debug("test", "扫码 登录 url =" + ApiUrls.qrImageHandlerUrl);
			LogUtil.debug("test", "扫码 登录 guid =" + fragment.extractLastValue(scanResult));
			LogUtil.debug("test", "扫码 登录 usernumber =" + SessionCache.getUserInfoModel().getUserNumber());
			
			fragment.finish();
	    }else if(action.equalsIgnoreCase("DOWNLOAD")){
	    	LogUtil.debug("test", "下载");
	    }
		// Runs for every action, including after finish() in the LOGIN branch.
		fragment.onResume();
	}
}
