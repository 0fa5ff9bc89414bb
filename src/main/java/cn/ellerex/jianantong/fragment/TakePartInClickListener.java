/*
 * Opens the take-part-in screen for the current task, passing its task number under key TaskNumber
 * with request code 1. Without a task, or with a null or empty task number, it shows a toast
 * instead.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;

class TakePartInClickListener implements View.OnClickListener {
    final TaskCenterdetailFragment fragment;

    TakePartInClickListener(TaskCenterdetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.taskModel == null
                || fragment.taskModel.getTaskNumber() == null
                || fragment.taskModel.getTaskNumber().isEmpty()) {
            fragment.showToast("当前无任务信息");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("TaskNumber", fragment.taskModel.getTaskNumber());
        fragment.addFragmentForResult(new TaskCenterTakePartInFragment(),
                bundle, 1);
    }
}
