/*
 * Runnable that reloads the add-description form's data: it clears the load-finished flag, then
 * asks requestHelper for the user's projects and for the content profile under a fixed label.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.config.AppConfig;

class ImageDescriptionRefreshTask implements Runnable {
    final ProjectImageProgressAddDescriptionFragment fragment;

    ImageDescriptionRefreshTask(ProjectImageProgressAddDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setLoadFinished(false);
        fragment.requestHelper.getProjectInfoByUserNumber(AppConfig.APP_NAME_KEY, fragment.userInfo.getUserNumber());
        fragment.requestHelper.getProjectContentProfile("形象进度");
    }
}
