/*
 * Runs when the delete dialog is confirmed and removes the current image's file on disk through
 * ImageZoomDeleteListener.deleteCurrentFile.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class ImageZoomDeleteConfirmListener implements PositiveCallback {
    final ImageZoomDeleteListener deleteListener;

    ImageZoomDeleteConfirmListener(ImageZoomDeleteListener imageZoomDeleteListener) {
        this.deleteListener = imageZoomDeleteListener;
    }

    @Override
    public void onPositive() {
        this.deleteListener.deleteCurrentFile();
    }
}
