/*
 * Requests the notification list for the current user with the given content string. It then
 * stores the flag in the fragment's refreshPending field.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.config.AppConfig;

class UpdateRunnable implements Runnable {

    @Override
    public void run() {
        fragment.requestHelper.getNotificationInfoList(AppConfig.APP_NAME_KEY, fragment.userInfo.getUserNumber(), content);
        // The flag is stored only after the request call has returned.
        fragment.refreshPending = this.flag;
    }

    final PendingRectifyFragment fragment;
    private final String content;
    private final boolean flag;

    UpdateRunnable(PendingRectifyFragment fragment, String content, boolean flag) {
        this.fragment = fragment;
        this.content = content;
        this.flag = flag;
    }
}
