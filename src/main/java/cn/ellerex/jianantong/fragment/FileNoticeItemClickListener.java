/*
 * Handles a tap on a file notice. It marks the notice read in both local stores, opens its article
 * in a web view page for a result, and tells the server only if the notice was still unread. One
 * second later the in-memory state is flipped and the list is redrawn. The tapped position is used
 * as an index into fragment.notices, so the list on screen must be that same list.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.sqldb.MsgAndFileDao;
import cn.ellerex.jianantong.sqldb.UnreadRecordDao;
import cn.ellerex.jianantong.utils.LogUtil;

class FileNoticeItemClickListener implements AdapterView.OnItemClickListener {
	final FileNoticeFragment fragment;

	FileNoticeItemClickListener(FileNoticeFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A null or empty list means there is nothing to open, so the tap does nothing.
		if (this.fragment.notices != null && this.fragment.notices.size() > 0) {
			this.fragment.logDebug(this.fragment.notices.get(position)
					.getTitle());
			// 首先执行本地更新
			MsgAndFileDao.updateReadingStatus(this.fragment.userInfo
					.getUserId(), this.fragment.notices.get(position)
					.getAPPMENUID(), this.fragment.notices.get(position)
					.getID(), "1");
			this.fragment.noticeAdapter.notifyDataSetInvalidated();

			LogUtil.debug("test", "getContentIDurl=http://www.portal.example/jatapi/"
					+ "FileHtml/Article.html?ID="
					+ this.fragment.notices.get(position).getID());
			// The page opens for a result with PublicWebViewFragment.REQUEST_CODE and no args; the
			// notice ID and the file-notice menu id travel in the query string.
			this.fragment.addFragmentForResult(new PublicWebViewFragment(
					"文件通知", "http://www.portal.example/jatapi/" + "FileHtml/Article.html?ID="
							+ this.fragment.notices.get(position).getID()
							+ "&MsgType=" + AppConfig.MENU_FILE_NOTICES_ID),
					null, PublicWebViewFragment.REQUEST_CODE);
			UnreadRecordDao.updateReadingState(this.fragment.userInfo
					.getUserId(), AppConfig.MENU_FILE_NOTICES_ID,
					this.fragment.notices.get(position).getID(),
					"1");
			// 再执行服务器更新
			if (this.fragment.notices.get(position).getContentState().equals(
					"0")) {
				// The state is read before the delayed ReadStatusUpdater sets it to "1", so the
				// server call is made only while the notice is still unread in memory.
				this.fragment.requestHelper.updateMsgStatus(
						this.fragment.userInfo.getUserNumber(),
						this.fragment.notices.get(position).getID(),
						AppConfig.MENU_FILE_NOTICES_ID,
						"1");
				LogUtil.debug("test", "更新状态 未读状态调接口");
			}
			LogUtil.debug("test", "更新状态  已读状态未调接口");
			// 延迟1秒后将该条标记为已读并刷新列表
			this.fragment.mainHandler.postDelayed(new ReadStatusUpdater(this,
					position), 1000L);
		}
	}
}
