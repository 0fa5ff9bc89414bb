package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.config.AppConfig;

/**
 * Loads the current user's projects using the app key and the user number.
 */
class LoadUserProjectsRunnable implements Runnable {
    final TaskCenterAddTaskFragment host;

    LoadUserProjectsRunnable(TaskCenterAddTaskFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        // userInfo is read at run time and must be set before this is posted.
        host.requestHelper.getProjectInfoByUserNumber(AppConfig.APP_NAME_KEY, host.userInfo.getUserNumber());
    }
}
