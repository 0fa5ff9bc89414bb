/*
 * Runnable that asks the self-check fragment's request helper to reload project info for the
 * current user number under AppConfig.APP_NAME_KEY.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.config.AppConfig;

class SelfCheckReloadRunnable implements Runnable {

	final ProjectSelfCheckFragment fragment;

	SelfCheckReloadRunnable(ProjectSelfCheckFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.requestHelper.getProjectInfoByUserNumber(AppConfig.APP_NAME_KEY,
				fragment.userInfo.getUserNumber());
	}

}
