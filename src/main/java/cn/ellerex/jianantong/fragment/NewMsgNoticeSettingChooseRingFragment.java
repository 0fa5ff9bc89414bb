/*
 * Lets the user pick the new-message notification sound. Ringtones come from NotificationRingDao
 * first; only if it has none are they read from RingtoneManager and stored there. The right-hand
 * save button writes the checked entry to SharedPrefs and dismisses. onDestroy always returns
 * RESULT_OK.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.adapter.RingtoneAdapter;
import cn.ellerex.jianantong.data.model.NewMsgChooseRingModel;
import cn.ellerex.jianantong.dialog.JsAlertDialog;
import cn.ellerex.jianantong.sqldb.NotificationRingDao;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class NewMsgNoticeSettingChooseRingFragment extends
		ProjectBaseFragment {

	private ListView ringListView;
	private RingtoneAdapter ringAdapter;
	private List<NewMsgChooseRingModel> ringtones;

	private void initViews() {
		ringListView = (ListView) findView(R.id.nmnscListView);
		ringListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		loadRingtones();
	}

	private void loadRingtones() {
		ringtones = NotificationRingDao.getAllRingtones();
		LogUtil.debug("test", "ringtoneList .size = " + ringtones.size());
		logDebug("ringtoneList .size = " + ringtones.size());
		// Reading the system list only when the database is empty means later openings reuse the
		// stored list.
		if (ringtones == null || ringtones.size() == 0) {
			ringtones = loadRingtonesFromSystem(RingtoneManager.TYPE_NOTIFICATION);

			LogUtil.debug("test", "提示音 从系统中读取");
		} else {
			LogUtil.debug("test", "提示音 从数据库读取");
		}
		// If both sources are empty, a dialog is shown and no adapter is set; ringAdapter stays
		// null, so the save button only dismisses.
		if (ringtones.size() == 0) {
			new JsAlertDialog(getActivity(), "提示",
					"无可用提示音", "确定", null);

		} else {
			ringAdapter = new RingtoneAdapter(getAppContext(),
					R.layout.newmsgchoosering_item, ringtones);

			// This replaces the single-choice mode set in initViews; the saved choice comes from
			// ringAdapter.findCheckedPosition, not from the ListView.
			ringListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
			ringListView.setAdapter(ringAdapter);

		}

	}

	/**
	 * 获取所有单向铃声 存入数据库
	 */
	public List<NewMsgChooseRingModel> loadRingtonesFromSystem(int ringtoneType) {
		List<NewMsgChooseRingModel> datas = new ArrayList<NewMsgChooseRingModel>();
		RingtoneManager manager = new RingtoneManager(getAppContext());
		manager.setType(ringtoneType);
		Cursor cursor = manager.getCursor();
		int count = cursor.getCount();
		// Each cursor index i becomes a model with the ringtone title, a null second value and the
		// URI string. All entries are stored in one insertRingtones call before the cursor is
		// closed.
		for (int i = 0; i < count; i++) {
			datas.add(new NewMsgChooseRingModel(manager.getRingtone(i)
					.getTitle(getAppContext()), null, manager.getRingtoneUri(i).toString()));
			LogUtil.debug("test",
					"提示音 添加  名称0" + manager.getRingtone(i).getTitle(getAppContext()));
		}
		NotificationRingDao.insertRingtones(datas);
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return datas;

	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		if (ringAdapter != null) {
			int selectedPosition = ringAdapter.findCheckedPosition();
			if (selectedPosition != ListView.INVALID_POSITION) {
				// The stored value is the URI string, then "&", then the ringtone name; nothing is
				// written when no position is checked.
				SharedPrefs
						.getInstance()
						.put("key_newmsg_ringtonguri",
								ringtones.get(selectedPosition).getUriStr()
										+ "&"
										+ ringtones.get(selectedPosition)
												.getRingTongName());
				logDebug("点击按钮 selectedRingRri="
						+ ringtones.get(selectedPosition).getUriStr());
			} else {
				logDebug("点击按钮 selectedRingRri 为空");
			}
		}
		dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(true);
		// 显示确保更改按钮
		setRightButtonVisible(true);
		setContentLayout(R.layout.newmsgnoticesettingchooseringfragment);

		setLeftButtonText("返回");
		setTitleText("新消息提示音");
		// 右边存储按钮
		setRightButtonImage(R.drawable.savebtnselector);
		initViews();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Returns RESULT_OK on every destroy, whether or not a ringtone was saved.
		finishWithResult(Activity.RESULT_OK);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
