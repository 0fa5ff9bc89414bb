/*
 * A long press on a task row opens a confirm dialog. Confirming hands the row position to
 * TaskDeleteConfirmListener, while the cancel button has no callback.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.ellerex.jianantong.dialog.JsAlertDialog;

/**
 * 任务列表每一项长按监听器
 */
class TaskItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final TaskCenterFragment fragment;

    TaskItemLongClickListener(TaskCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        JsAlertDialog deleteConfirm = new JsAlertDialog(fragment.getActivity(),
                "确定要删除当前任务?", "", "取消", null, "确定", new TaskDeleteConfirmListener(this, position));
        // Returning true consumes the long press, so a normal item click does not also fire.
        return true;
    }

}
