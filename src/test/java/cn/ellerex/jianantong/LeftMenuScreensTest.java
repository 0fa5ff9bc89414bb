/*
 * Drives each left-menu screen in Robolectric as a user would, starting from
 * AppDriver.loginToMain. The AppDriver.Server rule supplies a data JSON that tests read to see
 * what reached the server and edit to change what it answers. The helpers tapMenu, shown, tap and
 * type open screens, look fragments up by their class-name tag after advancing the clock, tap
 * views and fill fields. Results that depend on a server reply are waited for with AppDriver.await
 * on a toast or a view state. DeviceSounds feeds the ring list, and pictures with pickPhotos drive
 * the photo selector for the feedback tests.
 */
package cn.ellerex.jianantong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.getui.push.GetuiPushReceiver;
import com.photoselector.ui.PhotoSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.ellerex.jianantong.data.model.MsgAndFileModel;
import cn.ellerex.jianantong.fragment.AboutJianAndHelpFragment;
import cn.ellerex.jianantong.fragment.AboutUsFragment;
import cn.ellerex.jianantong.fragment.FeedbackFragment;
import cn.ellerex.jianantong.fragment.LeftMenuFragment;
import cn.ellerex.jianantong.fragment.LoginFragment;
import cn.ellerex.jianantong.fragment.NewMsgNoticeSettingChooseRingFragment;
import cn.ellerex.jianantong.fragment.NewMsgNoticeSettingFragment;
import cn.ellerex.jianantong.fragment.PublicWebViewActivity;
import cn.ellerex.jianantong.fragment.SettingFragment;
import cn.ellerex.jianantong.fragment.UserCentPwdChangeFragment;
import cn.ellerex.jianantong.fragment.UserCenterInfoFragment;
import cn.ellerex.jianantong.http.api.ApiUrls;
import cn.ellerex.jianantong.sqldb.AutoDb;
import cn.ellerex.jianantong.sqldb.MsgAndFileDao;
import cn.ellerex.jianantong.utils.SharedPrefs;

/** The left menu's screens: user center, password, settings, notices and ring, feedback, about and help. */
@RunWith(RobolectricTestRunner.class)
public class LeftMenuScreensTest {

	/**
	 * A fresh server per test; its data JSON holds the users, version and feedback records that
	 * the assertions read and edit.
	 */
	@Rule
	public final AppDriver.Server server = new AppDriver.Server();

	private static LeftMenuFragment leftMenu(MainActivity main) {
		// The menu is the fragment placed in the left-menu frame of the main activity, not one
		// found by tag.
		return (LeftMenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.id_left_menu_frame);
	}

	/** Opens the left menu and taps the item with the given id; returns the screen it opened. */
	private static <T extends Fragment> T tapMenu(MainActivity main, int item, Class<T> screen) {
		main.a().b();
		AppDriver.tap(leftMenu(main).getView().findViewById(item));
		return shown(main, screen);
	}

	private static <T extends Fragment> T shown(MainActivity main, Class<T> screen) {
		// Screen changes happen on the main looper, so the clock is advanced 500 ms before the
		// lookup. A screen that has closed has no fragment under its tag, and cast(null) returns
		// null, which the tests use with assertNull.
		AppDriver.advance(500);
		return screen.cast(main.getSupportFragmentManager().findFragmentByTag(screen.getName()));
	}

	private static void tap(Fragment screen, int id) {
		AppDriver.tap(screen.getView().findViewById(id));
		// The 100 ms advance lets the click's posted work run before the test looks at the result.
		AppDriver.advance(100);
	}

	private static void type(Fragment screen, int id, String text) {
		((EditText) screen.getView().findViewById(id)).setText(text);
	}

