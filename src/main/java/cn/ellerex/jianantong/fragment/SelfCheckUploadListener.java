/*
 * Upload listener for the self-check add fragment. It logs each upload event, and when
 * onAllUploaded fires it passes the result and failed maps to fragment.uploadRecord.
 */
package cn.ellerex.jianantong.fragment;

import java.util.Map;

import cn.ellerex.jianantong.http.upload.UploadListener;
import cn.ellerex.jianantong.utils.LogUtil;

class SelfCheckUploadListener implements UploadListener {

	final ProjectSelfCheckAddFragment fragment;

	SelfCheckUploadListener(ProjectSelfCheckAddFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgress(int byteLength) {
	}

	@Override
	public void onServerError(int statusCode, String errorMessage) {
		LogUtil.debug("test", "无照片时调用 uploadfailed=");
	}

	@Override
	public void onFileUploaded(String filePath) {
		LogUtil.debug("test", "无照片时调用 uploadProgress=");
	}

	@Override
	public void onUploadSuccess(String result, String url) {
		LogUtil.debug("test", "无照片时调用 uploadsuccessed=");
	}

	@Override
	public void onAllUploaded(Map<String, String> files, Map<String, String> result,
			Map<String, String> failed) {
		LogUtil.debug("test", "无照片时调用 endUpload=");
		// The files map is not passed on; only the per-file results and failures reach
		// uploadRecord.
		fragment.uploadRecord(result, failed);
	}

	@Override
	public void onUploadStart() {
		LogUtil.debug("test", "无照片时调用 startUpload=");
	}

}
