package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * Opens the take-part-in screen for the current task, keyed by its task number.
 */
class TakePartInClickListener implements View.OnClickListener {
    final TaskCenterdetailFragment fragment;

    TakePartInClickListener(TaskCenterdetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A missing task, a null number or an empty number all stop here with a message.
        if (fragment.taskInfo == null
                || fragment.taskInfo.getTaskNumber() == null
                || fragment.taskInfo.getTaskNumber().isEmpty()) {
            fragment.showMessage("当前无任务信息");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("TaskNumber", fragment.taskInfo.getTaskNumber());
        // The task number travels under the "TaskNumber" key.
        fragment.openFragment(new TaskCenterTakePartInFragment(),
                bundle, 1);
    }
}
