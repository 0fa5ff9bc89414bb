/*
 * Shows the settings screen with two entries: one opens the new-message notification settings and
 * the other requests a version check through requestHelper. onAsyncComplete treats request code 1
 * as a version reply and hands a successful one to AppUpdater together with updateCallback. A
 * badge on the update entry is shown or hidden from the stored "key_hasnewsoftware" flag, which is
 * read when the views are set up.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.VersionEntityModel;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.utils.AppUpdater;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.SharedPrefs;
import cn.ellerex.jianantong.utils.UpdateStateListener;

import com.readystatesoftware.viewbadger.BadgeView;

public class SettingFragment extends ProjectBaseFragment implements
		View.OnClickListener {
	
	private LinearLayout newMsgNoticeLayout;
	BadgeView updateBadge;
	/**
	 * Built with this fragment and passed to AppUpdater.checkForUpdate.
	 */
	UpdateStateListener updateCallback = new SettingSwitchListener(this);

	private LinearLayout softwareUpdateLayout;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		newMsgNoticeLayout = findView(R.id.sfNewMsgNoticeSet);
		newMsgNoticeLayout.setOnClickListener(this);
		softwareUpdateLayout = findView(R.id.sfSoftWareUpdate);
		softwareUpdateLayout.setOnClickListener(this);
		updateBadge = findView(R.id.sfSoftWareUpdateViewbadger);
		refreshUpdateBadge();
	}

	/**
	 * 刷新版本更新提示
	 */
	private void refreshUpdateBadge() {
		boolean hasNewSoftware = SharedPrefs.getInstance().getBoolean(
				"key_hasnewsoftware");
		// GONE rather than INVISIBLE, so the hidden badge takes no layout space.
		if (hasNewSoftware){
			updateBadge.setVisibility(View.VISIBLE);
		} else {
			updateBadge.setVisibility(View.GONE);
		}
	}

	/**
	 * 请求完成后的回调
	 * 
	 * @param requestCode
	 *            请求码
	 * @param result
	 *            调用结果
	 */
	@Override
	public void onAsyncComplete(int requestCode, Object result) {
		super.onAsyncComplete(requestCode, result);

		// 首先判断是否出现了错误
		if (!isErrorResult(result)) {
			// Only request code 1 is handled here; other codes are seen only by the base class.
			switch (requestCode) {
			case 1:

				VersionEntityModel versionReply = XmlBinder.parseObject(result,
						VersionEntityModel.class);
				// A reply that fails to parse, or whose isIsLoad is false, is reported as a server
				// error.
				if (versionReply != null && versionReply.isIsLoad()) {
					if (result == null) {
						showToast("请求失败！");
						return;
					}
					LogUtil.debug(logTag, "新的result==" + result);
					VersionEntityModel versionModel = XmlBinder.parseObject(
							result, VersionEntityModel.class);
					AppUpdater.checkForUpdate(getActivity(), versionModel,
							updateCallback, true);
					LogUtil.debug("test", "开始下载");
				} else {
					showToast("服务器出现程序错误！");
				}
			}
		}
	}

	/**
	 * 菜单点击处理
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sfNewMsgNoticeSet:
			addFragment(new NewMsgNoticeSettingFragment());
			break;
	
		case R.id.sfSoftWareUpdate:
			// Without a network no request is sent. The loading indicator is shown only when it is
			// not already visible, so repeated taps do not stack a second one.
			if (isNetworkAvailable()){
				if (!isLoadingShown()) {
					showLoading(true);
				}
				requestHelper.checkUpdateVersion();
			} else {
				showNetworkError();
			}
			break;

		}

	}

	/**
	 * 初始化
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(true);
		setContentLayout(R.layout.settingfragment);
		setLeftButtonText("返回");
		setTitleText("设置");
		setRightButtonImage(R.drawable.gohomepage);
		initViews();

	}

}
