/*
 * Runs on the UI thread and shows the home page's next notice, reaching the page through the timer
 * task's field.
 */
package cn.ellerex.jianantong.fragment;

class HomePageTimerTaskRunnable implements Runnable {
    final HomePageTimerTask timerTask;

    HomePageTimerTaskRunnable(HomePageTimerTask homePageTimerTask) {
        this.timerTask = homePageTimerTask;
    }

    @Override
    public void run() {
        this.timerTask.homePage.showNextNotice();
    }
}
