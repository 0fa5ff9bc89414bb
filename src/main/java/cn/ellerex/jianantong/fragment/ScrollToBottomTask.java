/*
 * Scrolls the task-detail page to its very bottom; ListLayoutListener posts it to the scroll view
 * so it runs after the list has been resized.
 */
package cn.ellerex.jianantong.fragment;

import android.widget.ScrollView;

import cn.ellerex.jianantong.utils.LogUtil;

class ScrollToBottomTask implements Runnable {
    final ListLayoutListener layoutListener;

    ScrollToBottomTask(ListLayoutListener listLayoutListener) {
        layoutListener = listLayoutListener;
    }

    public void run() {
        layoutListener.fragment.scrollView
                .fullScroll(ScrollView.FOCUS_DOWN);
        LogUtil.debug("test","taskcenter 滚动到底部");
    }
}
