/*
 * Item click handler for system messages. It marks the tapped message read in the local unread
 * store, opens it in a PublicWebViewFragment, and calls the server when the message was unread.
 * One second later it updates the shown list.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.sqldb.UnreadRecordDao;
import cn.ellerex.jianantong.utils.LogUtil;

class SystemMessageItemClickListener implements AdapterView.OnItemClickListener {
	
	final SystemMessageFragment fragment;
	
	SystemMessageItemClickListener(SystemMessageFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Clicks on a null or empty message list do nothing.
		if (fragment.messages == null || fragment.messages.size() <= 0)
			return;
		// 将消息状态更改为已经读取
		UnreadRecordDao.updateReadingState(fragment.userInfo.getUserId(),
				AppConfig.MENU_SYSTEM_MESSAGES_ID,
				fragment.messages.get(position).getID(),
				"1");
		
		// The page URL carries the message ID and the system-messages menu ID as query parameters.
		fragment.addFragmentForResult(new PublicWebViewFragment("系统消息",
				"http://www.portal.example/jatapi/FileHtml/Article.html?ID="
						+ fragment.messages.get(position).getID() + "&MsgType="
						+ AppConfig.MENU_SYSTEM_MESSAGES_ID),
				null, PublicWebViewFragment.REQUEST_CODE);
		// Only state "0" triggers the server call; a null state throws.
		if (fragment.messages.get(position).getContentState().equals("0")) {
			// 更新消息状态 为已读 调接口
			fragment.requestHelper.updateMsgStatus(fragment.userInfo.getUserNumber(),
					fragment.messages.get(position).getID(),
					AppConfig.MENU_SYSTEM_MESSAGES_ID,
					"1");
			LogUtil.debug("test", "更新状态 未读状态调接口");
		}
		LogUtil.debug("test", "更新状态  已读状态未调接口");
		// After 1000 ms the row's local state is set to "1" and the list is redrawn.
		fragment.mainHandler.postDelayed(new SystemMessageMarkReadTask(this, position), 1000);			
	}
}
