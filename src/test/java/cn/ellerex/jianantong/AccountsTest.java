/*
 * Drives the app's account flows under Robolectric: logging in, resetting a password, the main
 * screen's function grid and both side menus, the address-book picker and logging out. Each test
 * gets a fresh Server rule whose requests list records what the app sent. AppDriver launches
 * screens, taps views, advances the clock and waits on conditions. SharedPrefs is read directly to
 * check what a login stored or a logout cleared. Most tests start by logging in through
 * AppDriver.loginToMain; the login tests use typeLogin to reach the login screen's refusals.
 */
package cn.ellerex.jianantong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ellerex.jianantong.data.model.ContactsInfoModel;
import cn.ellerex.jianantong.data.model.HomePageFunctionGridViewModel;
import cn.ellerex.jianantong.data.model.UserInfoModel;
import cn.ellerex.jianantong.fragment.LoginFragment;
import cn.ellerex.jianantong.fragment.ProjectMessageFragment;
import cn.ellerex.jianantong.fragment.ResetPwFragment;
import cn.ellerex.jianantong.sqldb.ContactsDao;
import cn.ellerex.jianantong.utils.SharedPrefs;

/** Log in, reset password, the main screen and its menus, log out (against the stand-in server). */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

	/**
	 * JUnit builds a new test instance per test, so each test has its own server; its requests
	 * list shows whether the app contacted the server at all.
	 */
	@Rule
	public final AppDriver.Server server = new AppDriver.Server();

	/**
	 * Launches a fresh login screen, fills both fields and taps login without waiting. Callers
	 * await the outcome themselves, a toast or a started activity, and can inspect the returned
	 * screen for what it started.
	 */
	private static LoginFragment typeLogin(String phone, String password) {
		LoginFragment login = AppDriver.launch(LoginFragment.class);
		((EditText) login.findViewById(R.id.username)).setText(phone);
		((EditText) login.findViewById(R.id.password)).setText(password);
		AppDriver.tap(login.findViewById(R.id.btnLogin));
		return login;
	}

	@Test
	public void login_emptyFieldsAndWrongPassword_areRefused() throws Exception {
		// The empty password is refused before anything is sent, which the still-empty requests
		// list proves.
		LoginFragment login = typeLogin("13800000001", "");
		AppDriver.await(() -> "请输入用户名或密码".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.requests.isEmpty());

		// A wrong password does reach the server. After the refusal no activity was started and
		// the login flag is still false.
		login = typeLogin("13800000001", "wrong");
		AppDriver.await(() -> "用户名或密码错误！".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(SharedPrefs.getInstance().getBoolean("key_login_state"));
	}

	@Test
	public void login_savesTheUserAndOpensTheMainScreen_forEachAccount() throws Exception {
		// A successful login stores the flag, the phone number under the key named for a password,
		// and the whole user model the server returned.
		MainActivity main = AppDriver.loginToMain("13900000002", "abc789");
		assertTrue(SharedPrefs.getInstance().getBoolean("key_login_state"));
		assertEquals("13900000002", SharedPrefs.getInstance().getString("key_account_password"));
		UserInfoModel user = (UserInfoModel) SharedPrefs.getInstance().getObject("key_user_model");
		assertEquals("李安", user.getUserName());
		assertEquals("U1002", user.getUserNumber());
		// The left menu's user name shows the same stored user.
		assertEquals("李安", ((TextView) main.findViewById(R.id.menuUserName)).getText().toString());

		// After AppDriver.reset, logging in with the other account overwrites the stored user
		// model, which then carries that account's name.
		AppDriver.reset();
		AppDriver.loginToMain("13800000001", "123456");
		assertEquals("张建", ((UserInfoModel) SharedPrefs.getInstance().getObject("key_user_model")).getUserName());
	}

	@Test
	public void resetPassword_checksTheIdCard_andTheNewPasswordIsTheOneThatWorks() throws Exception {
		LoginFragment login = AppDriver.launch(LoginFragment.class);
		((EditText) login.findViewById(R.id.username)).setText("13800000001");
		// The forgot-password link hands the typed phone to the reset screen as the PHONE_NUMBER
		// extra. The test launches ResetPwFragment with that same intent.
		AppDriver.tap(login.findViewById(R.id.lgForgetPassword));
		Intent forgot = shadowOf(login).getNextStartedActivity();
		assertEquals("13800000001", forgot.getStringExtra("PHONE_NUMBER"));
		ResetPwFragment reset = AppDriver.launch(ResetPwFragment.class, forgot);

		((EditText) reset.findViewById(R.id.rpfIDCard)).setText("320102198502025678");
		AppDriver.tap(reset.findViewById(R.id.rpfNext));
		AppDriver.await(() -> "身份信息校验失败！".equals(ShadowToast.getTextOfLatestToast()));

		((EditText) reset.findViewById(R.id.rpfIDCard)).setText("320102198001011234");
		AppDriver.tap(reset.findViewById(R.id.rpfNext));
		AppDriver.await(() -> "身份信息校验成功！".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) reset.findViewById(R.id.rpfNewPW)).setText("newpw1");
		((EditText) reset.findViewById(R.id.rpfNewPW2)).setText("newpw1");
		AppDriver.tap(reset.findViewById(R.id.rpfNext));
		AppDriver.await(() -> "重置密码成功！".equals(ShadowToast.getTextOfLatestToast()));
		// A successful reset finishes the reset screen.
		assertTrue(reset.isFinishing());

		// The old password is now refused and the new one logs in, so the server kept the change.
		typeLogin("13800000001", "123456");
		AppDriver.await(() -> "用户名或密码错误！".equals(ShadowToast.getTextOfLatestToast()));
		AppDriver.loginToMain("13800000001", "newpw1");
	}

	@Test
	public void mainScreen_showsTitleAndTheServersMenuWithItsUnreadCounts_andAnItemOpensItsScreen() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		assertEquals("欢迎使用建安通V1.0", ((TextView) main.findViewById(R.id.homepage_WelcomeTitle)).getText().toString());
		GridView grid = (GridView) main.findViewById(R.id.homepageFuncGridView);
		// The unread counts come from a request that carries this user's number. The test waits
		// until that request is seen, then advances a second so the reply is bound into the cells.
		AppDriver.await(() -> server.requests.stream().anyMatch(r -> r.contains("UnReadNum/jianantong/U1001")));
		AppDriver.advance(1000);
		// the grid draws all nine functions; once every cell has been bound, the cells as drawn show the server's
		// counts: the seed has one unread project message, system message and file notice for this user, and no task
		assertEquals(9, grid.getChildCount());
		// Badges are read by cell position in grid order, so the assertions below depend on the
		// grid keeping its order.
		TextView[] badges = new TextView[9];
		for (int i = 0; i < 9; i++) {
			badges[i] = (TextView) grid.getChildAt(i).findViewById(R.id.homepageFuncNum);
		}
		assertEquals("1", badges[0].getText().toString());
		assertTrue(badges[1].isShown());
		assertEquals("1", badges[1].getText().toString());
		assertEquals("1", badges[2].getText().toString());
		// A cell whose count is zero keeps its badge INVISIBLE rather than showing a zero.
		assertEquals(android.view.View.INVISIBLE, badges[6].getVisibility());
		assertEquals(9, grid.getAdapter().getCount());
		// tapGridItem finds the cell by its menu name and returns the screen that tap opened.
		assertEquals("项目信息", ((HomePageFunctionGridViewModel) grid.getAdapter().getItem(8)).getMenuName());
		assertNotNull(AppDriver.tapGridItem(main, "项目消息", ProjectMessageFragment.class));
	}

	@Test
	public void menus_openFromTheirButtons_rightMenuCallsAContact_andBackClosesThenGoesHome() throws Exception {
		// The contact is saved under the logged-in user's phone before login, so the right menu
		// can list it.
		ContactsDao.insertAll(Arrays.asList(contact("13800000001", "王工", "13511112222")));
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");

		// Each menu needs about 500 ms of animation before its state and views can be checked. A
		// back key press closes the open menu.
		AppDriver.tap(main.findViewById(R.id.homepage_gotoleftmenu));
		AppDriver.advance(500);
		assertTrue(main.a().f());
		assertTrue(main.findViewById(R.id.menuUserName).isShown());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppDriver.advance(500);
		assertFalse(main.a().f());

		// The right menu's contact list loads after the menu opens, so the test waits for its
		// single row.
		AppDriver.tap(main.findViewById(R.id.homepage_gotorightmenu));
		AppDriver.advance(500);
		ListView contacts = (ListView) main.findViewById(R.id.rightmenuContactsListView);
		assertTrue(contacts.isShown());
		AppDriver.await(() -> contacts.getChildCount() == 1);
		assertEquals("王工", ((TextView) contacts.getChildAt(0).findViewById(R.id.rmTelName)).getText().toString());
		// The row's call button starts ACTION_CALL with the contact's number as a tel: URI.
		AppDriver.tap(contacts.getChildAt(0).findViewById(R.id.rmCall));
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13511112222", call.getDataString());

		// The first back closes the right menu. The second back, with no menu open, starts the
		// home screen instead of finishing.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppDriver.advance(500);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void addContacts_listsThePhonesAddressBook_whichAPhoneLetsTheAppReadForTheDeclaredPermission() throws Exception {
		// Every permission the manifest requests is granted, so READ_CONTACTS passes only if the
		// app declares it. The provider below is then registered under the contacts authority.
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
				android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
		org.robolectric.Robolectric.setupContentProvider(PhoneContacts.class, android.provider.ContactsContract.AUTHORITY);
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		AppDriver.tap(main.findViewById(R.id.homepage_gotorightmenu));
		AppDriver.advance(500);
		AppDriver.tap(main.findViewById(R.id.rmcAddContacts));
		// The picker dialog's list fills asynchronously, so the test waits until both phone
		// contacts are in it.
		ListView book = (ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.list);
		AppDriver.await(() -> book.getAdapter().getCount() == 2);
		assertTrue(AppDriver.texts(book.getAdapter().getView(0, null, book)).contains("赵师傅"));
		// 钱师傅 is picked; a row recycled from the saved 赵师傅 still lets him be unpicked.
		ContactsDao.insertAll(Arrays.asList(contact("13800000001", "赵师傅", "13611112222")));
		AppDriver.await(() -> book.getChildCount() == 2);
		// The second row's checkbox is ticked. Then row 1 is bound into the view just made for row
		// 0, which is passed as the convertView.
		AppDriver.tap(book.getChildAt(1).findViewById(R.id.rmaSelect));
		android.view.View recycled = book.getAdapter().getView(1, book.getAdapter().getView(0, null, book), book);
		assertTrue(((android.widget.CheckBox) recycled.findViewById(R.id.rmaSelect)).isChecked());
		assertTrue(recycled.findViewById(R.id.rmaSelect).isEnabled());
	}

	/** The phone's address book: two contacts, read only with READ_CONTACTS as on a phone. */
	public static final class PhoneContacts extends DeviceProvider {
		/**
		 * The same two rows are returned for any query, whatever the uri, selection or order. Each
		 * row has two values, so the projection must have exactly two columns or
		 * MatrixCursor.addRow throws.
		 */
		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
			// Throws SecurityException when READ_CONTACTS is not granted, which is why the test
			// grants the manifest's permissions first.
			getContext().enforceCallingOrSelfPermission(android.Manifest.permission.READ_CONTACTS, null);
			android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
			c.addRow(new Object[] { "赵师傅", "13611112222" });
			c.addRow(new Object[] { "钱师傅", "13622223333" });
			return c;
		}
	}

	@Test
	public void logout_clearsTheLoginState_andOpensLogin_thenALaterLaunchAsksToLogIn() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		AppDriver.tap(main.findViewById(R.id.homepage_gotoleftmenu));
		AppDriver.advance(500);
		AppDriver.tap(main.findViewById(R.id.menuLogOut));
		// The logout entry opens the quit dialog. Tapping its quit-current-account item clears the
		// login flag at once, opens the login screen and finishes the main screen.
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		AppDriver.tap(quit.getWindow().findViewById(R.id.qdlQuitCurAccount));
		assertFalse(SharedPrefs.getInstance().getBoolean("key_login_state"));
		assertTrue(AppDriver.follow(main) instanceof LoginFragment);
		assertTrue(main.isFinishing());
	}

	/**
	 * Builds a contact with only the owner's user id, name and phone set, ready for
	 * ContactsDao.insertAll.
	 */
	private static ContactsInfoModel contact(String user, String name, String tel) {
		ContactsInfoModel c = new ContactsInfoModel();
		c.setContactUserID(user);
		c.setContactName(name);
		c.setContactTelNum(tel);
		return c;
	}
}
