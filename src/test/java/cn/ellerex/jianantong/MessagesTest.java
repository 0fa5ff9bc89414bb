/*
 * Drives the app under Robolectric to check the message features: the project, system and
 * file-notice lists, their home-grid badges, pushed messages and their notifications, and the
 * forced-offline dialog. Each test logs in through AppDriver, then taps a grid item or sends a
 * push broadcast, and reads the result back from views, notifications, preferences or the unread
 * store. The helpers advance the clock before they read views, so posted loads and layout have
 * run. The server rule answers the list, article and read-mark requests, and the last test stops
 * that server to see the failure path.
 */
package cn.ellerex.jianantong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ellerex.jianantong.config.SessionCache;
import cn.ellerex.jianantong.fragment.FileNoticeFragment;
import cn.ellerex.jianantong.fragment.LoginFragment;
import cn.ellerex.jianantong.fragment.ProjectMessageFragment;
import cn.ellerex.jianantong.fragment.PublicWebViewFragment;
import cn.ellerex.jianantong.fragment.SystemMessageFragment;
import cn.ellerex.jianantong.sqldb.UnreadRecordDao;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.SharedPrefs;
import standin.StandInServer;

/** Project messages, system messages, file notices, push messages and forced offline. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	/**
	 * A JUnit rule, so it wraps every test below; the list loads, the article URLs and the stored
	 * read marks all come from this server.
	 */
	@Rule
	public final AppDriver.Server server = new AppDriver.Server();

	@Before
	public void setUp() throws Exception {
		// Runs before each test, ahead of the login that every test performs first.
		CommonUtils.enableAllFeatures();
	}

	/** The badge that the home grid shows on the named item: its number, or "" when hidden. */
	private static String badge(MainActivity main, String name) {
		// Lets the pending layout pass run first, because getChildAt only returns cells that have
		// been laid out.
		AppDriver.advance(20);
		GridView grid = (GridView) main.findViewById(R.id.homepageFuncGridView);
		// Finds the cell by its visible name rather than by its position, so a change in grid
		// order does not break the lookup.
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			if (name.equals(((TextView) cell.findViewById(R.id.homepageFuncName)).getText().toString())) {
				TextView num = (TextView) cell.findViewById(R.id.homepageFuncNum);
				// A hidden number view reads as "", so a cleared badge equals "" whatever stale
				// text the view still holds.
				return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "";
			}
		}
		// An item that is not on the grid fails the test rather than reading as an empty badge.
		throw new AssertionError("no grid cell " + name);
	}

	/** Opens the grid item's screen and waits for its list (the first load is posted 300 ms on). */
	private static ListView openList(MainActivity main, String name, Class<? extends Fragment> screen, int listId,
			int rows) throws Exception {
		Fragment f = AppDriver.tapGridItem(main, name, screen);
		ListView lv = (ListView) f.getView().findViewById(listId);
		AppDriver.advance(300);
		// Both counts must reach the expected number, because the adapter can hold the data before
		// the ListView has laid out the child rows that row() reads.
		AppDriver.await(() -> lv.getAdapter().getCount() == rows && lv.getChildCount() == rows);
		return lv;
	}

	private static List<String> row(ListView lv, int position) {
		// Advances first so that rebound rows show the newest state, for example "已读" after a tap.
		AppDriver.advance(20);
		return AppDriver.texts(lv.getChildAt(position));
	}

	/** Taps the row and returns the URL that the opened web page loads. */
	private static String tapRow(MainActivity main, ListView lv, int position) {
		// The position doubles as the item id, so a click handler that reads either one sees the
		// same row.
		lv.performItemClick(lv.getChildAt(position), position, position);
		AppDriver.advance(20);
		// The web page that the tap opens is looked up by its class-name tag, and its WebView
		// reports the URL that was last loaded.
		PublicWebViewFragment web = (PublicWebViewFragment) main.getSupportFragmentManager()
				.findFragmentByTag(PublicWebViewFragment.class.getName());
		return shadowOf((WebView) web.getView().findViewById(R.id.pbWebView)).getLastLoadedUrl();
	}

	/** Hands the push receiver a pass-through message, as the push service does. */
	private static void push(String payload) throws Exception {
		// The action string and the package aim the broadcast at the app's push receiver; the
		// extras carry the payload as UTF-8 bytes along with a task id and a message id.
		Intent i = new Intent("com.igexin.sdk.action.cn.ellerex.jianantong").setPackage("cn.ellerex.jianantong");
		i.putExtra("action", 10001).putExtra("payload", payload.getBytes("UTF-8"));
		i.putExtra("taskid", "T1").putExtra("messageid", "G1");
		RuntimeEnvironment.getApplication().sendBroadcast(i);
		// Gives the receiver's work 50 ms to finish before callers read badges or notifications.
		AppDriver.advance(50);
	}

	private static List<Notification> notifications() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getAllNotifications();
	}

	/** The notification posted last (the manager keeps them unordered). */
	private static Notification latest() {
		Notification last = null;
		for (Notification n : notifications()) {
			// Keeps the largest `when`; on a tie the first one seen stays, and with no
			// notifications the result is null.
			if (last == null || n.when > last.when) {
				last = n;
			}
		}
		return last;
	}

	private static String text(Notification n) {
		// String.valueOf turns a missing text into "null" rather than throwing, so the assertion
		// shows the difference.
		return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	/** Pulls the list's refreshable view down and lets it go. */
	private static void pull(View refreshable) {
		long t = SystemClock.uptimeMillis();
		// The drag goes down from y 10 through 60 and 400 to 800, a 790 px pull, with event times
		// t to t+3, then a release at t+9.
		float[] ys = {10, 60, 400, 800};
		for (int i = 0; i < ys.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			refreshable.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, 50, ys[i], 0));
		}
		refreshable.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, 50, 800, 0));
	}

	@Test
	public void projectMessages_tapMarksReadOpensArticle_andBadgeFalls() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		// Two rows load; the row at index 1 is the only unread one, so the badge starts at "1".
		ListView lv = openList(main, "项目消息", ProjectMessageFragment.class, R.id.msg_project_listviewid, 2);
		assertEquals(Arrays.asList("已读", "塔吊检查", "1号塔吊周检已完成。", "2026-12-02 10:30:00"), row(lv, 0));
		assertEquals(Arrays.asList("未读", "基坑支护验收", "A区基坑支护今日下午验收。", "2026-12-01 09:00:00"), row(lv, 1));
		assertEquals("1", badge(main, "项目消息"));

		// The article URL carries the message id and its type code; the badge clears at once,
		// while the row's label changes only after the 1000 ms advance.
		assertEquals("http://www.service.example/jatapi/FileHtml/Article.html?ID=M1&MsgType=1001", tapRow(main, lv, 1));
		assertEquals("", badge(main, "项目消息"));
		AppDriver.advance(1000);
		assertEquals("已读", row(lv, 1).get(0));

		// pulling the list down reloads it from the server, which has stored the read mark
		Object before = lv.getAdapter().getItem(1);
		pull((View) lv.getParent());
		AppDriver.await(() -> lv.getAdapter().getCount() == 2 && lv.getAdapter().getItem(1) != before);
		assertEquals("已读", row(lv, 1).get(0));
		assertEquals("", badge(main, "项目消息"));
	}

	@Test
	public void systemMessages_tapMarksReadAndShowsTheMessage_serverKeepsTheMark() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		ListView lv = openList(main, "系统消息", SystemMessageFragment.class, R.id.msg_system_listviewid, 1);
		assertEquals(Arrays.asList("未读", "系统维护通知", "2026-12-03 18:00:00", "本周六晚系统维护两小时。"), row(lv, 0));
		assertEquals("1", badge(main, "系统消息"));

		// This article comes from a different host than the project message, so each list builds
		// its URL on its own.
		assertEquals("http://www.portal.example/jatapi/FileHtml/Article.html?ID=M3&MsgType=1002", tapRow(main, lv, 0));
		assertEquals("", badge(main, "系统消息"));

		// closing the message reloads the list from the server
		AppDriver.tap(main.getSupportFragmentManager().findFragmentByTag(PublicWebViewFragment.class.getName()).getView()
				.findViewById(R.id.pwfClose));
		// Captured before the close takes effect, so that the wait below can prove the row was
		// replaced with fresh data.
		Object before = lv.getAdapter().getItem(0);
		AppDriver.advance(200);
		AppDriver.await(() -> lv.getAdapter().getCount() == 1 && lv.getAdapter().getItem(0) != before);
		assertEquals("已读", row(lv, 0).get(0));
		assertEquals("", badge(main, "系统消息"));
	}

	@Test
	public void fileNotices_listWithSource_tapMarksReadAndOpensNotice() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		ListView lv = openList(main, "文件通知", FileNoticeFragment.class, R.id.file_Notice_ListView, 1);
		assertEquals(Arrays.asList("未读", "关于开展冬季施工安全大检查的通知", "2026-12-05 14:00:00", "南京市建设工程安全监督站"),
				row(lv, 0));
		assertEquals("1", badge(main, "文件通知"));

		assertEquals("http://www.portal.example/jatapi/FileHtml/Article.html?ID=M5&MsgType=1003", tapRow(main, lv, 0));
		assertEquals("", badge(main, "文件通知"));
		AppDriver.advance(1000);
		assertEquals("已读", row(lv, 0).get(0));
	}

	@Test
	public void pushedMessage_raisesBadge_andItsNotificationOpensTheScreen() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		// Opens the list and closes it with the title-bar button, so the push below arrives while
		// only the home page is showing; the badge still counts the one unread row.
		openList(main, "项目消息", ProjectMessageFragment.class, R.id.msg_project_listviewid, 2);
		AppDriver.tap(main.getSupportFragmentManager().findFragmentByTag(ProjectMessageFragment.class.getName()).getView()
				.findViewById(R.id.btnTitleBarRightImageMenu));
		AppDriver.advance(100);
		assertNull(main.getSupportFragmentManager().findFragmentByTag(ProjectMessageFragment.class.getName()));
		assertEquals("1", badge(main, "项目消息"));

		// The payload fields are split on '&': type code, message id, title; this one lifts the
		// project badge from 1 to 2.
		push("1001&M9&塔吊安装验收");
		assertEquals("2", badge(main, "项目消息"));
		Notification n = latest();
		assertEquals("建安通-项目消息 您有新消息了！", String.valueOf(n.tickerText));
		assertEquals("项目消息 您有新消息了！", text(n));
		assertNotNull(n.sound);
		// With sound and vibration on by default, the notification carries a sound and a
		// four-entry vibration pattern.
		assertEquals(4, n.vibrate.length);

		// tapping it starts the main screen with the message; the running home page opens the screen
		Intent tapped = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
		// The notification's intent is started as a second MainActivity; the assertion then checks
		// the first activity's fragment manager.
		MainActivity again = AppDriver.launch(MainActivity.class, tapped);
		GridView grid = (GridView) again.findViewById(R.id.homepageFuncGridView);
		AppDriver.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		assertNotNull(main.getSupportFragmentManager().findFragmentByTag(ProjectMessageFragment.class.getName()));
	}

	@Test
	public void forcedOffline_showsDialog_reloginOpensLoginWithStateCleared() throws Exception {
		// The device login time is read back from preferences, so the notice is built to match
		// this very login.
		AppDriver.loginToMain("13800000001", "123456");
		AppDriver.advance(100);
		// the account notice names the login this device recorded (its time, with '.' for ':')
		String stamp = SharedPrefs.getInstance().getString("key_currentdataforcid");
		push("E0001&U1001&13800000001&2&" + stamp.replace(":", "."));

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("当前用户已在另一台设备上登录或账号密码已修改,是否重新登录?", shadowOf(dialog).getMessage().toString());
		// Login state and cached user are already cleared while the dialog is still showing,
		// before the user answers it.
		assertFalse(SharedPrefs.getInstance().getBoolean("key_login_state"));
		assertNull(SessionCache.getUserInfoModel());

		AppDriver.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		AppDriver.advance(10);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The started component has LoginFragment's class name, and it is launched as an activity.
		assertEquals(LoginFragment.class.getName(), next.getComponent().getClassName());
		AppDriver.launch(LoginFragment.class, next);
		assertEquals("当前用户已在另一台设备上登录，若需要继续操作，请重新登录系统！",
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}

	@Test
	public void receiver_choosesByPayloadKind() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		// A 1003 payload lifts the file-notice badge from empty to "1" and posts the file-notice
		// text.
		push("1003&M5&冬季施工安全大检查");
		assertEquals("1", badge(main, "文件通知"));
		assertEquals("文件通知 您有新消息了！", text(latest()));
		// a company patrol (source 2, the fourth '|' part) that failed review (status ending in 2):
		// stored under 1005, which the 待整改 count joins with 1004
		push("1005&C9|P1|R1|2&3号楼脚手架&a&b&c&2");
		assertEquals("企业巡查 审核不通过！", text(latest()));
		// One unread record counted across both codes shows the 1005 push was stored under a code
		// that this count reads.
		assertEquals("1", UnreadRecordDao.countUnread("13800000001", "1004", "1005"));
		// codes without a list of their own are only notified
		push("1008&B1&备忘");
		assertEquals("备忘录 您有新消息了！", text(latest()));
		// Type 1008 gets a notification but no unread record, so its count stays "0".
		assertEquals("0", UnreadRecordDao.queryUnreadCount("13800000001", "1008", "UnreadReadingStateChange"));
		// Three notifications so far, one for each of the 1003, 1005 and 1008 pushes.
		assertEquals(3, notifications().size());

		// letter-first payloads: an account notice for another login, or any other, change nothing
		push("E0001&U1001&13800000001&2&2020-01-01 00.00.00.000");
		push("A0001&x&y");
		assertEquals(3, notifications().size());
		assertTrue(SharedPrefs.getInstance().getBoolean("key_login_state"));
		assertNotNull(SessionCache.getUserInfoModel());
	}

	@Test
	public void receiver_honoursTheNoticeSettings() throws Exception {
		AppDriver.loginToMain("13800000001", "123456");
		// The preference holds the sound URI and a name joined by '&'; only the URI part becomes
		// the notification sound.
		SharedPrefs.getInstance().put("key_newmsg_ringtonguri", "content://media/internal/audio/media/7&钟声");
		push("1002&M3&系统维护通知");
		assertEquals("content://media/internal/audio/media/7", String.valueOf(latest().sound));

		SharedPrefs.getInstance().put("key_newmsg_isshownoticedetail", false);
		SharedPrefs.getInstance().put("key_newmsg_isopensound", false);
		SharedPrefs.getInstance().put("key_newmsg_isopenvibration", false);
		push("1002&M3&系统维护通知");
		Notification n = latest();
		// With detail off, the text drops the message kind, and with sound and vibration off both
		// fields stay null.
		assertEquals("您有新消息了！", text(n));
		assertNull(n.sound);
		assertNull(n.vibrate);
	}

	@Test
	public void listSync_dropsLocalUnreadThatTheServerDoesNotHold() throws Exception {
		// 李安 has no system messages; a pushed one counts until the list is synced with the server
		MainActivity main = AppDriver.loginToMain("13900000002", "abc789");
		push("1002&X1&测试");
		assertEquals("1", badge(main, "系统消息"));
		Fragment f = AppDriver.tapGridItem(main, "系统消息", SystemMessageFragment.class);
		AppDriver.advance(300);
		// The server returns no rows for this user; the toast marks the end of the sync, after
		// which the pushed unread record no longer counts.
		AppDriver.await(() -> "暂无系统消息数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, f.getView().findViewById(R.id.msg_system_IsNoData).getVisibility());
		assertEquals("", badge(main, "系统消息"));
	}

	@Test
	public void listRequestFails_whenTheServerIsDown() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		// Stopped after login, so only the list request meets a down server.
		StandInServer.stop();
		AppDriver.tapGridItem(main, "文件通知", FileNoticeFragment.class);
		AppDriver.advance(300);
		AppDriver.await(() -> "请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
	}
}