	private static String toast() {
		// Only the latest toast is kept, so each check must come after the action that should
		// raise it and before the next one.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void userCenter_showsTheUser_andANewHeadImageReachesTheServerAndTheMenu() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		UserCenterInfoFragment center = tapMenu(main, R.id.rl_userInfo, UserCenterInfoFragment.class);
		assertTrue(AppDriver.texts(center.getView()).containsAll(Arrays.asList("张建", "安全员")));
		ImageView menuImage = (ImageView) leftMenu(main).getView().findViewById(R.id.menuPersonImage);
		// The placeholder drawable is kept so the test can later prove that the menu image object
		// was replaced, not merely redrawn.
		android.graphics.drawable.Drawable placeholder = menuImage.getDrawable();

		tap(center, R.id.image_photo);
		AppDriver.tap(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.addHeaderImageFromAlbum));
		// Choosing the album option starts a GET_CONTENT picker for a result; answering it with a
		// media URI makes the screen go on to the crop request.
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		// The system's crop screen answers with the cropped bitmap.
		Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
		AppDriver.await(() -> "头像保存成功".equals(toast()));

		String headImage = server.data.getJSONArray("users").getJSONObject(0).getString("headImage");
		// The server stored a path of the form Upload/imgaes/headerImage/<digits>.jpg for the
		// first user.
		assertTrue(headImage, headImage.matches("Upload/imgaes/headerImage/\\d+\\.jpg"));
		assertNotNull(menuImage.getDrawable());
		assertTrue(menuImage.getDrawable() != placeholder);

