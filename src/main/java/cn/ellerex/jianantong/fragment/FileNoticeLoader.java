package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.config.AppConfig;

/**
 * Runnable that asks the server for the file-notice list of the current user, using message type
 * MENU_FILE_NOTICES_ID.
 */
class FileNoticeLoader implements Runnable {
	final FileNoticeFragment fragment;

	FileNoticeLoader(FileNoticeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.requestHelper.getNotificationInfoList(AppConfig.APP_NAME_KEY,
				fragment.userInfo.getUserNumber(),
				AppConfig.MENU_FILE_NOTICES_ID);
	}
}
