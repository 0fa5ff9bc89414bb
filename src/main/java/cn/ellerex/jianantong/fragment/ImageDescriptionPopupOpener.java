/*
 * Click listener that drops the fragment's project popup down directly below chooseProjectLayout
 * with zero offset, then calls update so the popup's current settings take effect.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class ImageDescriptionPopupOpener implements View.OnClickListener {
    final ProjectImageProgressAddDescriptionFragment fragment;

    ImageDescriptionPopupOpener(ProjectImageProgressAddDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.projectPopup.showAsDropDown(fragment.chooseProjectLayout, 0, 0);
        fragment.projectPopup.update();
    }
}