		// Logged out and in again, the menu shows the stored image, downloaded from the server.
		center.dismiss();
		shadowOf(main).clearNextStartedActivities(); // the picker and the crop screen, answered above
		AppDriver.tap(main.findViewById(R.id.homepage_gotoleftmenu));
		AppDriver.advance(500);
		AppDriver.tap(main.findViewById(R.id.menuLogOut));
		AppDriver.tap(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.qdlQuitCurAccount));
		// Confirming the quit dialog returns to the login screen.
		assertTrue(AppDriver.follow(main) instanceof LoginFragment);
		ImageView again = (ImageView) leftMenu(AppDriver.loginToMain("13800000001", "123456")).getView().findViewById(R.id.menuPersonImage);
		// After a fresh login the image must first show the menu_imageperson placeholder and then
		// change once the stored image has been downloaded, so the test waits for a drawable not
		// created from that resource.
		AppDriver.await(() -> shadowOf(again.getDrawable()).getCreatedFromResId() != R.drawable.menu_imageperson);
	}

	@Test
	public void passwordChange_thenOnlyTheNewPasswordLogsIn() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		UserCentPwdChangeFragment pwd = openPasswordScreen(main);
		changePassword(pwd, "123456", "newpw7", "newpw7");
		AppDriver.await(() -> "修改密码成功!".equals(toast()));
		AppDriver.advance(500);
		// A successful change closes the password screen.
		assertNull(shown(main, UserCentPwdChangeFragment.class));

		LoginFragment login = AppDriver.launch(LoginFragment.class);
		((EditText) login.findViewById(R.id.username)).setText("13800000001");
		((EditText) login.findViewById(R.id.password)).setText("123456");
		AppDriver.tap(login.findViewById(R.id.btnLogin));
		// The old password is now refused with the wrong-credentials toast, while the new one logs
		// in.
		AppDriver.await(() -> "用户名或密码错误！".equals(toast()));
		assertNotNull(AppDriver.loginToMain("13800000001", "newpw7"));
	}

	@Test
	public void passwordChange_refusesAWrongOldPasswordAnEmptyFieldAndTwoDifferentNewOnes() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		UserCentPwdChangeFragment pwd = openPasswordScreen(main);
		TextView error = (TextView) pwd.getView().findViewById(R.id.error_result);
		changePassword(pwd, "654321", "newpw7", "newpw7");
		AppDriver.await(() -> "旧密码不正确，修改失败!".equals(toast()));
		// A wrong old password comes back from the server, so the toast is awaited, and the reason
		// also appears in the error_result view.
		assertEquals("旧密码不正确", error.getText().toString());
		changePassword(pwd, "", "newpw7", "newpw7");
		// An empty field is refused at once with a toast, with no wait for the server.
		assertEquals("请输入新密码或旧密码", toast());
		changePassword(pwd, "123456", "newpw7", "newpw8");
		// Two different new passwords are refused in the error view without reaching the server,
		// which is why the stored password below is still 123456.
		assertEquals("两次输入的新密码不一致", error.getText().toString());
		AppDriver.advance(500);
		assertEquals("123456", server.data.getJSONArray("users").getJSONObject(0).getString("password"));
		assertNotNull(shown(main, UserCentPwdChangeFragment.class));
	}

	private static UserCentPwdChangeFragment openPasswordScreen(MainActivity main) {
		// The password screen is reached through the user center, not straight from the menu.
		tap(tapMenu(main, R.id.rl_userInfo, UserCenterInfoFragment.class), R.id.rl_UserPwdChange);
		return shown(main, UserCentPwdChangeFragment.class);
	}

	private static void changePassword(UserCentPwdChangeFragment pwd, String old, String new1, String new2) {
		type(pwd, R.id.tv_old_pwd, old);
		type(pwd, R.id.new_pwd, new1);
		type(pwd, R.id.new_pwd_two, new2);
		// The three fields must be filled before tapping sure, because the screen reads them on
		// the tap.
		tap(pwd, R.id.sure);
	}

	@Test
	public void settings_versionCheck_offersANewVersionOnlyWhenTheServerHasOne() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		SettingFragment settings = tapMenu(main, R.id.menuSetting, SettingFragment.class);
		View badge = settings.getView().findViewById(R.id.sfSoftWareUpdateViewbadger);
		tap(settings, R.id.sfSoftWareUpdate);
		AppDriver.await(() -> "当前已是最新版本".equals(toast()));
		// When the server's version matches the app, the badge stays GONE and key_hasnewsoftware
		// is false.
		assertEquals(View.GONE, badge.getVisibility());
		assertFalse(SharedPrefs.getInstance().getBoolean("key_hasnewsoftware"));

		JSONObject version = server.data.getJSONObject("version");
		// Raising the server's code to "2" makes it newer; name "1.1" appears in the dialog as
		// "V1.1".
		version.put("code", "2");
		version.put("name", "1.1");
		tap(settings, R.id.sfSoftWareUpdate);
		AppDriver.await(() -> badge.getVisibility() == View.VISIBLE);
		assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本 V1.1"));
		// onResume is called directly so the left menu redraws, and its update badge then shows.
		leftMenu(main).onResume();
		assertEquals(View.VISIBLE, leftMenu(main).getView().findViewById(R.id.menuSoftWareUpdateViewbadger).getVisibility());
		// 立即更新: the new version's package is downloaded and handed to the installer.
		AppDriver.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		// Waiting for either the install activity or the failure toast ends the wait in both
		// outcomes; the asserts below then require the install.
		AppDriver.await(() -> shadowOf(main).peekNextStartedActivity() != null || "新版本下载失败".equals(toast()));
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The package was saved to a non-empty local file, whose path the install intent carries
		// with the package-archive MIME type.
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void update_whenThePackageCannotBeFetched_saysSo() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		SettingFragment settings = tapMenu(main, R.id.menuSetting, SettingFragment.class);
		JSONObject version = server.data.getJSONObject("version");
		version.put("code", "2");
		version.put("name", "1.1");
		// Port 1 on loopback has no listener, so the package download fails.
		version.put("url", "http://127.0.0.1:1/apk/app.apk");
		tap(settings, R.id.sfSoftWareUpdate);
		AppDriver.await(() -> ShadowDialog.getLatestDialog() != null
				&& AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本 V1.1"));
		// 立即更新, while nothing answers at the package's address.
		AppDriver.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		AppDriver.await(() -> shadowOf(main).peekNextStartedActivity() != null || "新版本下载失败".equals(toast()));
		assertEquals("新版本下载失败", toast());
		// After the failure nothing was handed to the installer.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** The device's notification sounds: a media provider holding two. */
	public static final class DeviceSounds extends DeviceProvider {
		/**
		 * Row i has _id i + 1, so 叮咚 is id 1 and 水滴 is id 2.
		 */
		static final String[] TITLES = { "叮咚", "水滴" };

		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
				String[] args, String sortOrder) {
			android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
			for (int i = 0; i < TITLES.length; i++) {
				// Rows are given only for paths under /internal/. When the last segment is a
				// number, only the row with that id is kept: .../media/2 yields only 水滴, while a
				// path ending in a word yields both rows.
				if (!uri.getPath().startsWith("/internal/")
						|| uri.getLastPathSegment().matches("\\d+") && Long.parseLong(uri.getLastPathSegment()) != i + 1) {
					continue;
				}
				Object[] row = new Object[projection.length];
				for (int k = 0; k < projection.length; k++) {
					// Every requested column except _id is filled with the title.
					row[k] = projection[k].equals("_id") ? (Object) (i + 1) : TITLES[i];
				}
				c.addRow(row);
			}
			return c;
		}

		@Override
		public String getType(android.net.Uri uri) {
			// Every URI reports an audio type, whatever its path.
			return "audio/ogg";
		}
	}

	@Test
	public void newMessageNotices_switchesAreKeptAndHonoured_andAChosenRingIsPlayedAndKept() throws Exception {
		Robolectric.buildContentProvider(DeviceSounds.class).create("media");
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Any source reports a 500 ms duration, so every player can be prepared and started; the
		// create listener gathers each player's shadow so the latest one can be checked.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		tap(tapMenu(main, R.id.menuSetting, SettingFragment.class), R.id.sfNewMsgNoticeSet);
		NewMsgNoticeSettingFragment notices = shown(main, NewMsgNoticeSettingFragment.class);
		// The defaults have all three switches on and the 默认 tone.
		assertEquals(Arrays.asList("返回", "新消息提醒", "显示消息详情：开", "声音：开", "振动：开", "新消息提示音", "默认"),
				AppDriver.texts(notices.getView()));
		tap(notices, R.id.nmnNewMsg_isOpenVibration);
		tap(notices, R.id.nmnNewMsg_IsShowNoticeDetail);
		assertFalse(SharedPrefs.getInstance().getBoolean("key_newmsg_isopenvibration"));
		// Each tap flips its switch and the new value is kept in the preferences.
		assertFalse(SharedPrefs.getInstance().getBoolean("key_newmsg_isshownoticedetail"));

		tap(notices, R.id.nmnNewMsg_ChooseRingTone);
		NewMsgNoticeSettingChooseRingFragment ring = shown(main, NewMsgNoticeSettingChooseRingFragment.class);
		ListView list = (ListView) ring.getView().findViewById(R.id.nmnscListView);
		assertEquals(Arrays.asList("叮咚", "水滴"), AppDriver.texts(list));
		AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
		for (int stream : new int[] { AudioManager.STREAM_RING, AudioManager.STREAM_NOTIFICATION }) {
			// Ring and notification streams are set to full volume before a tone is tapped.
			audio.setStreamVolume(stream, audio.getStreamMaxVolume(stream), 0);
		}
		AppDriver.tap(list.getChildAt(1).findViewById(R.id.nmcRingLayout));
		AppDriver.advance(100);
		ShadowMediaPlayer played = players.get(players.size() - 1);
		assertEquals(ShadowMediaPlayer.State.STARTED, played.getState());
		assertEquals(DataSource.toDataSource(main, Uri.parse("content://media/internal/audio/media/2")), played.getDataSource());
		AppDriver.tap(ring.getDialog().findViewById(R.id.btnTitleBarRightImageMenu));
		AppDriver.advance(500);
		// The choice is stored as the URI and the title joined by "&".
		assertEquals("content://media/internal/audio/media/2&水滴", SharedPrefs.getInstance().getString("key_newmsg_ringtonguri"));
		assertEquals(Arrays.asList("返回", "新消息提醒", "显示消息详情：关", "声音：开", "振动：关", "新消息提示音", "水滴"),
				AppDriver.texts(notices.getView()));

		// A push notice now rings the chosen sound, doesn't vibrate and hides its details.
		GetuiPushReceiver.generateNotification(main, "1001&x", "1001");
		// generateNotification posts through the system NotificationManager, whose shadow holds
		// this single notice.
		Notification n = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals(Uri.parse("content://media/internal/audio/media/2"), n.sound);
		assertNull(n.vibrate);
		// The ticker carries only the generic text, because showing details was switched off
		// above.
		assertEquals("建安通-您有新消息了！", n.tickerText.toString());
	}

	@Test
	public void feedback_textAndPhotos_areStoredByTheServer() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		FeedbackFragment feedback = tapMenu(main, R.id.menuSuggest, FeedbackFragment.class);
		pictures(2);
		pickPhotos(main, feedback);
		// Two picked photos plus the add cell make three grid entries.
		assertEquals(3, ((GridView) feedback.getView().findViewById(R.id.feedback_gridview)).getAdapter().getCount());
		type(feedback, R.id.fdFeedback, "塔吊附近缺少警示牌");
		tap(feedback, R.id.fdSaveResult);
		AppDriver.await(() -> "保存成功".equals(toast()));

		JSONArray stored = server.data.getJSONObject("userCenter").getJSONArray("feedback");
		// The server holds one record per photo, each carrying the same text and phone number and
		// its own uploaded image path.
		assertEquals(2, stored.size());
		for (int i = 0; i < 2; i++) {
			assertEquals("塔吊附近缺少警示牌", stored.getJSONObject(i).getString("Content"));
			assertEquals("13800000001", stored.getJSONObject(i).getString("UserPhone"));
			String url = stored.getJSONObject(i).getString("ImageUrl");
			assertTrue(url, url.matches("Upload/imgaes/feedback/\\d+\\.jpg"));
		}
		// A successful save empties the text field.
		assertEquals("", ((EditText) feedback.getView().findViewById(R.id.fdFeedback)).getText().toString());
	}

	@Test
	public void feedback_refusesEmptyText_andKeepsAtMostTenPhotos() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		FeedbackFragment feedback = tapMenu(main, R.id.menuSuggest, FeedbackFragment.class);
		tap(feedback, R.id.fdSaveResult);
		// With no text and no photo the save is refused before anything is sent.
		assertEquals("请填写意见反馈或者上传反馈图片", toast());
		pictures(11);
		pickPhotos(main, feedback);
		assertEquals("图片张数已超限制,最多可选10张", toast());
		// Eleven photos offered, only the first ten kept, and the limit toast shown; nothing has
		// reached the server.
		assertEquals(10, FeedbackFragment.images.size());
		assertEquals(0, server.data.getJSONObject("userCenter").getJSONArray("feedback").size());
	}

	/** Puts the given number of photos into the device's pictures folder. */
	private static void pictures(int count) throws Exception {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		for (int i = 0; i < count; i++) {
			// Files are named site0.jpg, site1.jpg and so on; 40×30 JPEGs at quality 90 keep them
			// small.
			try (FileOutputStream out = new FileOutputStream(new File(dir, "site" + i + ".jpg"))) {
				Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
		}
	}

	/** Taps the grid's add cell and picks every offered photo in the photo selector. */
	private static void pickPhotos(MainActivity main, FeedbackFragment feedback) {
		GridView grid = (GridView) feedback.getView().findViewById(R.id.feedback_gridview);
		// The add cell sits after the current photos, so its position equals images.size(), for
		// example 0 with no photos.
		grid.performItemClick(null, FeedbackFragment.images.size(), 0);
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		// The selector is built from the exact intent the feedback screen started, so its result
		// can be routed back below.
		PhotoSelectorActivity selector = Robolectric.buildActivity(PhotoSelectorActivity.class, request).setup().get();
		// The list is found by layout position, the first child of the first child of the content
		// view, since it is reached here without an id.
		ListView photos = (ListView) ((ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		for (int i = 0; i < photos.getCount(); i++) {
			photos.setItemChecked(i, true);
		}
		ArrayList<View> done = new ArrayList<View>();
		// The confirm button is found by its text 确定.
		selector.getWindow().getDecorView().findViewsWithText(done, "确定", View.FIND_VIEWS_WITH_TEXT);
		AppDriver.tap(done.get(0));
		// The selector's result code and intent are passed back to the main activity as the answer
		// to the request.
		shadowOf(main).receiveResult(request, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
		AppDriver.advance(100);
	}

	@Test
	public void aboutAndHelp_openPagesClearTheLocalDataAndReachUs() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		AboutJianAndHelpFragment about = tapMenu(main, R.id.menuAboutJian, AboutJianAndHelpFragment.class);
		assertTrue(AppDriver.texts(about.getView()).contains("V1.0"));
		tap(about, R.id.ab_agreementFragment);
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(ApiUrls.useProtocolPageUrl, page.getStringExtra(PublicWebViewActivity.EXTRA_REQUEST_URL));
		tap(about, R.id.ab_functionIntroductionFragment);
		page = shadowOf(main).getNextStartedActivity();
		assertEquals(ApiUrls.introductionPageUrl, page.getStringExtra(PublicWebViewActivity.EXTRA_REQUEST_URL));
		// The web activity, started with the intro page intent, loads exactly that URL into its
		// WebView.
		PublicWebViewActivity web = AppDriver.launch(PublicWebViewActivity.class, page);
		assertEquals(ApiUrls.introductionPageUrl, shadowOf((WebView) web.findViewById(R.id.pbWebView)).getLastLoadedUrl());

		// Clearing the database cache drops this user's stored messages.
		MsgAndFileDao.insertMessages(Arrays.asList(new MsgAndFileModel("13800000001", "1001", "C1", "t", "c", "2024-01-01", "1", "0", "0"),
				new MsgAndFileModel("13900000002", "1001", "C2", "t", "c", "2024-01-01", "1", "0", "0")), "13800000001");
		// The inserts land through the DAO, so the test waits until both rows are in the table.
		AppDriver.await(() -> storedMessages() == 2);
		tap(about, R.id.ab_clearDataBaseCache);
		clickText(ShadowDialog.getLatestDialog(), "确认");
		// Clearing the cache removes the logged-in user's row and keeps the other user's, leaving
		// one row.
		AppDriver.await(() -> storedMessages() == 1);

		tap(about, R.id.ab_aboutnFragment);
		AboutUsFragment us = shown(main, AboutUsFragment.class);
		tap(us, R.id.ab_OfficeWebsite);
		assertEquals(Uri.parse("http://www.company.example"), shadowOf(main).getNextStartedActivity().getData());
		tap(us, R.id.ab_connectUsFragment);
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals("tel", call.getData().getScheme());
		tap(us, R.id.ab_SubscribeWechat);
		// Tapping the account entry copies the account id to the clipboard and confirms with a
		// toast.
		clickText(ShadowDialog.getLatestDialog(), "微信公众号：example_account");
		ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("example_wechat_id", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("复制成功，可以去微信查找我们了", toast());
	}

	private static int storedMessages() {
		// The cursor is closed by try-with-resources after its rows are counted.
		try (Cursor c = AutoDb.getInstance().rawQuery("select * from MsgAndFileUnreadCount")) {
			return c.getCount();
		}
	}

	private static void clickText(Dialog dialog, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText also matches views whose text merely contains the given string, so the
		// loop below taps only exact matches.
		dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (((TextView) v).getText().toString().equals(text)) {
				AppDriver.tap(v);
			}
		}
		// The advance lets the tapped view's handler run before the caller looks at the result.
		AppDriver.advance(100);
	}
}
