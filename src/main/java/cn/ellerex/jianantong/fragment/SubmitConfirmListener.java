/*
 * Confirm callback that submits the self-check rectify record. When imageItems holds photos it
 * starts uploadImages. Otherwise it shows a progress dialog and submits right away with null maps.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class SubmitConfirmListener implements PositiveCallback {
    final PendingRectifySelfCheckFragment fragment;

    SubmitConfirmListener(PendingRectifySelfCheckFragment fragment) {
        this.fragment = fragment;
    }

    public void onPositive() {

		// Nothing happens unless fromSource is 0 and selfRecording is set.
		if (fragment.fromSource != 0 || fragment.selfRecording == null) {
			return;
		}

		if (fragment.imageItems != null && fragment.imageItems.size() > 0) {
			fragment.uploadImages();
		} else {
			if (fragment.progressDialog == null) {
				fragment.progressDialog = new ProgressDialog(fragment.getActivity());
			} else {
				// An existing dialog is dismissed and replaced by a fresh one. If the activity is
				// gone, the old dialog is kept and shown again below.
				fragment.progressDialog.dismiss();
				if (fragment.getActivity() != null) {
					fragment.progressDialog = new ProgressDialog(fragment.getActivity());
				}
			}
			if (fragment.progressDialog != null) {
				fragment.progressDialog.setMessage("\u63d0\u4ea4\u6570\u636e\u4e2d...");
				fragment.progressDialog.show();
			}
			fragment.submitRectifyRecord(null, null);
		}
    }
}
