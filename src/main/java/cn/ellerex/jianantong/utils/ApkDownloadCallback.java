package cn.ellerex.jianantong.utils;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import java.io.File;

import cn.ellerex.jianantong.http.download.task.DownloadCallback;

/**
 * Shows the download progress of the new version and starts its installation when it is saved.
 */
class ApkDownloadCallback implements DownloadCallback {

    private final FragmentActivity activity;
    private ProgressDialog progressDialog;

    ApkDownloadCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("正在下载新版本");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Max 100, so onProgress values are treated as percentages from 0 to 100.
        progressDialog.setMax(100);
        // Not cancelable, so the user cannot close it while downloading. onFinish dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onProgress(int progress) {
        // Skips progress that arrives before onStart has created the dialog.
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    @Override
    public void onFinish(String fromURL, String toPath) {
        // Does nothing if onStart never ran or the dialog is already gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(String url, String path) {
        CommonUtils.installApk(activity, new File(path));
    }

    @Override
    public void onFailure(String url, String path) {
        Toast.makeText(activity, "新版本下载失败", Toast.LENGTH_SHORT).show();
    }
}
