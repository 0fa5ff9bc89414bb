/*
 * Opens the photo picker from the patrol popup. It passes the paths already chosen and how many
 * more may be picked, then closes the popup.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;

import cn.ellerex.jianantong.data.model.FileItem;

class PatrolPhotoAlbumListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // A null imageItems list counts as zero chosen images.
        String imagePaths[] = new String[popup.fragment.imageItems == null ? 0 : popup.fragment.imageItems.size()];
        int i = 0;
        if (popup.fragment.imageItems != null) for (FileItem item : popup.fragment.imageItems) {
            imagePaths[i] = item.getSourcePath();
            i++;
        }

        Bundle bundle = new Bundle();
        // Caps the total at 10 images: with 3 already chosen, extra_max is 7.
        bundle.putInt("extra_max", 10 - imagePaths.length);
        bundle.putStringArray("alreadyChoosed", imagePaths);
        popup.fragment.addFragmentForResult(new PhotoFragment(), bundle, PhotoFragment.REQUEST_CODE_SELECT);
        popup.dismiss();


    }

    final PatrolPhotoPopup popup;

    PatrolPhotoAlbumListener(PatrolPhotoPopup popup) {
        this.popup = popup;
    }
}
