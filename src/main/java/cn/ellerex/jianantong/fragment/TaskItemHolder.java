/*
 * Caches the text views and the two row sections of one task list item, so TaskCenterAdapter can
 * reuse rows without looking up views again.
 */
package cn.ellerex.jianantong.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

//      任务列表item模板引用容器
class TaskItemHolder {

    TextView nameView;
    TextView itemNameView;
    TextView taskContentView;
    TextView timeView;
    LinearLayout layoutFirst;
    LinearLayout layoutSecond;

    final TaskCenterAdapter adapter;

    TaskItemHolder(TaskCenterAdapter adapter) {
        this.adapter = adapter;
    }

}
