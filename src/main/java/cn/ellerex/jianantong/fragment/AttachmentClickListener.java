/*
 * Handles a tap on a task attachment row: it maps the row to a file under the app's task file
 * folder, rejects names that resolve outside that folder, and either opens a file that is already
 * downloaded or asks before starting a download. The display path is stored in fragment.savePath,
 * which DownloadProgressListener reads again on success.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.dialog.JsAlertDialog;
import cn.ellerex.jianantong.http.download.task.DownloadCallback;

import java.io.File;
import java.io.IOException;

class AttachmentClickListener implements AdapterView.OnItemClickListener {

    final TaskCenterdetailFragment fragment;
    private final DownloadCallback downloadCallback;

    AttachmentClickListener(TaskCenterdetailFragment fragment, DownloadCallback downloadCallback) {
        super();
        this.fragment = fragment;
        this.downloadCallback = downloadCallback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes fragment.fileModels, so the rows on screen must stay in step
        // with that list.
        String localPath = AppConfig.APP_DIR + "/files/task/"
                + fragment.fileModels.get(position).getFileName();

        // A name such as "../a" resolves into files rather than files/task, so it is refused with
        // an error dialog.
        if (!isInsideDir(new File(AppConfig.APP_DIR + "/files/task/"), new File(localPath))) {
            JsAlertDialog dialog = new JsAlertDialog(fragment.getActivity(),
                    "提示", "文件资源错误", "确定", null);
            return;
        }

        fragment.savePath = "存储卡" + AppConfig.APP_DIR_SUFFIX
                + "files/task/"
                + fragment.fileModels.get(position).getFileName();

        // 文件已存在，直接打开文件
        if (new File(localPath).exists()) {
            fragment.showDownloadedDialog(localPath, fragment.savePath);
        } else {
            JsAlertDialog dialog = new JsAlertDialog(fragment.getActivity(),
                    "提示：确认下载当前文件?", "保存路径：" + fragment.savePath, "取消", null, "确定",
                    new DownloadConfirmListener(this, downloadCallback, position, localPath));
            dialog.setCancelable(true);
        }

    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling folder such as task2 from passing the prefix
            // test; an IOException counts as outside.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

}
