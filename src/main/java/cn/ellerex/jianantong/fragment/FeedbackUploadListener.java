/*
 * Relays upload callbacks for the feedback fragment: progress and per-file events are ignored,
 * while start, success and server errors are only logged. When all files are done, the uploaded
 * image names and extensions go to submitFeedback.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.http.upload.UploadListener;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.Map;

 class FeedbackUploadListener implements UploadListener {
		final FeedbackFragment fragment;

		FeedbackUploadListener(FeedbackFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onProgress(int arg0) {

		}

		@Override
		public void onServerError(int returnCode, String imagePath) {
			LogUtil.debug("test","uploadfailed,路径="+imagePath);
		}

		@Override
		public void onFileUploaded(String imageSourcePath) {

		}

		@Override
		public void onUploadSuccess(String arg0, String arg1) {
			LogUtil.debug("test","uploadsuccessed");
		}
		@Override
		public void onAllUploaded(
				Map<String, String> uploadOriginResults,
				Map<String, String> uploadImageNames,
				Map<String, String> imageExtensions) {
			// The origin-results map is not forwarded; only names and extensions reach the
			// feedback submission.
			fragment.submitFeedback(uploadImageNames,
					imageExtensions);

		}
		@Override
		public void onUploadStart() {
			LogUtil.debug("test","startUpload");
		}

	}
