/*
 * Shows or hides the no-task placeholder of the task list together with its two divider lines.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

import cn.ellerex.jianantong.R;

/**
 * 任务列表适配器空数据显示理器
 */
class TaskCenterEmptyListener implements TaskCenterAdapterCallback {

    final TaskCenterFragment fragment;

    TaskCenterEmptyListener(TaskCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void showEmptyView() {
        // When the list is empty, the lines are set to GONE and free their space. showListView
        // hides the placeholder with INVISIBLE, which keeps its space in the layout.
        fragment.findView(R.id.tccNoTask).setVisibility(View.VISIBLE);
        fragment.findView(R.id.tccNotaskLine1).setVisibility(View.GONE);
        fragment.findView(R.id.tccNotaskLine2).setVisibility(View.GONE);
    }

    @Override
    public void showListView() {
        fragment.findView(R.id.tccNoTask).setVisibility(View.INVISIBLE);
        fragment.findView(R.id.tccNotaskLine1).setVisibility(View.VISIBLE);
        fragment.findView(R.id.tccNotaskLine2).setVisibility(View.VISIBLE);
    }

}
