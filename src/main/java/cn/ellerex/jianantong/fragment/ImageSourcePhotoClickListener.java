/*
 * Album button of ImageSourcePopupWindow. It collects the source paths of the images already in
 * the shared mDataList, opens PhotoFragment for a result with those paths and the remaining slot
 * count, then dismisses the popup.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;

import cn.ellerex.jianantong.data.model.FileItem;

class ImageSourcePhotoClickListener implements View.OnClickListener {
    final ImageSourcePopupWindow popup;

    ImageSourcePhotoClickListener(ImageSourcePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        String[] alreadyChoosed = null;
        if (ProjectImageProgressAddDescriptionFragment.mDataList == null) {
            alreadyChoosed = new String[0];
        } else {
            alreadyChoosed = new String[ProjectImageProgressAddDescriptionFragment.mDataList.size()];
            int index = 0;
            for (FileItem imgItem : ProjectImageProgressAddDescriptionFragment.mDataList) {
                alreadyChoosed[index] = imgItem.getSourcePath();
                index++;
            }
        }
        Bundle alreadyBundle = new Bundle();
        // Ten slots minus those already taken: with 3 images chosen, extra_max is 7; a null list
        // counts as zero, giving 10.
        alreadyBundle.putInt("extra_max", 10 - alreadyChoosed.length);
        alreadyBundle.putStringArray("alreadyChoosed", alreadyChoosed);
        popup.fragment.addFragmentForResult(new PhotoFragment(), alreadyBundle, PhotoFragment.REQUEST_CODE_SELECT);
        popup.dismiss();
    }
}
