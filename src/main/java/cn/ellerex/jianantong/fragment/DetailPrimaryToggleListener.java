/*
 * Switches the task log page between its empty placeholder and the log list when the log adapter
 * reports whether it has rows.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

import cn.ellerex.jianantong.data.adapter.TaskLogCallback;

class DetailPrimaryToggleListener implements TaskLogCallback {

    final TaskCenterdetailFragment fragment;

    DetailPrimaryToggleListener(TaskCenterdetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onEmpty() {
        // Nothing changes unless all three views are already bound, so calls that arrive before
        // the page layout is set up are ignored.
        if (fragment.noLogLayout != null
                && fragment.taskLogListView != null
                && fragment.noLogLine != null) {
            /*
             * 显示空白视图，隐藏列表和其容器
			 */
            fragment.noLogLayout.setVisibility(View.VISIBLE);
            fragment.taskLogListView.setVisibility(View.INVISIBLE);
            fragment.noLogLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNotEmpty() {
        // Only the placeholder and the list trade visibility here, and noLogLine is invisible in
        // both states.
        if (fragment.noLogLayout != null
                && fragment.taskLogListView != null
                && fragment.noLogLine != null) {
			/*
			 * 隐藏空白视图，显示列表，容器保持隐藏
			 */
            fragment.noLogLayout.setVisibility(View.INVISIBLE);
            fragment.taskLogListView.setVisibility(View.VISIBLE);
            fragment.noLogLine.setVisibility(View.INVISIBLE);
        }
    }

}
