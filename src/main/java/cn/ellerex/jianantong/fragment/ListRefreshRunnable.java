/*
 * Refreshes the pending list. It reads the pending divider's position in the window, invalidates
 * the adapter and sizes the list in FULL_SCREEN_REDUCE_HEIGHT mode, offset by that line's y.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.utils.ListViewHeights;
import cn.ellerex.jianantong.utils.LogUtil;

/**
 * 刷新待整改的列表
 */
class ListRefreshRunnable implements Runnable {

    @Override
    public void run() {
        fragment.pendingDrawLine.getLocationInWindow(location);
        fragment.pendingAdapter.notifyDataSetInvalidated();

        // Resizing errors are caught and dropped; the adapter has already been invalidated by
        // then.
        try {

            ListViewHeights.setListViewHeight(fragment.pendingListView, ListViewHeights.FULL_SCREEN_REDUCE_HEIGHT, location[1]);

        } catch (Exception e) {
        }
        LogUtil.debug("test", "notifyDataSetChanged 执行");
    }

    final PendingRectifyFragment fragment;
    private final int[] location;

    ListRefreshRunnable(PendingRectifyFragment fragment, int[] location) {
        this.fragment = fragment;
        this.location = location;
    }
}
