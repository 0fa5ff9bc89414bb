/*
 * Positive-button callback that clears submitSucceeded and resends the image info held in the
 * detail fragment's static name and extension maps. uploadImageInfo runs only when both maps are
 * non-null and non-empty; otherwise only the flag changes.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class SSSDetailResubmitConfirm implements PositiveCallback {

    final PendingRectifySSSDetailFragment fragment;

    SSSDetailResubmitConfirm(PendingRectifySSSDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.submitSucceeded = false;
        if (PendingRectifySSSDetailFragment.imageNames != null && PendingRectifySSSDetailFragment.imageExtensions != null) {
            if (!PendingRectifySSSDetailFragment.imageNames.isEmpty() && !PendingRectifySSSDetailFragment.imageExtensions.isEmpty()) {
                fragment.uploadImageInfo(PendingRectifySSSDetailFragment.imageNames, PendingRectifySSSDetailFragment.imageExtensions);
            }
        }
    }
}
