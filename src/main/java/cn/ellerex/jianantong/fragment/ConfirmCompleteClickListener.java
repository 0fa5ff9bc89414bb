/*
 * Handles the complete-task button on the task-detail screen. A task already marked finished only
 * gets a toast; otherwise a non-cancellable dialog asks for confirmation, and its confirm button
 * calls completeTask through ConfirmCompleteCallback.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

import cn.ellerex.jianantong.dialog.JsAlertDialog;

class ConfirmCompleteClickListener implements View.OnClickListener {
    final TaskCenterdetailFragment fragment;

    ConfirmCompleteClickListener(TaskCenterdetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.taskFinished) {// 如果任务为完成状态,则让其返回
            fragment.showToast("任务状态已更新为完成，请勿重复提交！");
            return;
        }
        new JsAlertDialog(fragment.getActivity(), "提示", "确定任务已经完成?","取消", null, "确定",
                new ConfirmCompleteCallback(this))
                .setCancelable(false);// 不可取消dialog
    }
}
