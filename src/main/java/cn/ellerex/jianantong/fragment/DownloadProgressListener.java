/*
 * Drives the download UI for the task detail page. onStart shows a horizontal progress dialog that
 * cannot be cancelled, onProgress moves the bar, onFinish and onFailure close the dialog, and
 * onSuccess opens the downloaded-file dialog. The dialog is kept in fragment.progressDialog, so
 * onProgress must come after onStart.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;

import cn.ellerex.jianantong.dialog.JsAlertDialog;
import cn.ellerex.jianantong.http.download.task.DownloadCallback;

class DownloadProgressListener implements DownloadCallback {

    final TaskCenterdetailFragment fragment;

    DownloadProgressListener(TaskCenterdetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.progressDialog = new ProgressDialog(fragment.getActivity());
        // The range runs from 0 to 100, so onProgress(50) shows the bar half full.
        fragment.progressDialog.setMax(100);
        fragment.progressDialog
                .setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        fragment.progressDialog.setProgress(0);
        fragment.progressDialog.setCancelable(false);
        fragment.progressDialog.setTitle("正在下载文件,请稍等...");
        fragment.progressDialog.show();
    }

    @Override
    public void onProgress(int value) {
        fragment.progressDialog.setProgress(value);
    }

    @Override
    public void onFinish(String output, String status) {
        if (fragment.progressDialog != null
                && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(String output, String status) {
        // status is used as the local file path argument, together with the display path that
        // AttachmentClickListener saved earlier.
        fragment.showDownloadedDialog(status, fragment.savePath);
        fragment.showToast("执行下载文件操作,下载文件成功");
    }

    @Override
    public void onFailure(String output, String status) {
        if (fragment.progressDialog != null
                && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        // The error dialog is built only after the progress dialog has been closed.
        JsAlertDialog dialog = new JsAlertDialog(fragment.getActivity(),
                "提示", "文件资源错误", "确定", null);
    }

}
