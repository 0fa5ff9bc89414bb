/*
 * Upload listener that drives the progress dialog for the completion fragment's image upload.
 * onUploadStart builds a horizontal, non-cancelable bar whose maximum is the image count and whose
 * start is pendingCounter. Per-file callbacks advance pendingCounter and the bar, and each
 * uploaded stem is added to checkImages. onAllUploaded passes the name and extension maps on to
 * uploadImageInfo, and onProgress has no body.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;

import cn.ellerex.jianantong.data.model.FileItem;
import cn.ellerex.jianantong.http.upload.UploadListener;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.Map;

class SSSCompleteUploadCallback implements UploadListener {

    final PendingRectifySSSCompleteFragment fragment;

    SSSCompleteUploadCallback(PendingRectifySSSCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int process) {
    }

    @Override
    public void onServerError(int statusCode, String responseBody) {
        // A server error closes the dialog and shows a failure toast; pendingCounter keeps its
        // value.
        fragment.progressDialog.dismiss();
        fragment.showToast("上传失败");
    }

    @Override
    public void onFileUploaded(String stem) {
        // Both per-file callbacks bump the same shared pendingCounter, so a file that reports both
        // events advances the bar twice.
        final int progress = ++fragment.pendingCounter;
        fragment.progressDialog.setProgress(progress);
        fragment.checkImages.add(new FileItem("", "", stem, "", false));
        LogUtil.debug("test", "progress =" + fragment.pendingCounter + ",mDataList.size()");
    }

    @Override
    public void onUploadSuccess(String url, String tag) {
        final int progress = ++fragment.pendingCounter;
        fragment.progressDialog.setProgress(progress);
        LogUtil.debug("test", "progress =" + fragment.pendingCounter + ",mDataList.size()");
        // Only an exact match with the image count closes the dialog here; with 3 images it closes
        // when the counter reaches 3.
        if (fragment.pendingCounter == fragment.images.size()) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onAllUploaded(Map<String, String> urls, Map<String, String> imageNames, Map<String, String> imageExtensions) {
        fragment.uploadImageInfo(imageNames, imageExtensions);
        LogUtil.debug("test", "上传结束");
    }

    @Override
    public void onUploadStart() {
        if (fragment.progressDialog == null) {
            fragment.progressDialog = new ProgressDialog(fragment.getActivity());
        } else {
            // An existing dialog is dismissed and, while the activity is attached, replaced, so
            // the settings below go to a fresh dialog.
            fragment.progressDialog.dismiss();
            if (fragment.getActivity() != null) {
                fragment.progressDialog = new ProgressDialog(fragment.getActivity());
            }
        }
        if (fragment.progressDialog != null) {
            fragment.progressDialog.setMax(fragment.images.size());
            fragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置水平进度条
            fragment.progressDialog.setProgress(fragment.pendingCounter); // 设置当前进度
            fragment.progressDialog.setCancelable(false);// 设置对话框不能被取消
            fragment.progressDialog.setTitle("正在上传图片,请稍等...");
            fragment.progressDialog.show();
        }
    }
}
