/*
 * Handles messages for the task detail page on the thread that created the Handler; message 4095
 * marks the task as finished.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 详情页面消息处理器
 */
class DetailHandler extends Handler {

    final TaskCenterdetailFragment fragment;

    DetailHandler(TaskCenterdetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 4095:
                // Sets taskFinished and hides and disables the bottom bar and both of its action
                // areas, so the discuss and complete actions can no longer be tapped.
                fragment.taskFinished = true;
                fragment.bottomLayout.setVisibility(View.INVISIBLE);
                fragment.bottomLayout.setClickable(false);
                fragment.joinDiscussLayout.setVisibility(View.INVISIBLE);
                fragment.taskCompleteLayout.setVisibility(View.INVISIBLE);
                fragment.joinDiscussLayout.setClickable(false);
                fragment.taskCompleteLayout.setClickable(false);
                break;

        }
    }

}
