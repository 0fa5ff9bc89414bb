/*
 * Tracks a patrol photo upload in the fragment's progressDialog. onUploadStart builds a horizontal
 * dialog whose maximum is the imageItems count. The file and success callbacks both raise
 * contentCount, and each uploaded URL is added to otherImageItems. onAllUploaded saves the rectify
 * record with the returned maps, and onServerError closes any dialog and shows a toast.
 * onFileUploaded and onUploadSuccess expect onUploadStart to have created the dialog.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;

import cn.ellerex.jianantong.data.model.FileItem;
import cn.ellerex.jianantong.http.upload.UploadListener;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.Map;

class PendingRectifyPatrolUploadListener implements UploadListener {
    final PendingRectifyCompPatrolFragment fragment;

    PendingRectifyPatrolUploadListener(PendingRectifyCompPatrolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFileUploaded(String url) {
        // contentCount goes up here and in onUploadSuccess, so one file can count twice.
        fragment.progressDialog.setProgress(++fragment.contentCount);
        // Only the URL is set on the new FileItem; the other string fields are empty.
        fragment.otherImageItems.add(new FileItem("", "", url, "", false));
        LogUtil.debug("test", "progress =" + fragment.contentCount + ",mDataList.size()");
    }

    @Override
    public void onUploadSuccess(String name, String value) {
        // For example, with 2 images and contentCount at 0, two calls bring it to 2 and close the
        // dialog.
        fragment.progressDialog.setProgress(++fragment.contentCount);
        LogUtil.debug("test", "progress =" + fragment.contentCount + ",mDataList.size()");
        if (fragment.contentCount == fragment.imageItems.size()) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onServerError(int statusCode, String error) {
        // Unlike the other callbacks, this one checks for a null dialog, so an error before
        // onUploadStart still shows the toast.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        fragment.showToast("上传失败");
    }

    @Override
    public void onAllUploaded(Map<String, String> timestampToJson, Map<String, String> fileUrls,
                              Map<String, String> fileTags) {
        // fileUrls and fileTags are passed on; timestampToJson is not.
        fragment.saveRectifyRecord(fileUrls, fileTags);
        LogUtil.debug("test", "上传结束");
    }

    @Override
    public void onUploadStart() {
        if (fragment.progressDialog == null) {
            fragment.progressDialog = new ProgressDialog(fragment.getActivity());
        } else {
            //dialog  对象销毁  再次生成
            fragment.progressDialog.dismiss();
            if (fragment.getActivity() != null) {
                fragment.progressDialog = new ProgressDialog(fragment.getActivity());
            }
        }
        if (fragment.progressDialog != null) {
            // The maximum is the imageItems count.
            fragment.progressDialog.setMax(fragment.imageItems.size());
            fragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Progress starts from the current contentCount; it is not reset to 0 here.
            fragment.progressDialog.setProgress(fragment.contentCount);
            fragment.progressDialog.setCancelable(false);
            fragment.progressDialog.setTitle("正在上传图片,请稍等...");
            fragment.progressDialog.show();
        }
    }
}
