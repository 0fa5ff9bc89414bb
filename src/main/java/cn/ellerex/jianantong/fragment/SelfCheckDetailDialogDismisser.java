/*
 * Runnable that closes the progress dialog of the image download task; the download task posts it
 * after the last image is saved, and the task reference is only stored.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;

class SelfCheckDetailDialogDismisser implements Runnable {

	final SelfCheckDetailImageDownloadTask task;
	private final ProgressDialog dialog;

	SelfCheckDetailDialogDismisser(SelfCheckDetailImageDownloadTask task, ProgressDialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
	}

}
