/*
 * A one-shot global layout listener. On the first layout pass it reads the bottom layout's height
 * and lets ListViewHeights size the memorandum list from it. If the value returned is larger than
 * the screen space above that layout, it posts MemorandumBottomMarginRunnable to add a bottom
 * margin. Then it unregisters itself so it does not run on later passes.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import cn.ellerex.jianantong.utils.ListViewHeights;
import cn.ellerex.jianantong.utils.LogUtil;

class MemorandumLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MemorandumFragment fragment;
    private final RelativeLayout layout;
    private int keyboardHeight;

    MemorandumLayoutListener(MemorandumFragment fragment, RelativeLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        final int height = layout.getHeight();
        LogUtil.debug("test", "fmBottomRelative height =" + height);
        try {
            // If this throws, keyboardHeight keeps its initial 0, because the listener runs only
            // once.
            keyboardHeight = ListViewHeights.setListViewHeight(fragment.listView, ListViewHeights.ITEM_TOTAL_HEIGHT, height);
        } catch (Exception e) {
        }
        // For example, with screenHeight 1920 and height 200, a returned 1800 is larger than 1720,
        // so the margin runnable is posted.
        if (keyboardHeight > fragment.screenHeight - height) {
            // Posting moves the layout-param change out of the layout pass that is running now.
            fragment.listView.post(new MemorandumBottomMarginRunnable(this, height));
        }
        // Below API 16 only the older removeGlobalOnLayoutListener name exists, so the call is
        // chosen by SDK level.
        if (Build.VERSION.SDK_INT < 16) {
            layout.getViewTreeObserver().removeGlobalOnLayoutListener(
                    this);
        } else {
            layout.getViewTreeObserver().removeOnGlobalLayoutListener(
                    this);
        }
    }
}
