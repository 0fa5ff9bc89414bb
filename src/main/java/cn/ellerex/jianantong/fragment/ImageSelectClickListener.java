/*
 * Gallery option of the photo-source popup used by the feedback screen: it gathers the source
 * paths of the images already in FeedbackFragment.images, then calls the host's pickImage and
 * closes the popup.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;

import cn.ellerex.jianantong.data.model.FileItem;

class ImageSelectClickListener implements View.OnClickListener {
    final PhotoSourcePopup dialog;

    ImageSelectClickListener(PhotoSourcePopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The array is sized to the current image count, with a null list treated as empty, so the
        // loop below fills it exactly.
        String[] sourceArray = new String[FeedbackFragment.images == null ? 0
                : FeedbackFragment.images.size()];
        int i = 0;
        if (FeedbackFragment.images != null) {
            for (FileItem item : FeedbackFragment.images) {
                sourceArray[i] = item.getSourcePath();
                i++;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putInt("extra_max", 10 - sourceArray.length);
        bundle.putStringArray("alreadyChoosed", sourceArray);

        dialog.host.pickImage();
        dialog.dismiss();
    }
}
