/*
 * Runs after the last image download. It closes the progress dialog and, only when the item list
 * is non-empty, has the patrol fragment display the downloaded images.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;

import java.util.List;

/**
 * 移除 dialog
 */
class PatrolDownloadDoneRunnable implements Runnable {
    final PatrolImageDownloadTask task;
    private final ProgressDialog dialog;
    private final List items;

    PatrolDownloadDoneRunnable(PatrolImageDownloadTask task, ProgressDialog dialog, List items) {
        this.task = task;
        this.dialog = dialog;
        this.items = items;
    }

    public void run() {
        dialog.dismiss();
        // A null or empty list leaves the display untouched.
        if (items != null && items.size() > 0) {

            task.fragment.showDownloadedImages();
        }
    }
}
