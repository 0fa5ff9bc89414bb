/*
 * Runnable posted after the last image download: it closes the progress dialog and, if the file
 * list holds at least one entry, hands that list to the fragment's image zoom view.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;

import java.util.List;

class SSSCompleteDownloadDoneTask implements Runnable {

    final SSSCompleteImageDownloadTask task;
    private final ProgressDialog dialog;
    private final List files;

    SSSCompleteDownloadDoneTask(SSSCompleteImageDownloadTask task, ProgressDialog progressDialog, List fileList) {
        this.task = task;
        dialog = progressDialog;
        files = fileList;
    }

    @Override
    public void run() {
        //下载完成
        dialog.dismiss();
        if (files != null && files.size() > 0) {
            task.fragment.openImageZoom(files);
        }
    }
}
