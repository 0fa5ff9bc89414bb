/*
 * Receives avatar upload events for the user-center fragment and decides what follows. A
 * successful file upload sets the fragment's isUploading flag, and the final onAllUploaded event
 * submits the avatar info only while that flag is set. A server error clears the flag and asks the
 * user, on the main thread, whether to retry.
 */
package cn.ellerex.jianantong.fragment;

import java.util.Map;

import cn.ellerex.jianantong.dialog.JsAlertDialog;
import cn.ellerex.jianantong.http.upload.UploadListener;
import cn.ellerex.jianantong.utils.LogUtil;

class AvatarUploadCallback implements UploadListener {
    final UserCenterInfoFragment fragment;

    AvatarUploadCallback(UserCenterInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onServerError(int statusCode, String message) {
        LogUtil.debug("test","头像上传 头像资源上传失败");
        fragment.isUploading = false;
        // The dialog cannot be cancelled: the user must choose to retry or cancel. The upload
        // thread has no looper, so the dialog is built on the main thread.
        fragment.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                new JsAlertDialog(fragment.getActivity(), "提示",
                        "上传头像失败,重新上传?", "取消", null, "重试",
                        new AvatarRetryCallback(AvatarUploadCallback.this)).setCancelable(false);
            }
        });
    }

    @Override
    public void onFileUploaded(String filePath) {

    }

    @Override
    public void onUploadSuccess(String fileUrl, String responseMessage) {
        // Must run before onAllUploaded, which reads this flag to decide whether to send the
        // avatar info.
        fragment.isUploading = true;
        LogUtil.debug("test","头像上传 头像资源上传成功");
    }

    @Override
    public void onUploadStart() {

    }

    @Override
    public void onAllUploaded(Map<String, String> params,
                              Map<String, String> headers,
                              Map<String, String> uploadFiles) {
        // A server error earlier in the same upload leaves the flag false, so no info is sent.
        if (fragment.isUploading) {
            fragment.uploadHeadImageInfo(headers, uploadFiles);
        }
    }
}
