/*
 * Tracks a no-pass photo upload in the fragment's progressDialog. onUploadStart builds a
 * horizontal dialog sized to pendingPhotos. onFileUploaded and onUploadSuccess both raise the
 * fragment's loadedCount and move the dialog forward, and each uploaded URL is added to
 * cachedPhotos. onAllUploaded submits the self record with the returned maps, and onServerError
 * closes the dialog with a toast. The other callbacks expect progressDialog to have been created
 * already, normally by onUploadStart.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

import cn.ellerex.jianantong.data.model.FileItem;
import cn.ellerex.jianantong.http.upload.UploadListener;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.Map;

class PendingRectifyNoPassUploadListener implements UploadListener {
    final PendingRectifyCompNoPassFragment fragment;

    PendingRectifyNoPassUploadListener(PendingRectifyCompNoPassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFileUploaded(String url) {
        // loadedCount is shared by onFileUploaded and onUploadSuccess, so one file can advance it
        // twice.
        fragment.progressDialog.setProgress(++fragment.loadedCount);
        // Only the URL field of the FileItem is filled in; the other string fields are empty.
        fragment.cachedPhotos.add(new FileItem("", "", url, "", false));
        LogUtil.debug("test", "progress =" + fragment.loadedCount + ",mDataList.size()");
    }

    @Override
    public void onUploadSuccess(String name, String value) {
        // For example, with 3 pending photos and loadedCount starting at 0, three calls bring it
        // to 3 and close the dialog.
        fragment.progressDialog.setProgress(++fragment.loadedCount);
        LogUtil.debug("test", "progress =" + fragment.loadedCount + ",mDataList.size()");
        // The dialog closes only when loadedCount exactly equals the pending photo count;
        // overshooting past it leaves it open.
        if (fragment.loadedCount == fragment.pendingPhotos.size()) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onServerError(int statusCode, String error) {
        // progressDialog is not null-checked here, so onUploadStart must have created it first.
        fragment.progressDialog.dismiss();
        fragment.showToast("上传失败");
    }

    @Override
    public void onAllUploaded(Map<String, String> timestampToJson, Map<String, String> fileUrls,
                              Map<String, String> fileTags) {
        // Only fileUrls and fileTags are forwarded; timestampToJson is not passed on.
        fragment.submitSelfRecord(fileUrls, fileTags);
        LogUtil.debug("test", "上传结束");
    }

    @Override
    public void onUploadStart() {
        if (fragment.progressDialog == null) {
            fragment.progressDialog = new ProgressDialog(fragment.getActivity());
        } else {
            // Any earlier dialog is dismissed first. It is replaced only when the fragment is
            // still attached to an activity.
            fragment.progressDialog.dismiss();
            FragmentActivity activityTemp = fragment.getActivity();
            if (activityTemp != null)
                fragment.progressDialog = new ProgressDialog(activityTemp);
        }
        if (fragment.progressDialog != null) {
            // The maximum is the pending photo count.
            fragment.progressDialog.setMax(fragment.pendingPhotos.size());
            fragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Progress starts from loadedCount as it stands; it is not reset to 0 here.
            fragment.progressDialog.setProgress(fragment.loadedCount);
            fragment.progressDialog.setCancelable(false);
            fragment.progressDialog.setTitle("正在上传图片,请稍等...");
            fragment.progressDialog.show();
        }
    }
}
