/*
 * Runnable that requests the notification list for the project-messages menu id, using userInfo's
 * user number under the app's name key.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.config.AppConfig;

class ProjectMessageRefreshTask implements Runnable {
    final ProjectMessageFragment fragment;

    ProjectMessageRefreshTask(ProjectMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestHelper.getNotificationInfoList(AppConfig.APP_NAME_KEY, fragment.userInfo.getUserNumber(), AppConfig.MENU_PROJECT_MESSAGES_ID);
    }
}
