/*
 * Sends a request for the dates of completed notifications through the fragment's request helper,
 * passing the app key, the current user's number and the message string it was built with.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.config.AppConfig;

class CompletedDatesQueryRunnable implements Runnable {

    @Override
    public void run() {
        fragment.requestHelper.getNotificationCompleteDates(AppConfig.APP_NAME_KEY, fragment.userInfo.getUserNumber(), message);
    }

    final PendingRectifyFragment fragment;
    private final String message;

    CompletedDatesQueryRunnable(PendingRectifyFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }
}
