/*
 * Runs after the last image download to close the progress dialog, and opens the fragment's image
 * list only when the files list is non-null and non-empty.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;

import java.util.List;

 class DismissAndFinishRunnable implements Runnable {
	private final ProgressDialog progressDialog;
	private final List files;
	final SelfCheckCompleteImageDownloadTask task;

	DismissAndFinishRunnable(SelfCheckCompleteImageDownloadTask task,ProgressDialog dialog, List files) {
		this.task=task;
		this.progressDialog=dialog;
		this.files=files;
	}

	@Override
	public void run() {
		progressDialog.dismiss();

		if (files != null && files.size() > 0) {
			task.fragment.openImageList();
		}
	}
}
