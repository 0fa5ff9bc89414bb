/*
 * Drives the app's start screens under Robolectric: WelcomeActivity's countdown, then
 * GuideActivity on a first launch, LoginFragment once the "isFirstInstall" preferences hold a
 * version, or MainActivity when a login state is saved. Each test launches a screen through
 * AppDriver, advances the clock and follows the screen started next. tearDown resets AppDriver so
 * tests share no state. One test runs StartApp.start with System.out captured and checks what it
 * prints for the main screen.
 */
package cn.ellerex.jianantong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ellerex.jianantong.fragment.LoginFragment;
import cn.ellerex.jianantong.utils.SharedPrefs;

/** The start: splash with its countdown, then the guide on a first launch, else the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@After
	public void tearDown() throws Exception {
		AppDriver.reset();
	}

	/**
	 * A stored version code makes the launch count as a later one; commit writes synchronously, so
	 * the value is there before the activity is launched.
	 */
	private static void markInstalled() {
		RuntimeEnvironment.getApplication().getSharedPreferences("isFirstInstall", Context.MODE_PRIVATE).edit()
				.putInt("lastVerCode", 1).putString("lastVerName", "1.0").commit();
	}

	@Test
	public void firstLaunch_countsDownThenOpensGuide_andSavesVersion() throws Exception {
		WelcomeActivity welcome = AppDriver.launch(WelcomeActivity.class);
		// Waiting for "3" ensures the countdown is running before the clock is advanced.
		AppDriver.await(() -> "3".equals(((TextView) welcome.findViewById(R.id.TimeCountDown)).getText().toString()));
		// 2900 ms is just short of the three-second jump and 2900 + 200 = 3100 just past it, so
		// this pins the jump inside that window.
		AppDriver.advance(2900);
		assertNull(shadowOf(welcome).getNextStartedActivity());
		AppDriver.advance(200);
		Activity guide = AppDriver.follow(welcome);
		assertTrue(guide instanceof GuideActivity);
		assertTrue(welcome.isFinishing());
		SharedPreferences p = welcome.getSharedPreferences("isFirstInstall", Context.MODE_PRIVATE);
		assertEquals(1, p.getInt("lastVerCode", 0));
		assertEquals("1.0", p.getString("lastVerName", ""));
		// MyApplication.onCreate has run: the new-message notice defaults are on
		assertTrue(SharedPrefs.getInstance().getBoolean("key_newmsg_isopensound"));
	}

	@Test
	public void laterLaunch_opensLoginAfterThreeSeconds() throws Exception {
		markInstalled();
		WelcomeActivity welcome = AppDriver.launch(WelcomeActivity.class);
		AppDriver.advance(3100);
		assertTrue(AppDriver.follow(welcome) instanceof LoginFragment);
	}

	@Test
	public void skip_opensLoginAtOnce_andCancelsTheDelayedJump() throws Exception {
		markInstalled();
		WelcomeActivity welcome = AppDriver.launch(WelcomeActivity.class);
		AppDriver.tap(welcome.findViewById(R.id.Welcome_Skip));
		assertTrue(AppDriver.follow(welcome) instanceof LoginFragment);
		// After the skip's start has been followed, running past the delay must start nothing
		// more; a second start would mean the delayed jump still fired.
		AppDriver.advance(3100);
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}

	@Test
	public void guide_pagesSwipe_andItsButtonOpensLogin() throws Exception {
		GuideActivity guide = AppDriver.launch(GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		// Moves to the last of the three pages; the 500 ms advance lets the page change settle
		// before the start button is looked up.
		pager.setCurrentItem(2);
		AppDriver.advance(500);
		assertEquals(2, pager.getCurrentItem());
		AppDriver.tap(pager.findViewById(R.id.start_btn));
		assertTrue(AppDriver.follow(guide) instanceof LoginFragment);
		assertTrue(guide.isFinishing());
	}

	@Test
	public void theStartCommand_printsTheMainScreenOnceItsGridCountsAndWeatherHaveLoaded() throws Exception {
		java.io.PrintStream console = System.out;
		java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
		System.setOut(new java.io.PrintStream(printed, true, "UTF-8"));
		try {
			new StartApp().start();
		} finally {
			// Restored in finally so a failure leaves neither System.out captured nor the server
			// running; tearDown here only resets AppDriver.
			System.setOut(console);
			standin.StandInServer.stop();
		}
		// The greedy (?s).* drops everything up to the last "== MainActivity" heading, so only the
		// main screen's printout is checked.
		String main = printed.toString("UTF-8").replaceAll("(?s).*== MainActivity", "");
		assertTrue(main, main.contains("北京天气：") && main.contains("(menu) 项目消息 1"));
	}

	@Test
	public void savedLogin_goesToTheMainScreen() throws Exception {
		markInstalled();
		SharedPrefs.getInstance().put("key_login_state", true);
		WelcomeActivity welcome = AppDriver.launch(WelcomeActivity.class);
		AppDriver.advance(3100);
		assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}
}
