/*
 * Turns the result message of a task delete request into a toast on TaskCenterFragment.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 删除任务结果处理器
 */
class DeleteResultHandler extends Handler {

    final TaskCenterFragment fragment;

    DeleteResultHandler(TaskCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message code 564 shows the success toast and 837 the failure toast; any other code is
        // ignored.
        switch (msg.what) {
            case 564:
                fragment.showToast("删除任务成功");
                break;
            case 837:
                fragment.showToast("删除任务失败");
                break;
        }
    }

}
