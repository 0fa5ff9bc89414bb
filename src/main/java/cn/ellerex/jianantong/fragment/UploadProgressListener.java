/*
 * Tracks a photo upload for the detail fragment. onUploadStart builds a horizontal, non-cancelable
 * progress dialog sized to the selected image count, and each uploaded file advances it by one.
 * When all are done, the names and extensions go to uploadImageInfo and are also kept in the
 * fragment's static fields. Progress, server errors and per-URL success are ignored.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;

import cn.ellerex.jianantong.http.upload.UploadListener;

import java.util.Map;

 class UploadProgressListener implements UploadListener {
		final PendingRectifySSSDetailFragment fragment;

		UploadProgressListener(PendingRectifySSSDetailFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onProgress(int progress) {

		}

		@Override
		public void onServerError(int returnCode,
								  String responseMessage) {

		}

		@Override
		public void onFileUploaded(String imageSourcePath) {
			// Pre-increments the shared uploadProgress counter, so the first finished file shows
			// 1; the dialog created in onUploadStart must already exist.
			fragment.progressDialog.setProgress(++ fragment.uploadProgress);
		}

		@Override
		public void onUploadSuccess(String uploadUrl,
									String response) {

		}

		@Override
		public void onAllUploaded(
				Map<String, String> uploadOriginResults,
				Map<String, String> uploadImageNames,
				Map<String, String> imageExtensions) {

			fragment.uploadImageInfo(uploadImageNames, imageExtensions);
            PendingRectifySSSDetailFragment.imageNames = uploadImageNames;
            PendingRectifySSSDetailFragment.imageExtensions = imageExtensions;
		}

		@Override
		public void onUploadStart() {
			fragment.progressDialog = new ProgressDialog(fragment.getActivity());
			fragment.progressDialog.setMax(fragment.selectedImages.size());
			fragment.progressDialog
					.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			fragment.progressDialog.setProgress(fragment.uploadProgress);
			fragment.progressDialog.setCancelable(false);
			fragment.progressDialog.setTitle("正在上传图片,请稍等...");
			fragment.progressDialog.show();
		}
}
