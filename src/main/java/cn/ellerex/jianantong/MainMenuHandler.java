/*
 * Handles messages for MainActivity. Only the what code 241 does anything: it calls
 * showContextMenu on what activity.a() returns and logs. Any other code is ignored.
 */
package cn.ellerex.jianantong;

import android.os.Handler;
import android.os.Message;

import cn.ellerex.jianantong.utils.LogUtil;

class MainMenuHandler extends Handler {
    final MainActivity activity;

    MainMenuHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 241:
                activity.a().showContextMenu();
                LogUtil.debug("test", "初始化时从菜单回到主页 已经执行");
                break;
        }
    }
}
