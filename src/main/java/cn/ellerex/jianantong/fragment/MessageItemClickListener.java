/*
 * Opens a tapped project message. It marks the message read in the local unread records, opens the
 * message's web page in PublicWebViewFragment, and, if the content state is "0", also tells the
 * server. One second later MessageReadRunnable marks the item read in memory and redraws the list.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.sqldb.UnreadRecordDao;
import cn.ellerex.jianantong.utils.LogUtil;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final ProjectMessageFragment fragment;

	MessageItemClickListener(ProjectMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {

		// A null or empty list ignores the tap; otherwise the position is used directly as an
		// index into messageList.
		if (fragment.messageList != null && fragment.messageList.size() > 0) {
			fragment.logDebug(fragment.messageList.get(position).getTitle());
			// The local record is keyed by user ID, the project-messages menu ID and the message
			// ID, and its state is set to "1".
			UnreadRecordDao.updateReadingState(fragment.userInfo.getUserId(),
					AppConfig.MENU_PROJECT_MESSAGES_ID, fragment.messageList.get(position)
							.getID(), "1");
			fragment.addFragmentForResult(
					new PublicWebViewFragment(
							"项目消息",
							"http://www.service.example/jatapi/FileHtml/Article.html?"
									+ "ID=" + fragment.messageList.get(position).getID()
							        + "&MsgType="+  AppConfig.MENU_PROJECT_MESSAGES_ID), null,
					PublicWebViewFragment.REQUEST_CODE);
			// equals is called on getContentState(), so a null state throws here; only a state of
			// "0" leads to the server call.
			if (fragment.messageList.get(position).getContentState().equals("0")) {
				fragment.requestHelper.updateMsgStatus(fragment.userInfo.getUserNumber(),fragment.messageList.get(position).getID(), AppConfig.MENU_PROJECT_MESSAGES_ID, "1");
				LogUtil.debug("test", "更新状态 未读状态调接口");
			}
		
			LogUtil.debug("test", "更新状态  已读状态未调接口");
			
			// 延迟标记为已读并刷新列表
			fragment.mainHandler.postDelayed(new MessageReadRunnable(this, position), 1000);
		}
	}

}
