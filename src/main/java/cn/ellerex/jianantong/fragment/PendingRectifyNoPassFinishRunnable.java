/*
 * Runs after the last image download. It closes the download progress dialog and, when there are
 * items to show, opens the fragment's image zoom view.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;

import java.util.List;

class PendingRectifyNoPassFinishRunnable implements Runnable {

    final PendingRectifyNoPassImageLoader task;
    private final ProgressDialog dialog;
    private final List items;

    PendingRectifyNoPassFinishRunnable(PendingRectifyNoPassImageLoader task, ProgressDialog dialog,
                                       List items) {
        this.task = task;
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public void run() {
        dialog.dismiss();
        // The dialog is dismissed in every case, but the zoom view opens only when items is
        // non-null and has at least one entry.
        if (items != null && items.size() > 0) {
            task.fragment.openImageZoom();
        }
    }
}
