/*
 * Tests the memo feature end to end in Robolectric. openList logs in and opens the memo grid item,
 * and add with pickTime fills the add screen and answers its date and time dialogs. Each result is
 * checked three ways: the list rows, the memos stored through MemorandumDao for the SessionCache
 * user, and the alarms in the shadow AlarmManager. store inserts memos directly when a test needs
 * given times. shown formats millis in the default zone the way the screens display them, and
 * soundSet gives the alert a playable alarm sound.
 */
package cn.ellerex.jianantong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.ellerex.jianantong.config.SessionCache;
import cn.ellerex.jianantong.data.model.MemorandumModel;
import cn.ellerex.jianantong.fragment.MemorandumAddFragment;
import cn.ellerex.jianantong.fragment.MemorandumDetailFragment;
import cn.ellerex.jianantong.fragment.MemorandumFragment;
import cn.ellerex.jianantong.helper.alert.AlarmReceiver;
import cn.ellerex.jianantong.helper.alert.AlertDialogActivity;
import cn.ellerex.jianantong.sqldb.MemorandumDao;

/** The memorandum (home grid 1008): list, add with an alarm, detail, and the alarm when it fires. */
@RunWith(RobolectricTestRunner.class)
public class MemorandumTest {

	@Rule
	public final AppDriver.Server server = new AppDriver.Server();

	private static final TimeZone PICKER_ZONE = TimeZone.getTimeZone("GMT+8");

	/**
	 * Set by openList or by the test itself; screen looks fragments up through it, so it must be
	 * set before screen is called.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		// android.text.format.Time reads the framework clock, which Robolectric starts at 1970
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
	}

	private MemorandumFragment openList() throws Exception {
		main = AppDriver.loginToMain("13800000001", "123456");
		return AppDriver.tapGridItem(main, "备忘录", MemorandumFragment.class);
	}

	private <T> T screen(Class<T> cls) {
		AppDriver.advance(10);
		// Returns null once the screen has closed, which the delete tests assert.
		return cls.cast(main.getSupportFragmentManager().findFragmentByTag(cls.getName()));
	}

	/** A day some days ahead, at 09:30 in the zone that the time picker works in. */
	private static Calendar daysAhead(int days) {
		// The date and time are computed in GMT+8 so that the values fed to the pickers give the
		// intended instant: for example daysAhead(5) is five days later at 09:30:00.000 there, and
		// daysAhead(-1) is yesterday, a past time.
		Calendar when = Calendar.getInstance(PICKER_ZONE);
		when.add(Calendar.DATE, days);
		when.set(Calendar.HOUR_OF_DAY, 9);
		when.set(Calendar.MINUTE, 30);
		when.set(Calendar.SECOND, 0);
		when.set(Calendar.MILLISECOND, 0);
		return when;
	}

