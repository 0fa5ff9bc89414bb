/*
 * Turns an update-check result into a broadcast with action SHOWBADGEVIEW_HASNEWVERSION and a
 * boolean extra of the same name equal to isNeedUpdate, sent through the home page's activity to
 * any receiver registered for that action.
 */
package cn.ellerex.jianantong.fragment;

import android.content.Intent;

import cn.ellerex.jianantong.utils.UpdateStateListener;

class NewVersionBadgeListener implements UpdateStateListener {
    final HomePageFragment homePage;

    NewVersionBadgeListener(HomePageFragment homePageFragment) {
        this.homePage = homePageFragment;
    }

    @Override
    public void onNewVersionChecked(boolean isNeedUpdate) {
        Intent intent = new Intent();
        if (isNeedUpdate) {
            intent.putExtra("SHOWBADGEVIEW_HASNEWVERSION", true);
        } else {
            intent.putExtra("SHOWBADGEVIEW_HASNEWVERSION", false);
        }
        intent.setAction("SHOWBADGEVIEW_HASNEWVERSION");
        this.homePage.getActivity().sendBroadcast(intent);
    }
}
