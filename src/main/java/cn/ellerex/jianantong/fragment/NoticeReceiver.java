package cn.ellerex.jianantong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.ellerex.jianantong.utils.LogUtil;

/**
 * 接收公告广播：带有推送消息时，重新执行首页的推送跳转
 */
class NoticeReceiver extends BroadcastReceiver {
    final HomePageFragment homePage;

    NoticeReceiver(HomePageFragment homePageFragment) {
        this.homePage = homePageFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("message");
        if (message != null && !message.isEmpty()) {
            LogUtil.debug("test", "notice stringExtra =" + message);
            // Calls the fragment's onResume directly to rerun its push handling; a null or empty
            // message does nothing.
            this.homePage.onResume();
        }
    }
}
