/*
 * Dispatches messages posted to the add-task screen: what 291 calls host.resetForm, what 292 calls
 * host.saveTask(false), and any other code is ignored.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Handler;
import android.os.Message;

class AddTaskHandler extends Handler {
    final TaskCenterAddTaskFragment host;

    AddTaskHandler(TaskCenterAddTaskFragment host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 291: {
                host.resetForm();
                break;
            }

            case 292: {
                host.saveTask(false);
                break;
            }
        }
    }
}
