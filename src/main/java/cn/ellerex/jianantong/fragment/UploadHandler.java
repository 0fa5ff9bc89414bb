/*
 * Handler for ProjectImageProgressAddDescriptionFragment. It is built without a looper argument,
 * so it is bound to the looper of the thread that creates it. Code 1 shows a horizontal,
 * non-cancelable progress dialog sized to mDataList and starting at progressCount. Code 2
 * dismisses that dialog if it is showing. Code 3 clears the photo grid and the text fields.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

class UploadHandler extends Handler{
    final ProjectImageProgressAddDescriptionFragment fragment;

    UploadHandler(ProjectImageProgressAddDescriptionFragment fragment) {
        this.fragment = fragment;
    }

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The dialog is created once and reused by later code 1 messages.
			if (fragment.progressDialog == null) {
				fragment.progressDialog = new ProgressDialog(fragment.getActivity());
			}
			fragment.progressDialog.setMax(fragment.mDataList.size());// 设置进度条的最大值
			fragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置样式
			fragment.progressDialog.setProgress(fragment.progressCount);
			fragment.progressDialog.setCancelable(false);
			fragment.progressDialog.setTitle("\u6b63\u5728\u4e0a\u4f20\u56fe\u7247,\u8bf7\u7a0d\u7b49...");
			fragment.progressDialog.show();
			break;
		case 2:
			if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
				fragment.progressDialog.dismiss();
			}
			break;
		case 3:
			// The grid is refreshed only when there was something to clear, while the texts below
			// are reset in every case.
			if (fragment.mDataList != null && fragment.mDataList.size() > 0) {
				fragment.mDataList.clear();
				fragment.refreshGrid();
			}
			fragment.firstProjectText.setText("当前形象进度列表");
			fragment.projectPartText.setText(null);
			fragment.progressText.setText(null);
			fragment.descriptionEdit.setText(null);
			break;

		}

	};
}
