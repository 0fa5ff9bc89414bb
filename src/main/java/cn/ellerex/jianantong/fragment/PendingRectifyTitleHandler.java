/*
 * Handler on the given looper that sets the fragment's title from message codes. what 1 shows
 * "整改完成", what 2 shows "待整改", and any other code is ignored.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PendingRectifyTitleHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.setTitleText("整改完成");
                break;
            case 2:
                fragment.setTitleText("待整改");
                break;
        }
    }

    final PendingRectifyFragment fragment;

    PendingRectifyTitleHandler(PendingRectifyFragment fragment, Looper mainLooper) {
        super(mainLooper);
        this.fragment = fragment;
    }
}
