/*
 * Runnable that requests the system-message notification list for the current user number under
 * the app key and the system-messages menu ID.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.config.AppConfig;

class SystemMessageSyncTask implements Runnable {
	
	final SystemMessageFragment fragment;
	
	SystemMessageSyncTask(SystemMessageFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.requestHelper.getNotificationInfoList(
				AppConfig.APP_NAME_KEY,
				fragment.userInfo.getUserNumber(),
				AppConfig.MENU_SYSTEM_MESSAGES_ID);
	}
}
