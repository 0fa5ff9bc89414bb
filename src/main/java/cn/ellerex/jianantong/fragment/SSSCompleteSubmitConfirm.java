/*
 * Confirm callback for submitting the rectification result. With at least one image queued it
 * starts the image upload, whose listener runs its own progress dialog. Otherwise it shows a
 * progress dialog with a submitting message and submits the record directly.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class SSSCompleteSubmitConfirm implements PositiveCallback {

    final PendingRectifySSSCompleteFragment fragment;

    SSSCompleteSubmitConfirm(PendingRectifySSSCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        if (fragment.images != null && fragment.images.size() > 0) {
            fragment.uploadImages();
        } else {
            if (fragment.progressDialog == null) {
                fragment.progressDialog = new ProgressDialog(fragment.getActivity());
            } else {
                fragment.progressDialog.dismiss();
                // Without an attached activity the old dialog is dismissed but kept, and it is
                // shown again below.
                if (fragment.getActivity() != null) {
                    fragment.progressDialog = new ProgressDialog(fragment.getActivity());
                }
            }
            if (fragment.progressDialog != null) {
                fragment.progressDialog.setMessage("提交数据中...");
                fragment.progressDialog.show();
            }
            fragment.submitRectify();
        }
    }
}
