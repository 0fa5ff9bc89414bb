/*
 * Handles confirmation of a no-pass submission. When there are no pending photos, it shows a fresh
 * "submitting" progress dialog and submits the self record with null file maps. Otherwise it
 * starts the image upload.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class PendingRectifyNoPassSubmitCallback implements PositiveCallback {
    final PendingRectifyCompNoPassFragment fragment;

    PendingRectifyNoPassSubmitCallback(PendingRectifyCompNoPassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        // Without selfRecordingModel, confirming does nothing.
        if (fragment.selfRecordingModel != null) {
            if (fragment.pendingPhotos == null || fragment.pendingPhotos.size() <= 0) {
                if (fragment.progressDialog == null) {
                    fragment.progressDialog = new ProgressDialog(fragment.getActivity());
                } else {
                    //dialog  对象销毁  再次生成
                    fragment.progressDialog.dismiss();
                    // If the fragment is detached, getActivity is null. The old, dismissed dialog
                    // is then kept and shown again below.
                    FragmentActivity activityTemp = fragment.getActivity();
                    if (activityTemp != null)
                        fragment.progressDialog = new ProgressDialog(activityTemp);
                }
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.setMessage("提交数据中...");
                    fragment.progressDialog.show();
                }
                // Null maps mean the record is submitted with no file URLs or tags.
                fragment.submitSelfRecord(null, null);
            } else
                fragment.uploadImages();
        }
    }
}