	/** Taps the time row of the add screen and picks the date and time in its dialogs. */
	private static void pickTime(MemorandumAddFragment add, Calendar when) {
		AppDriver.tap(add.getView().findViewById(R.id.timeSet));
		Dialog timeDialog = ShadowDialog.getLatestDialog();
		AppDriver.tap(timeDialog.findViewById(R.id.dateButton));
		DatePickerDialog dateDialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The date dialog is opened from the time dialog and must be confirmed first, because the
		// time dialog stays open beneath it to take the hour and minute.
		dateDialog.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DATE));
		AppDriver.tap(dateDialog.getButton(DialogInterface.BUTTON_POSITIVE));
		AppDriver.advance(10);
		TimePicker picker = (TimePicker) timeDialog.findViewById(R.id.timePicker);
		picker.setCurrentHour(when.get(Calendar.HOUR_OF_DAY));
		picker.setCurrentMinute(when.get(Calendar.MINUTE));
		AppDriver.tap(timeDialog.findViewById(R.id.positiveButton));
		AppDriver.advance(10);
	}

	/** Opens the add screen from the list, types the text, picks the time (if any) and saves. */
	private MemorandumAddFragment add(MemorandumFragment list, String text, Calendar when) {
		AppDriver.tap(list.getView().findViewById(R.id.mfwrite));
		MemorandumAddFragment add = screen(MemorandumAddFragment.class);
		((EditText) add.getView().findViewById(R.id.mfEditText)).setText(text);
		// A null time skips the pickers, which the missing-time case uses.
		if (when != null) {
			pickTime(add, when);
		}
		save(add);
		return add;
	}

	private static void save(MemorandumAddFragment add) {
		AppDriver.tap(add.getView().findViewById(R.id.mfSave));
		AppDriver.advance(10);
	}

	private static List<String> rows(MemorandumFragment list) {
		ListView lv = (ListView) list.getView().findViewById(R.id.mfListView);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Each row's view is built fresh through the adapter and its texts are joined with
			// "|", for example "1|交底会|已过期".
			out.add(String.join("|", AppDriver.texts(lv.getAdapter().getView(i, null, lv))));
		}
		return out;
	}

	private static String count(MemorandumFragment list) {
		return ((TextView) list.getView().findViewById(R.id.fmMemorandumNum)).getText().toString();
	}

	private static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	private static void tapInLatestDialog(int id) {
		AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(id));
		AppDriver.advance(10);
	}

	private static String shown(long millis, String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
		// The default zone matches how the screens format times, so expected strings line up with
		// what they show.
		f.setTimeZone(TimeZone.getDefault());
		return f.format(millis);
	}

	private static List<MemorandumModel> stored() {
		return MemorandumDao.queryByUser(SessionCache.getUserInfoModel().getUserId());
	}

	private static void store(String setTime, String content, long alertTime) {
		// The alert time is stored as a millis string; setTime is the string passed in, so rows
		// can be given a chosen order.
		MemorandumDao.insert(new MemorandumModel(SessionCache.getUserInfoModel().getUserId(), setTime, content,
				String.valueOf(alertTime)));
	}

	@Test
	public void list_showsTheMemos_marksExpiredOnes_andLongPressDeletesAfterConfirming() throws Exception {
		main = AppDriver.loginToMain("13800000001", "123456");
		long now = System.currentTimeMillis();
		// An alert an hour in the past shows as 已过期; the second memo, due in five days, shows its
		// date in MM月dd日 HH:mm.
		store(String.valueOf(now - 7200000), "交底会", now - 3600000);
		store(String.valueOf(now - 3600000), "脚手架验收", now + 5 * 86400000L);
		MemorandumFragment list = AppDriver.tapGridItem(main, "备忘录", MemorandumFragment.class);
		assertEquals("2", count(list));
		assertEquals("[1|交底会|已过期, 2|脚手架验收|" + shown(now + 5 * 86400000L, "MM月dd日 HH:mm") + "]",
				rows(list).toString());

		ListView lv = (ListView) list.getView().findViewById(R.id.mfListView);
		// The listener is called directly with a null view for row 0 and returns true to consume
		// the long press.
		assertTrue(lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0));
		assertEquals("确定要删除吗?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.JSAlertDialog_Title))
				.getText().toString());
		tapInLatestDialog(R.id.JSAlertDialog_NegativeBtn);
		// Cancelling the confirmation keeps both memos.
		assertEquals(2, stored().size());

		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		tapInLatestDialog(R.id.JSAlertDialog_PositiveBtn);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1", count(list));
		// After deleting row 0 the list renumbers from 1, so the first row begins "1|脚手架验收", its
		// first seven characters.
		assertEquals("1|脚手架验收", rows(list).get(0).substring(0, 7));
		assertEquals("脚手架验收", stored().get(0).getMemorandumContent());
	}

	@Test
	public void add_storesTheMemo_andSetsItsAlarmAtTheChosenTime() throws Exception {
		MemorandumFragment list = openList();
		Calendar when = daysAhead(5);
		MemorandumAddFragment add = add(list, "检查塔吊", when);
		// A successful save closes the add screen.
		assertFalse(add.isAdded());

		assertEquals(1, stored().size());
		long alertTime = Long.parseLong(stored().get(0).getMemorandumAlertTime());
		// Compared to the minute, since only the hour and minute are picked.
		assertEquals(when.getTimeInMillis() / 60000, alertTime / 60000);
		assertEquals("[1|检查塔吊|" + shown(alertTime, "MM月dd日 HH:mm") + "]", rows(list).toString());
		assertEquals("1", count(list));

		List<ShadowAlarmManager.ScheduledAlarm> set = alarms().getScheduledAlarms();
		assertEquals(1, set.size());
		assertEquals(AlarmManager.RTC_WAKEUP, set.get(0).type);
		// The alarm is a wake-up at the stored alert time plus 2000 ms.
		assertEquals(alertTime + 2000, set.get(0).triggerAtTime);
		Intent fires = shadowOf(set.get(0).operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), fires.getComponent().getClassName());
		// The pending intent targets AlarmReceiver and carries the memo text in the content extra.
		assertEquals("检查塔吊", fires.getStringExtra("content"));
	}

	@Test
	public void detail_showsTheMemo_andDeleteRemovesItAndItsAlarm() throws Exception {
		MemorandumFragment list = openList();
		add(list, "安全例会", daysAhead(5));
		long alertTime = Long.parseLong(stored().get(0).getMemorandumAlertTime());
		ListView lv = (ListView) list.getView().findViewById(R.id.mfListView);
		lv.performItemClick(null, 0, 0);
		MemorandumDetailFragment detail = screen(MemorandumDetailFragment.class);
		assertEquals(shown(alertTime, "MM月dd日 HH:mm"),
				((TextView) detail.getView().findViewById(R.id.mfdTime)).getText().toString());
		// The content is shown after two U+3000 ideographic spaces.
		assertEquals("\u3000\u3000安全例会", ((TextView) detail.getView().findViewById(R.id.mfdContent)).getText().toString());

		AppDriver.tap(detail.getView().findViewById(R.id.mfdDelete));
		assertEquals("确定要删除?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.JSAlertDialog_Message))
				.getText().toString());
		tapInLatestDialog(R.id.JSAlertDialog_PositiveBtn);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(screen(MemorandumDetailFragment.class));
		assertTrue(stored().isEmpty());
		// Deleting from the detail also cancels the memo's alarm and shows the empty-list view.
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		assertEquals("0", count(list));
		assertEquals(View.VISIBLE, list.getView().findViewById(R.id.mf_IsNoData).getVisibility());
	}

	@Test
	public void detail_editThenDelete_removesTheMemoAndItsAlarm() throws Exception {
		MemorandumFragment list = openList();
		add(list, "安全例会", daysAhead(5));
		ListView lv = (ListView) list.getView().findViewById(R.id.mfListView);
		lv.performItemClick(null, 0, 0);
		MemorandumDetailFragment detail = screen(MemorandumDetailFragment.class);
		// A minute passes before the edit, so the saved memo's set time differs from the one the
		// alarm was made with; deleting must still remove both.
		AppDriver.advance(60000);
		// the user edits the text a minute later, then deletes the memo
		AppDriver.tap(detail.getView().findViewById(R.id.mfdWrite));
		MemorandumAddFragment edit = screen(MemorandumAddFragment.class);
		((EditText) edit.getView().findViewById(R.id.mfEditText)).setText("安全例会改期");
		save(edit);
		// Saving the edit returns to the detail, which already shows the new text.
		assertEquals("\u3000\u3000安全例会改期", ((TextView) detail.getView().findViewById(R.id.mfdContent)).getText().toString());

		AppDriver.tap(detail.getView().findViewById(R.id.mfdDelete));
		tapInLatestDialog(R.id.JSAlertDialog_PositiveBtn);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertTrue(stored().isEmpty());
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}

	@Test
	public void alarm_opensTheAlertWithTheMemo_playsTheSound_andOkStopsIt() throws Exception {
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		soundSet(players);
		add(openList(), "浇筑混凝土", daysAhead(5));
		long alertTime = Long.parseLong(stored().get(0).getMemorandumAlertTime());

		// Firing the alarm runs AlarmReceiver, which shows the toast and starts
		// AlertDialogActivity from the application context.
		alarms().fireAlarm(alarms().getScheduledAlarms().get(0));
		AppDriver.advance(10);
		assertEquals("你设置的备忘录有需要处理的事项了！", ShadowToast.getTextOfLatestToast());
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AlertDialogActivity.class.getName(), started.getComponent().getClassName());
		// The activity is launched with the exact intent the receiver started, so the dialog shows
		// the memo's content and alert time.
		AlertDialogActivity alert = AppDriver.launch(AlertDialogActivity.class, started);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("[备忘录, 时间：" + shown(alertTime, "MM月dd日 HH:mm") + ", 内容： 浇筑混凝土, 确定]",
				AppDriver.texts(dialog.getWindow().getDecorView()).toString());
		// The alert's player is the last one created.
		MediaPlayer player = players.get(players.size() - 1);
		assertTrue(player.isPlaying());

		AppDriver.tap(dialog.findViewById(R.id.MemorandumAlarmOK));
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
		// OK stops the sound and finishes the alert activity.
		assertTrue(alert.isFinishing());
	}

	/** Gives the device an alarm sound that the media player can play, and collects the players made. */
	private static void soundSet(List<MediaPlayer> players) {
		Context app = RuntimeEnvironment.getApplication();
		Uri sound = Uri.parse("content://media/internal/audio/media/7");
		// The system alarm sound points at media id 7.
		Settings.System.putString(app.getContentResolver(), Settings.System.ALARM_ALERT, sound.toString());
		// Registering a 3000 ms duration for that source lets the shadow player prepare and start
		// it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(3000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	@Test
	public void add_withoutTextOrTime_saysWhatIsMissing_andStoresNothing() throws Exception {
		MemorandumFragment list = openList();
		MemorandumAddFragment add = add(list, "", null);
		// With neither text nor time the save reports 未做修改; with text but no time it asks for a
		// time; whitespace-only text with a time counts as empty.
		assertEquals("未做修改", ShadowToast.getTextOfLatestToast());
		((EditText) add.getView().findViewById(R.id.mfEditText)).setText("检查围挡");
		save(add);
		assertEquals("请设置提醒时间", ShadowToast.getTextOfLatestToast());
		((EditText) add.getView().findViewById(R.id.mfEditText)).setText("  ");
		pickTime(add, daysAhead(5));
		save(add);
		assertEquals("请添加备忘录内容", ShadowToast.getTextOfLatestToast());
		// After every refusal the add screen stays open, with nothing stored and no alarm set.
		assertTrue(add.isAdded());
		assertTrue(stored().isEmpty());
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}

	@Test
	public void add_withAPastTime_warnsAndReopensThePicker_andStoresNothing() throws Exception {
		MemorandumFragment list = openList();
		MemorandumAddFragment add = add(list, "复查整改", daysAhead(-1));
		// the picker's own warning, then the same on saving
		assertEquals("当前设置时间已过期", ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.JSAlertDialog_Message)).getText().toString());
		assertEquals("点此设置提醒时间", ((TextView) add.getView().findViewById(R.id.timeText)).getText().toString());
		tapInLatestDialog(R.id.JSAlertDialog_PositiveBtn);
		// Confirming the warning reopens the time dialog with its TimePicker, and the negative
		// button then closes it.
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.timePicker) instanceof TimePicker);
		AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton));
		assertTrue(add.isAdded());
		assertTrue(stored().isEmpty());
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}

	@Test
	public void times_areShownRelativeToToday_andAnExpiredMemoSaysSoInItsDetail() throws Exception {
		// the 15th of next month, 10:00 (mid-month: the code counts days by yyyyMMdd numbers)
		Calendar today = Calendar.getInstance();
		today.add(Calendar.MONTH, 1);
		today.set(Calendar.DATE, 15);
		today.set(Calendar.HOUR_OF_DAY, 10);
		today.set(Calendar.MINUTE, 0);
		// The framework clock is moved to that instant so 今天, 明天 and 后天 are judged against it.
		SystemClock.setCurrentTimeMillis(today.getTimeInMillis());
		main = AppDriver.loginToMain("13800000001", "123456");
		long t = today.getTimeInMillis();
		store(String.valueOf(t - 4000000), "早班", t - 3600000);
		// Offsets from 10:00: minus one hour is already past; plus 3,900,000 ms is 65 minutes,
		// giving 今天11:05.
		store(String.valueOf(t - 3000000), "午间", t + 3900000);
		// Plus 79,200,000 ms is 22 hours, giving 明天08:00.
		store(String.valueOf(t - 2000000), "明早", t + 79200000);
		// Plus 165,600,000 ms is 46 hours, giving 后天08:00; rows follow the rising set times.
		store(String.valueOf(t - 1000000), "后天", t + 165600000);
		MemorandumFragment list = AppDriver.tapGridItem(main, "备忘录", MemorandumFragment.class);
		assertEquals("[1|早班|已过期, 2|午间|今天11:05, 3|明早|明天08:00, 4|后天|后天08:00]", rows(list).toString());

		ListView lv = (ListView) list.getView().findViewById(R.id.mfListView);
		lv.performItemClick(null, 0, 0);
		MemorandumDetailFragment detail = screen(MemorandumDetailFragment.class);
		// An expired memo's detail adds " (已过期)" after its formatted time.
		assertEquals(shown(t - 3600000, "MM月dd日 HH:mm") + " (已过期)", ((TextView) detail.getView().findViewById(R.id.mfdTime)).getText().toString());
	}

	@Test
	public void alert_stopBroadcastSilencesIt_whileItStaysOpen() throws Exception {
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		soundSet(players);
		Intent fired = new Intent().putExtra("content", "拆除模板")
				.putExtra("alerttime", String.valueOf(System.currentTimeMillis()));
		AlertDialogActivity alert = AppDriver.launch(AlertDialogActivity.class, fired);
		MediaPlayer player = players.get(players.size() - 1);
		assertTrue(player.isPlaying());
		// The stop broadcast silences the player but leaves the activity and its dialog open.
		alert.sendBroadcast(new Intent(AlertDialogActivity.STOP_RINGTONE_ACTION));
		AppDriver.advance(10);
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
		assertFalse(alert.isFinishing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void alert_withAnUnplayableSound_stillShowsTheMemo() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Uri sound = Uri.parse("content://media/internal/audio/media/9");
		Settings.System.putString(app.getContentResolver(), Settings.System.ALARM_ALERT, sound.toString());
		// The shadow player throws IOException when given this source, yet the dialog must still
		// open and show the memo text.
		ShadowMediaPlayer.addException(DataSource.toDataSource(app, sound), new IOException("gone"));
		Intent fired = new Intent().putExtra("content", "拆除模板")
				.putExtra("alerttime", String.valueOf(System.currentTimeMillis()));
		AppDriver.launch(AlertDialogActivity.class, fired);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("内容： 拆除模板"));
	}

	@Test
	public void manyMemos_keepTheListAboveTheBottomBar() throws Exception {
		main = AppDriver.loginToMain("13800000001", "123456");
		long now = System.currentTimeMillis();
		for (int i = 0; i < 30; i++) {
			// The set times differ by i, giving thirty memos in a fixed order, all due in five
			// days.
			store(String.valueOf(now - 100000 + i), "第" + i + "条", now + 86400000L * 5);
		}
		MemorandumFragment list = AppDriver.tapGridItem(main, "备忘录", MemorandumFragment.class);
		// The advance lets layout run, so the bar has a height before it is read.
		AppDriver.advance(100);
		View bar = list.getView().findViewById(R.id.fmBottomRelative);
		assertTrue(bar.getHeight() > 0);
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) list.getView().findViewById(R.id.mfListView)
				.getLayoutParams();
		// The list's bottom margin equals the bar's height, which keeps its last rows above the
		// bar.
		assertEquals(bar.getHeight(), p.bottomMargin);
	}
}
