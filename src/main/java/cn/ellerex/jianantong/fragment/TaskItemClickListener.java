/*
 * Opens the detail page for a tapped task, passing the task model in a Bundle under the key
 * "mTaskCenterEntityModels".
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 任务列表每一项点击监听器
 */
class TaskItemClickListener implements AdapterView.OnItemClickListener {

    final TaskCenterFragment fragment;

    TaskItemClickListener(TaskCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        Bundle data = new Bundle();
        data.putSerializable("mTaskCenterEntityModels",
                fragment.taskList.get(i));
        // Started for a result with request code 819, so the list fragment can react when the
        // detail page returns.
        fragment.addFragmentForResult(new TaskCenterdetailFragment(), data,
                819);
    }

}
