/*
 * One-shot layout listener that copies the source chooser's laid-out width into the fragment's
 * height field, then unregisters itself.
 */
package cn.ellerex.jianantong.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

/**
 * 左上角的选项卡的位置
 */
class WidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {

        // The chooser layout's width is stored in height once layout has produced a real
        // size.
        fragment.height = fragment.chooseSourceLayout.getWidth();

        // Before API 16 only removeGlobalOnLayoutListener exists. Removing the listener stops
        // later layout passes from overwriting the stored value.
        if (Build.VERSION.SDK_INT < 16) {
            fragment.chooseSourceLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            fragment.chooseSourceLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    final PendingRectifyFragment fragment;

    WidthLayoutListener(PendingRectifyFragment fragment) {
        this.fragment = fragment;
    }
}
