/*
 * Opens a preview of the image at the given position. Its path is passed under FilePath to a new
 * PhotobigFragment, started for a result with request code 0.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;

import cn.ellerex.jianantong.data.adapter.PositionCallback;

class ImagePreviewClickListener implements PositionCallback {
    final TaskCenterAddTaskChooseFileFragment host;

    ImagePreviewClickListener(TaskCenterAddTaskChooseFileFragment host) {
        this.host = host;
    }

    @Override
    public void onPositionChanged(int position) {
        // Nothing opens while imagePaths is still null.
        if (host.imagePaths != null) {
            Bundle bundle = new Bundle();
            bundle.putString("FilePath", host.imagePaths.get(position));
            host.addFragmentForResult(new PhotobigFragment(), bundle, 0);
        }
    }
}
