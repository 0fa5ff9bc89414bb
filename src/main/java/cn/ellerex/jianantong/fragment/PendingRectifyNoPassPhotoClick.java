/*
 * The album button handler for the photo popup. It collects the source paths of the fragment's
 * pending photos and works out how many more may be picked out of ten. It then opens PhotoFragment
 * for a result with both values and closes the popup.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;

import cn.ellerex.jianantong.data.model.FileItem;

class PendingRectifyNoPassPhotoClick implements View.OnClickListener {
    final PendingRectifyNoPassPhotoPopup popup;

    PendingRectifyNoPassPhotoClick(PendingRectifyNoPassPhotoPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        String[] paths = null;
        int extraMax;
        // A null pendingPhotos gives an empty array, so PhotoFragment always receives a non-null
        // list of already chosen paths.
        if (popup.fragment.pendingPhotos != null)
            paths = new String[popup.fragment.pendingPhotos.size()];
        else
            paths = new String[0];
        int i = 0;
        // Copies each pending photo's source path; there is nothing to copy when pendingPhotos
        // is null.
        if (popup.fragment.pendingPhotos != null) {
            for (FileItem fileItem : popup.fragment.pendingPhotos) {
                paths[i] = fileItem.getSourcePath();
                i++;
            }
        }

        // For example, 3 pending photos give extraMax 7. With 10 or more pending photos the value
        // is 0 or less.
        extraMax = 10 - paths.length;
        //原先已经选择了paths.length张了, 这次最多能选 10-paths.length


        Bundle b = new Bundle();
        b.putInt("extra_max", extraMax);
        b.putStringArray("alreadyChoosed", paths);
        // The pick result comes back to the fragment under PhotoFragment.REQUEST_CODE_SELECT.
        popup.fragment.addFragmentForResult(new PhotoFragment(), b, PhotoFragment.REQUEST_CODE_SELECT);
        popup.dismiss();
    }
}
