/*
 * Refreshes the completed list. It reads the divider line's position in the window, invalidates
 * the adapter, then resizes the list view using that position.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.utils.ListViewHeights;
import cn.ellerex.jianantong.utils.LogUtil;

/**
 * 已完成的刷新列表
 */
class ListRefreshLogRunnable implements Runnable {

    @Override
    public void run() {
        // location is the caller's array; index 1, the line's y in the window, is passed as the
        // offset to the height calculation.
        fragment.completedDrawLine.getLocationInWindow(location);//获取线的位置


        LogUtil.debug("test", "文件通知 获取数据库 为空 run2 =" + String.valueOf(fragment.completedItems == null));

        fragment.completedAdapter.notifyDataSetInvalidated();

        // Any failure while resizing is swallowed, so the list keeps its previous height.
        try {

            ListViewHeights.setListViewHeight(fragment.completedListView, ListViewHeights.ITEM_TOTAL_HEIGHT_ADD_HEIGHT, location[1]);

        } catch (Exception e) {
        }
        LogUtil.debug("test", "notifyDataSetChanged 执行");
    }

    final PendingRectifyFragment fragment;
    private final int[] location;

    ListRefreshLogRunnable(PendingRectifyFragment fragment, int[] location) {
        this.fragment = fragment;
        this.location = location;
    }
}
