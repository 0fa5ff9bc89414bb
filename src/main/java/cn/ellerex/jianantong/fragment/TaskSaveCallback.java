/*
 * Upload listener for saving a task. When the upload starts it shows a horizontal progress dialog
 * that cannot be cancelled, and it hides that dialog on a server error or once all files are
 * uploaded. On completion it submits the file details and stores them on the host, so
 * TaskRetryListener can resubmit them later.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;

import java.util.HashMap;
import java.util.Map;

import cn.ellerex.jianantong.http.upload.UploadListener;

class TaskSaveCallback implements UploadListener {
    final TaskCenterAddTaskFragment host;

    TaskSaveCallback(TaskCenterAddTaskFragment host) {
        this.host = host;
    }

    @Override
    public void onUploadStart() {
        // A leftover dialog is dismissed and replaced. If the activity is gone, the old dismissed
        // dialog object is kept and shown again below.
        if (host.progressDialog == null) {
            host.progressDialog = new ProgressDialog(host.getActivity());
        } else {
            host.progressDialog.dismiss();
            if (host.getActivity() != null) {
                host.progressDialog = new ProgressDialog(host.getActivity());
            }
        }
        host.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        host.progressDialog.setCancelable(false);
        host.progressDialog.setTitle("正在保存任务,请稍等...");
        host.progressDialog.show();
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onFileUploaded(String fileName) {

    }

    @Override
    public void onServerError(int errorCode, String errorMessage) {
        if (host.progressDialog != null && host.progressDialog.isShowing()) {
            host.progressDialog.dismiss();
        }
        // The dialog is hidden first, so the failure toast is not covered, and no file details are
        // stored on this path.
        host.showToast("上传失败");
    }

    @Override
    public void onUploadSuccess(String fileUrl, String fileNumber) {

    }

    @Override
    public void onAllUploaded(Map<String, String> fileExtMap,
                              Map<String, String> fileUrlMap,
                              Map<String, String> fileNameMap) {
        // The maps arrive together once every file is done. They are passed to submitUploadInfo
        // before being stored on the host.
        if (host.progressDialog != null && host.progressDialog.isShowing()) {
            host.progressDialog.dismiss();
        }

        // 这里就开始提交上传到服务器啦~
        host.submitUploadInfo(fileExtMap, fileUrlMap, fileNameMap);
        if (host.fileExtMap == null) host.fileExtMap = new HashMap<String, String>();
        if (host.fileUrlMap == null) host.fileUrlMap = new HashMap<String, String>();
        if (host.fileNameMap == null) host.fileNameMap = new HashMap<String, String>();
        // After these assignments the host fields refer to the very map objects passed in here,
        // whatever the null checks above created.
        host.fileExtMap = fileExtMap;
        host.fileUrlMap = fileUrlMap;
        host.fileNameMap = fileNameMap;
    }
}
