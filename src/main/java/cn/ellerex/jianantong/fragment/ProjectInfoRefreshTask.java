/*
 * Runnable that asks the fragment's requestHelper to reload the projects for userInfo's user
 * number under the app's name key.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.config.AppConfig;

class ProjectInfoRefreshTask implements Runnable {
    final ProjectInfoFragment fragment;

    ProjectInfoRefreshTask(ProjectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestHelper.getProjectInfoByUserNumber(AppConfig.APP_NAME_KEY, fragment.userInfo.getUserNumber());
    }
}
