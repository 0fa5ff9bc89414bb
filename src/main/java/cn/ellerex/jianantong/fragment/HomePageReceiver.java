/*
 * Broadcast receiver that reloads the home page by calling its onResume directly. Only an intent
 * whose ReceiverFunction extra is exactly the string ReceiverFunction does this; a missing extra
 * gives null and is ignored.
 */
package cn.ellerex.jianantong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.ellerex.jianantong.utils.LogUtil;

class HomePageReceiver extends BroadcastReceiver {
    final HomePageFragment homePage;

    HomePageReceiver(HomePageFragment homePageFragment) {
        this.homePage = homePageFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String ReceiverInfor = intent.getStringExtra("ReceiverFunction");
        if (ReceiverInfor != null && !ReceiverInfor.isEmpty() && ReceiverInfor.equals("ReceiverFunction")) {
            LogUtil.debug("test", "homePagePublicReceiver stringExtra =" + ReceiverInfor);
            this.homePage.onResume();
        }
    }
}
