/*
 * One-shot layout callback for the task-detail screen. After a layout pass it loads the given
 * items into whichever adapter belongs to the target list. It then resizes that list to its
 * content plus the bottom bar's height, scrolls the page to the bottom or top, and unregisters
 * itself from the bottom bar's tree observer.
 */
package cn.ellerex.jianantong.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.ListViewHeights;

import java.util.List;

class ListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TaskCenterdetailFragment fragment;
    private final boolean scrollToBottom;
    private final ListView listView;
    private final List items;

    ListLayoutListener(TaskCenterdetailFragment fragment, ListView listView, List items, boolean scrollToBottom) {
        this.fragment = fragment;
        this.listView = listView;
        this.items = items;
        this.scrollToBottom = scrollToBottom;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        int aar_height = fragment.bottomLayout.getHeight();
        // The list is matched by identity against the fragment's three lists; any other list gets
        // no new items but is still resized.
        if(listView == fragment.commentListView) {
            fragment.commentAdapter.refresh(items);
        } else if(listView == fragment.taskLogListView) {
            fragment.taskLogAdapter.replaceItems(items);
        } else if(listView == fragment.fileListView) {
            fragment.taskFileAdapter.replaceItems(items);
        }
        // Any failure while measuring is ignored, so the scroll and the unregistering below still
        // happen.
        try {
            ListViewHeights.setListViewHeight(listView,
                    ListViewHeights.ITEM_TOTAL_HEIGHT_ADD_HEIGHT, aar_height);
        } catch (Exception e) {
        }
        if(scrollToBottom){
            // Posted so the full scroll runs after this layout pass applies the new list height.
            fragment.scrollView.post(new ScrollToBottomTask(this));
        }else{
            fragment.scrollToTop();
            LogUtil.debug("test","taskcenter 滚动到原点");
        }

        if (Build.VERSION.SDK_INT < 16) {
            fragment.bottomLayout.getViewTreeObserver().removeGlobalOnLayoutListener(
                    this);
        } else {
            fragment.bottomLayout.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
        }
    }
}
