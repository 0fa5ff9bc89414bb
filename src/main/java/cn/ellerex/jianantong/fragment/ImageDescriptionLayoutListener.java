/*
 * One-shot global layout listener that copies the measured width of projectPartLayout into the
 * fragment's popupWidth, then unregisters itself so later layout passes don't run it again.
 */
package cn.ellerex.jianantong.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

class ImageDescriptionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProjectImageProgressAddDescriptionFragment fragment;

    ImageDescriptionLayoutListener(ProjectImageProgressAddDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        fragment.popupWidth = fragment.projectPartLayout.getWidth();
        // API levels below 16 offer only the older removeGlobalOnLayoutListener name; both calls
        // remove this listener.
        if (Build.VERSION.SDK_INT < 16) {
            fragment.projectPartLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            fragment.projectPartLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
