/*
 * Album button handler for the photo popup: collects the source paths of the fragment's already
 * selected photos, opens PhotoFragment for a result with those paths and the remaining quota, then
 * closes the popup.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;

import cn.ellerex.jianantong.data.model.FileItem;

class PhotoPopupAlbumListener implements View.OnClickListener {

    final SSSCompletePhotoPopup popup;

    PhotoPopupAlbumListener(SSSCompletePhotoPopup popup) {
        this.popup=popup;
    }

    @Override
    public void onClick(View v) {
        String[] alreadyChoosed = new String[popup.fragment.selectedPhotos == null ? 0 : popup.fragment.selectedPhotos.size()];
        int i = 0;
        for (FileItem item : popup.fragment.selectedPhotos) {
            alreadyChoosed[i++] = item.getSourcePath();
        }
        Bundle extra = new Bundle();
        // Remaining quota under a cap of 10; with 3 photos already selected, extra_max is 7.
        extra.putInt("extra_max", 10 - popup.fragment.selectedPhotos.size()); // 可选照片的最大个数为10
        extra.putStringArray("alreadyChoosed", alreadyChoosed);
        popup.fragment.addFragmentForResult(new PhotoFragment(), extra, PhotoFragment.REQUEST_CODE_SELECT); // 选用相册里的照片
        popup.dismiss();
    }
}
