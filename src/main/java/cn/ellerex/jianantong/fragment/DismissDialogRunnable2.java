package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;

/**
 * Closes the given progress dialog when run.
 */
class DismissDialogRunnable2 implements Runnable {

	final ImageDownloadTask5 task;
	private final ProgressDialog dialog;

	DismissDialogRunnable2(ImageDownloadTask5 task, ProgressDialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
	}

}
