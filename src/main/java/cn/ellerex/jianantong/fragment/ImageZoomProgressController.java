/*
 * Shows the given progress dialog when the adapter's build loop starts, and dismisses it when the
 * loop reaches its last image.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;

// 处理图片加载过程中显示对话框
class ImageZoomProgressController implements ProgressListener {
	private final ProgressDialog progressDialog;
	final ImageZoomFragment fragment;

	ImageZoomProgressController(ImageZoomFragment fragment, ProgressDialog progressDialog) {
		this.fragment = fragment;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onStart() {
		progressDialog.show();
	}

	@Override
	public void onFinish() {
		progressDialog.dismiss();
	}
}
