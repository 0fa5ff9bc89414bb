/*
 * Runs after the last self-check image download. It dismisses the shared progress dialog and, when
 * the list it was given is non-empty, opens the fragment's image viewer.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;

import java.util.List;

class DownloadDoneRunnable implements Runnable {
    final SelfCheckImageDownloadTask task;
    private final ProgressDialog dialog;
    private final List list;

    DownloadDoneRunnable(SelfCheckImageDownloadTask task, ProgressDialog dialog, List dismissList) {
        this.task = task;
        this.dialog = dialog;
        this.list = dismissList;
    }

    public void run() {
        dialog.dismiss();
        // A null or empty list only closes the dialog.
        if (list != null && list.size() > 0) {
            task.fragment.openImageViewer();
        }
    }
}
