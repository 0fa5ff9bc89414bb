/*
 * Timer tick that moves its work to the UI thread by posting HomePageTimerTaskRunnable through
 * runOnUiThread, and skips the tick when the fragment has no activity.
 */
package cn.ellerex.jianantong.fragment;

import java.util.TimerTask;

class HomePageTimerTask extends TimerTask {
    final HomePageFragment homePage;

    HomePageTimerTask(HomePageFragment homePageFragment) {
        this.homePage = homePageFragment;
    }

    @Override
    public void run() {
        if (this.homePage.getActivity() != null) {
            this.homePage.getActivity().runOnUiThread(new HomePageTimerTaskRunnable(this));
        }
    }
}
