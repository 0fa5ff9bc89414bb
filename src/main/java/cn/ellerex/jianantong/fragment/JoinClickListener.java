/*
 * Add-participant button of the task-detail screen: it is refused with a toast once the task is
 * finished; otherwise it loads the task members with argument false.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class JoinClickListener implements View.OnClickListener {
    final TaskCenterdetailFragment fragment;

    JoinClickListener(TaskCenterdetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.taskFinished) {// 如果任务为完成状态,则让其返回
            fragment.showToast("当前任务为已完成状态,不能添加参与人!");
            return;
        }
        fragment.loadTaskMembers(false);
    }
}
