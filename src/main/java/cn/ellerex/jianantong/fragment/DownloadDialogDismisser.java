/*
 * Runnable that dismisses the progress dialog it was given; ImageProgressDownloadTask posts it one
 * second after the last image finishes.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;

class DownloadDialogDismisser implements Runnable {
    private final ProgressDialog dialog;
    final ImageProgressDownloadTask task;

    DownloadDialogDismisser(ImageProgressDownloadTask task, ProgressDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
