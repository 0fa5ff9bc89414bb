/*
 * Confirm action for the delete dialog opened on a long-pressed grid image: it removes the image
 * at the stored position, then refreshes the grid.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class ImageDeleteConfirmListener implements PositiveCallback {
    private final int position;
    final ImageGridItemLongClickListener listener;

    ImageDeleteConfirmListener(ImageGridItemLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onPositive() {
        listener.fragment.removeImage(position);
        listener.fragment.refreshGrid();
    }
}
