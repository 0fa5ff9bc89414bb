/*
 * Confirm callback for saving. When checkContentIsEmpty returns false and no file has been
 * uploaded, it submits the task text, sets saving and disables the save control. Otherwise it
 * calls saveTask(false).
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;
import cn.ellerex.jianantong.utils.LogUtil;

class TaskSubmitListener implements PositiveCallback {
    final TaskCenterAddTaskFragment host;

    TaskSubmitListener(TaskCenterAddTaskFragment host) {
        this.host = host;
    }

    @Override
    public void onPositive() {
        // 输入合法且文件未上传时提交任务信息
        if (!host.checkContentIsEmpty()) {
            // When fileUploaded is already true, this branch does nothing.
            if (!host.fileUploaded) {
                host.submitTaskInfo();
                host.saving = true;
                host.setSaveEnabled(false);
                LogUtil.debug("test", "taskcenter 保存 无文件 点击了 taskAddTaskInfo ");
            }
        } else {
            host.saveTask(false);
        }
    }
}
