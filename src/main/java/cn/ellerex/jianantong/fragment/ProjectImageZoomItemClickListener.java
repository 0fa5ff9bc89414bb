/*
 * Tap handler for the image list of ProjectImageProgressFragment. It opens ImageZoomFragment for a
 * result on the shared static selectedImages at the tapped position, with descriptions shown and
 * read mode 1, and passes the stored callback on to the zoom fragment.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ProjectImageZoomItemClickListener implements AdapterView.OnItemClickListener {
    final ProjectImageProgressFragment fragment;
    private final PathCallback callback;

    ProjectImageZoomItemClickListener(ProjectImageProgressFragment fragment, PathCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When selectedImages is empty, the tap does nothing and no zoom view opens.
        if (ProjectImageProgressFragment.selectedImages.size() > 0) {
            Bundle results = new Bundle();
            results.putSerializable("image_list", (Serializable) ProjectImageProgressFragment.selectedImages);
            results.putInt("current_img_position", position);
            results.putBoolean("HAVE_DESCRIPTION", true);
            results.putInt("READ_MODE", 1);
            fragment.addFragmentForResult(new ImageZoomFragment(callback), results, ImageZoomFragment.LOOK_IMAGE_REQUEST);
        }
    }
}
