package cn.ellerex.jianantong.utils;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import cn.ellerex.jianantong.http.download.task.DownloadTask;

/**
 * "立即更新" in the update dialog: downloads the new installation package into AppUpdater.APK_DIR;
 * the callback installs it once it is saved.
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {

    private final FragmentActivity activity;
    private final String appUrl;

    UpdateConfirmListener(FragmentActivity activity, String appUrl) {
        this.activity = activity;
        this.appUrl = appUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (appUrl == null || appUrl.trim().isEmpty()) {
            Toast.makeText(activity, "下载地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = appUrl.trim();
        // The file name is the text after the last "/": ".../a/app.apk" gives "app.apk". A url
        // with no "/" is used whole.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        // Any name not ending in .apk, including the empty name left by a trailing "/", is
        // replaced, so the saved file is always an .apk.
        if (!fileName.toLowerCase().endsWith(".apk")) {
            fileName = "JianAnTong.apk";
        }
        new DownloadTask(activity, new ApkDownloadCallback(activity), url,
                AppUpdater.APK_DIR + fileName).execute();
    }
}
