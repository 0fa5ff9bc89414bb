/*
 * One-shot global layout listener that stores the width of pendingRectifyLayout in the fragment's
 * popupWidth, then removes itself from the view tree observer.
 */
package cn.ellerex.jianantong.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

class ProjectInfoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProjectInfoFragment fragment;

    ProjectInfoLayoutListener(ProjectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        fragment.popupWidth = fragment.pendingRectifyLayout.getWidth();
        // Below API level 16, only the older removeGlobalOnLayoutListener method exists.
        if (Build.VERSION.SDK_INT < 16) {
            fragment.pendingRectifyLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            fragment.pendingRectifyLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
