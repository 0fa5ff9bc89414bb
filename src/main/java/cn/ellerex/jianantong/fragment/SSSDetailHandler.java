/*
 * Handler on a given looper acting on the detail fragment: message 2 sets one title text, message
 * 1 another, message 291 dismisses the fragment, and other values are ignored.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SSSDetailHandler extends Handler {

    final PendingRectifySSSDetailFragment fragment;

    SSSDetailHandler(PendingRectifySSSDetailFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                fragment.setTitleText("待整改");
                break;
            case 1:
                fragment.setTitleText("整改完成");
                break;
            case 291:
                fragment.dismiss();
                break;
        }
    }
}
