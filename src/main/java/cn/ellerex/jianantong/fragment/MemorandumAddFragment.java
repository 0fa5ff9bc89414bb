/*
 * Creates or edits one memorandum entry. onCreate reads the datetime, content and alerttime
 * arguments, keeps copies as the original values, and fills the date label, text editor and alert
 * label. On save, the current content and alert time are compared with those originals and
 * checked, then written through MemorandumDao. finishWithResult then schedules an AlarmManager
 * broadcast to AlarmReceiver if the alert time changed, returns a result bundle to the caller and
 * dismisses. The back button and back key share the exitConfirmed and skipBackCheck flags, which
 * decide whether the base class shows an exit prompt.
 */
package cn.ellerex.jianantong.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.MyApplication;
import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.MemorandumModel;
import cn.ellerex.jianantong.dialog.JsAlertDialog;
import cn.ellerex.jianantong.dialog.TimeSetDialog;
import cn.ellerex.jianantong.helper.alert.AlarmReceiver;
import cn.ellerex.jianantong.sqldb.MemorandumDao;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.MemorandumManager;
import cn.ellerex.jianantong.utils.NetworkHelper;

import java.util.Calendar;

public class MemorandumAddFragment extends ProjectBaseFragment implements
		View.OnClickListener {
	private TextView dateView;
	private TextView saveView;// 保存
	private TextView backView;// 返回
	private RelativeLayout timeSetLayout;// 时间设定
	TextView timeView;// 获取用户选择的时间
	private EditText contentEdit;// 备忘录内容
	// 备忘录的实体类
	MemorandumModel memorandum;
	String alertTime = "";// 提醒时间
	private String setTime, content;
	private String originalContent;// 用来记录原始的内容，用于判断是否要更新数据库
	private String originalSetTime;
	private String originalAlertTime;
	private int index = 0;
	// 时间设置的对话框
	TimeSetDialog timeSetDialog = null;
	private StringBuilder timeDescription = new StringBuilder();
	// 对点击返回键，逻辑的判断
	int keyBackState = 0;
	boolean exitConfirmed;
	Calendar alarmCalendar = null;
	// 自动判断当前是否联网
	private NetworkHelper changeTracker;
	// 跳过返回检查
	boolean skipBackCheck = false;

	/**
	 * Returns true for null or blank input. Because && binds tighter than ||, the rest is a single
	 * clause: a string longer than two characters is parsed as epoch milliseconds and counts as
	 * expired when it is before now. For example, "1000" is expired, while a one- or two-character
	 * string returns false.
	 */
	boolean isAlertTimeExpired(String datetime) {
		return datetime == null
				|| datetime.trim().isEmpty()
				|| datetime != null
				&& !datetime.isEmpty()
				&& datetime.length() > 2
				&& Long.parseLong(datetime) < System.currentTimeMillis();

	}

	// 初始化
	private void initViews() {
		dateView = (TextView) findView(R.id.dateText);
		contentEdit = (EditText) findView(R.id.mfEditText);

		saveView = (TextView) findView(R.id.mfSave);
		saveView.setOnClickListener(this);

		backView = (TextView) findView(R.id.mfgoBack);
		backView.setOnClickListener(this);
		timeSetLayout = (RelativeLayout) findView(R.id.timeSet);
		timeSetLayout.setOnClickListener(this);

		timeView = (TextView) findView(R.id.timeText);
		// initViews runs before onCreate reads the arguments, so alertTime here is still the empty
		// initial value; onClick sets the model's fields again before any save.
		memorandum = new MemorandumModel();
		memorandum.setMemorandumAlertTime(alertTime);

	}

	private void finishWithResult() {
		// The alarm is registered only when alertTime is non-empty and differs from
		// originalAlertTime, so saving a content-only edit leaves the existing alarm alone;
		// setAlarm reads alarmCalendar for the trigger time.
		if (alertTime != null && !alertTime.equals(originalAlertTime)
				&& !alertTime.equals("")) {
			LogUtil.debug("test", "闹钟设置完成");
			setAlarm();
		}
		Bundle bundle = new Bundle();
		// MemorandumFragment reloads from the database when it sees startflush equal to
		// flushfromdb.
		bundle.putString("startflush", "flushfromdb");
		bundle.putString("alerttime", alertTime);
		bundle.putString("content", content);
		sendResult(Activity.RESULT_OK, bundle);
		originalContent = null;
		dismiss();

	}

	// 弹出闹钟时间设置对话框
	final void showTimeSetDialog() {
		timeSetDialog = new TimeSetDialog(getActivity());
		timeSetDialog.setOnCancelListener(new MemorandumAlertCancelListener(
				this));
		timeSetDialog.show();
	}

	// 更新数据库信息
	private void updateMemorandum() {
		// Writes the edited model with MemorandumDao.insert; on an edit, setTime has been kept
		// equal to originalSetTime, so the record keeps its first timestamp.
		MemorandumDao
				.existsByUserAndTime(userInfo.getUserId(), originalSetTime);
		MemorandumDao.insert(memorandum);
		Log.i("test", "非新建记录 （修改）");
	}

	// 设置闹钟
	@SuppressLint("NewApi")
	private void setAlarm() {

		Intent intent = new Intent(getActivity(), AlarmReceiver.class);
		Log.i("test", "alertSet  datetime =" + setTime);
		intent.putExtra("datetime", setTime);
		intent.putExtra("content", content);
		intent.putExtra("alerttime", alertTime);
		// The request code is the part of the millisecond timestamp after its seventh character.
		// For example, "1700000000123" gives "000123", which is 123, and a 13-digit timestamp
		// leaves six digits, which fit in an int. With FLAG_UPDATE_CURRENT, a later save of the
		// same entry reuses that code and replaces the extras.
		PendingIntent sender = PendingIntent.getBroadcast(
				MyApplication.getAppContext(),
				Integer.parseInt(setTime.substring(7)), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager am = (AlarmManager) MyApplication.getAppContext()
				.getSystemService(Context.ALARM_SERVICE);

		// From KitKat on, plain set() may be delivered inexactly, so setExact is used there. Both
		// paths fire 2000 ms after alarmCalendar's time.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			am.setExact(AlarmManager.RTC_WAKEUP,
					alarmCalendar.getTimeInMillis() + 2000, sender);
		} else {

			am.set(AlarmManager.RTC_WAKEUP,
					alarmCalendar.getTimeInMillis() + 2000, sender);
		}

		LogUtil.debug("test",
				"闹钟调试0" + " getActivity = " + getActivity().getClass().getName());
		LogUtil.debug("test", "闹钟调试1" + "  唯一标识码  = "
				+ Integer.parseInt(setTime.substring(7)));

	}

	// 确认退出函数
	private void confirmExit() {
		// Empty text just dismisses. Otherwise the prompt text is set and exitConfirmed becomes
		// true, so the onBackPressed call below goes straight to the base class's prompt handling;
		// only the online branch also enables the prompt explicitly.
		if (contentEdit.getText().toString().trim().equals("")) {
			dismiss();
		} else if (!changeTracker.isNetworkAvailable()) {
			setBackPromptMessage("当前操作未完成，确认退出?");
			exitConfirmed = true;
			this.onBackPressed();
		} else {
			if (contentEdit.getText().toString().trim().equals("")) {

				dismiss();
			} else {
				setBackPromptEnabled(true);
				setBackPromptMessage("当前操作未完成，确认退出?");
				exitConfirmed = true;
				this.onBackPressed();

			}
		}
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		goHomePage();

	}

	@Override
	public boolean onBackPressed() {
		// When skipBackCheck is set, this call only clears it and returns true. That flag is
		// raised just before super.onBackPressed in the prompt branches, so the next back event
		// skips the checks. Empty text dismisses without a prompt and returns false.
		boolean returnStatus = true;
		if (skipBackCheck) {
			skipBackCheck = false;
		} else {
			if (exitConfirmed) {
				returnStatus = super.onBackPressed();
			} else {
				if (contentEdit.getText().toString().trim().equals("")) {
					dismiss();
					returnStatus = false;
				} else if (!changeTracker.isNetworkAvailable()) {
					setBackPromptMessage("当前操作未完成，确认退出?");
					setBackPromptEnabled(true);
					skipBackCheck = true;
					returnStatus = super.onBackPressed();

				} else {
					if (contentEdit.getText().toString().trim().equals("")) {
						keyBackState = 1;
					} else {
						setBackPromptMessage("当前操作未完成，确认退出?");
						keyBackState = 2;

					}

					if (keyBackState == 1) {
						LogUtil.debug("test", "keyBackClick == false");
						setBackPromptEnabled(false);
						returnStatus = false;
					} else {

						setBackPromptEnabled(true);
						skipBackCheck = true;
						returnStatus = super.onBackPressed();
					}

				}
			}
		}
		return returnStatus;

	}

	@Override
	public void onLeftBackClick() {
		confirmExit();
		LogUtil.debug("test", "onLeftBackClick");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mfSave:
			// 保存
			Time t = new Time();
			t.setToNow();
			memorandum.setMemorandumUserID(userInfo.getUserId());
			memorandum.setMemorandumAlertTime(alertTime);
			// An existing entry keeps its original set time; a new one (empty originalSetTime)
			// takes the current time in milliseconds as a decimal string.
			setTime = originalSetTime.isEmpty() ? "" + t.toMillis(true)
					: originalSetTime;
			memorandum.setMemorandumSetTime(setTime);
			t.set(t.toMillis(true));

			content = contentEdit.getText().toString();
			memorandum.setMemorandumContent(content);
			// Continues only if the content is non-empty and changed, or the alert time is
			// non-empty and changed; anything else shows "未做修改".
			if ((!content.isEmpty() && !originalContent.equals(content))
					|| (!alertTime.equals("") && !alertTime
							.equals(originalAlertTime))) {
				MemorandumManager.getMemorandums();

				// An empty originalContent marks a new entry. New entries need an alert time,
				// content and an unexpired time; edits need only content and an unexpired time.
				if (originalContent.isEmpty()) {

					if (alertTime.isEmpty()) {
						showToast("请设置提醒时间");
					} else if (content.trim().isEmpty()) {
						showToast("请添加备忘录内容");
					} else if (isAlertTimeExpired(alertTime)) {
						// The expired dialog's "修改" button is handled by
						// MemorandumAddConfirmCallback for new entries and by
						// MemorandumAddRetryCallback for edits; nothing is saved on that path.
						new JsAlertDialog(getActivity(), "提醒：", "当前设置时间已过期",
								"修改", new MemorandumAddConfirmCallback(this))
								.setCancelable(false);
					} else {
						Log.i("test", "新建记录添加");
						MemorandumDao.insert(memorandum);
						finishWithResult();

					}

				} else {
					if (content.trim().isEmpty()) {
						showToast("请添加备忘录内容");
					} else {

						if (isAlertTimeExpired(alertTime)) {
							new JsAlertDialog(getActivity(), "提醒：", "当前设置时间已过期",
									"修改", new MemorandumAddRetryCallback(this))
									.setCancelable(false);
						} else {
							updateMemorandum();
							finishWithResult();

						}
					}

				}
			} else {
				showToast("未做修改");
			}
			break;
		case R.id.mfgoBack:
			confirmExit();

			break;
		case R.id.timeSet:
			// Hides the soft keyboard before the time dialog covers the editor.
			CommonUtils.hideKeyboardForView(timeSetLayout, true);
			showTimeSetDialog();
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(true);
		// 设置视图
		setContentLayout(R.layout.memorandumaddfragment);
		changeTracker = NetworkHelper.getInstance(getActivity());
		// 设置左部返回按钮和标题栏
		setLeftButtonText("返回");
		setTitleText("新增备忘录");
		setRightButtonImage(R.drawable.gohomepage);
		initViews();

		Bundle bundle = getArguments();
		// The three string arguments must be non-null, because new String(...) below would throw
		// NullPointerException on null; an empty datetime means a new entry.
		setTime = bundle.getString("datetime");
		content = bundle.getString("content");
		alertTime = bundle.getString("alerttime");
		index = bundle.getInt("index");
		originalContent = new String(content);

		originalSetTime = new String(setTime);
		originalAlertTime = new String(alertTime);
		// 日期时间都显示上次设置的
		Time t = new Time();

		// A new entry shows the current time. An existing one shows its stored time, prefixed with
		// "上一次设置的时间".
		if (setTime.equals("")) {
			t.setToNow();
		} else {
			t.set(Long.parseLong(setTime));
			Log.i("test", "parseLong  datetime =" + setTime);
			timeDescription.append("上一次设置的时间： ");
		}

		// Time.month is zero-based, so a month value of 2 is displayed as "3月".
		int month = t.month + 1;
		int day = t.monthDay;

		int hour = t.hour;
		int minute = t.minute;
		timeDescription.append(month + "月" + day + "日" + " "
				+ MemorandumManager.padZero(hour) + ":"
				+ MemorandumManager.padZero(minute));

		dateView.setText(timeDescription.toString());
		timeDescription.setLength(0);
		timeDescription = null;
		contentEdit.setText(content);

		String al = new String(alertTime);
		// A set alert is shown in black through formatRelativeTime; an unset one shows a red
		// prompt to tap.
		if (!alertTime.equals("")) {
			timeView.setText(MemorandumManager.formatRelativeTime(al));
			timeView.setTextColor(Color.BLACK);
		} else {
			timeView.setText("点此设置提醒时间");
			timeView.setTextColor(Color.RED);
		}
		// Puts the cursor after the loaded text.
		contentEdit.setSelection(content.length());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		originalContent = "";
		originalSetTime = "";
		originalAlertTime = "";
		originalContent = null;
		originalSetTime = null;
		originalAlertTime = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Clears the target fragment before state is saved, so no target reference goes into the
		// saved state.
		this.setTargetFragment(null, -1);
	}

}
