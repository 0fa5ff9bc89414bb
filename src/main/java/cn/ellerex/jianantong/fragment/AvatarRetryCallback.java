/*
 * Retry action for the failed-avatar dialog: confirming it calls the user-center fragment's
 * uploadHeadImageFile again, which restarts the avatar upload.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class AvatarRetryCallback implements PositiveCallback {
    final AvatarUploadCallback parent;

    AvatarRetryCallback(AvatarUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPositive() {
        parent.fragment.uploadHeadImageFile();
    }
}
