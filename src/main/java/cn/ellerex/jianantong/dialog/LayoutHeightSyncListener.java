/*
 * One-shot global layout listener that copies a source view's laid-out height into a target view's
 * layout params and then unregisters itself.
 */
package cn.ellerex.jianantong.dialog;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class LayoutHeightSyncListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View targetView;
    private final View sourceView;
    final JsAlertDialog dialog;

    LayoutHeightSyncListener(JsAlertDialog dialog, View view1, View view2) {
        this.dialog = dialog;
        this.sourceView = view1;
        this.targetView = view2;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // This runs after layout, so getHeight is the real pixel height rather than 0; if the
        // target has no layout params, nothing is copied.
        int height = sourceView.getHeight();//获取高度
        final ViewGroup.LayoutParams lp = targetView.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            targetView.setLayoutParams(lp);
        }

        // Removing the listener stops the copy from repeating on every later layout, including the
        // one setLayoutParams triggers; below SDK 16 the older method name is used.
        if (Build.VERSION.SDK_INT < 16) {
            sourceView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            sourceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
