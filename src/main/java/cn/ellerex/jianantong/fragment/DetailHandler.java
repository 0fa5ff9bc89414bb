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

            // Hides the bottom bar and both toggles and also makes them unclickable, so invisible
            // views take no taps.
            case 4095:
                fragment.bottomHidden = true;
                fragment.bottomBar.setVisibility(View.INVISIBLE);
                fragment.bottomBar.setClickable(false);
                fragment.primaryToggle.setVisibility(View.INVISIBLE);
                fragment.secondaryToggle.setVisibility(View.INVISIBLE);
                fragment.primaryToggle.setClickable(false);
                fragment.secondaryToggle.setClickable(false);
                break;

        }
    }

}
