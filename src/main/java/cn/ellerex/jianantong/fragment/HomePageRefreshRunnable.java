/*
 * Acts only if the home page's refreshing flag is still set when it runs: it schedules a
 * RequestManager cleanup and, if the loading dialog is still on screen, reports the request as
 * failed.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.http.RequestManager;

class HomePageRefreshRunnable implements Runnable {
    final HomePageFragment homePage;

    HomePageRefreshRunnable(HomePageFragment homePageFragment) {
        this.homePage = homePageFragment;
    }

    @Override
    public void run() {
        if (this.homePage.refreshing) {
            RequestManager.scheduleCleanup(true);
            if (this.homePage.loadingDialog != null && this.homePage.loadingDialog.isShowing()) {
                this.homePage.onRequestFailed();
            }
        }
    }
}
