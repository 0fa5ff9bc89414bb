/*
 * Confirms a patrol rectification. When imageItems is empty or null, it shows a fresh "submitting"
 * progress dialog and saves the record with null file maps. Otherwise it starts the image upload.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class PendingRectifyPatrolSubmitCallback implements PositiveCallback {
    final PendingRectifyCompPatrolFragment fragment;

    PendingRectifyPatrolSubmitCallback(PendingRectifyCompPatrolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        // Without selfRecordModel, confirming does nothing.
        if (fragment.selfRecordModel != null) {
            if (fragment.imageItems == null || fragment.imageItems.size() <= 0) {
                if (fragment.progressDialog == null) {
                    fragment.progressDialog = new ProgressDialog(fragment.getActivity());
                } else {
                    //dialog  对象销毁  再次生成
                    fragment.progressDialog.dismiss();
                    // When detached, getActivity is null, so the dismissed old dialog is kept and
                    // shown again below.
                    if (fragment.getActivity() != null) {
                        fragment.progressDialog = new ProgressDialog(fragment.getActivity());
                    }
                }
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.setMessage("提交数据中...");
                    fragment.progressDialog.show();
                }
                // Null maps save the record with no file URLs or tags.
                fragment.saveRectifyRecord(null, null);
            } else
                fragment.uploadImages();
        }
    }
}
