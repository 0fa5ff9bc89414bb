package cn.ellerex.jianantong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The app's start (README): the stand-in server up, WelcomeActivity launched as Android launches
 * it, the clock advanced, a login with a seed account, and what each screen shows printed. Not
 * part of the test run:
 * mvn -q test -Dtest=StartApp [-Dstart.phone=… -Dstart.password=…]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@After
	public void tearDown() throws Exception {
		// The server is stopped and the driver reset, so a later run starts from nothing.
		StandInServer.stop();
		AppDriver.reset();
	}

	@Test
	public void start() throws Exception {
		StandInServer server = StandInServer.start();
		AppDriver.prepareDatabaseDir();
		Activity screen = AppDriver.launch(WelcomeActivity.class);
		print(screen);
		// The clock is run past the welcome screen's delay, so it moves on.
		AppDriver.advance(3500);
		screen = AppDriver.follow(screen);
		print(screen);
		// The guide appears only on some starts; when it does, it is skipped to reach the login.
		if (screen instanceof GuideActivity) {
			AppDriver.tap(screen.findViewById(R.id.Skip));
			screen = AppDriver.follow(screen);
			print(screen);
		}
		// log in with an account of the stand-in server's
		((EditText) screen.findViewById(R.id.username)).setText(System.getProperty("start.phone", "13800000001"));
		((EditText) screen.findViewById(R.id.password)).setText(System.getProperty("start.password", "123456"));
		AppDriver.tap(screen.findViewById(R.id.btnLogin));
		// Held in a final local, so the lambda below can use it.
		Activity login = screen;
		// The wait ends on either a new screen or a toast, so a refused login does not hang it.
		AppDriver.await(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
		System.out.println("   (toast) " + ShadowToast.getTextOfLatestToast());
		// Null when no activity was started, as after a refused login. Then nothing more is
		// printed.
		screen = AppDriver.follow(login);
		if (screen != null) {
			// The home grid, its unread counts and the city's weather load in the background: they are awaited.
			android.widget.GridView grid = (android.widget.GridView) screen.findViewById(R.id.homepageFuncGridView);
			android.view.View strip = screen.findViewById(R.id.main_notice);
			// The grid is ready once it has one cell per server menu entry, the unread counts were
			// requested and the weather shows.
			AppDriver.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == server.data.getJSONArray("menu").size()
					&& server.requests.stream().anyMatch(r -> r.contains("/UnReadNum/"))
					&& AppDriver.texts(strip).toString().contains("天气"));
			AppDriver.advance(1000);
			print(screen);
			// each menu with its count, as its cell on the grid shows them
			for (int i = 0; i < grid.getChildCount(); i++) {
				System.out.println("   (menu) " + String.join(" ", AppDriver.texts(grid.getChildAt(i))));
			}
		}
	}

	static void print(Activity a) {
		System.out.println("== " + a.getClass().getSimpleName());
		for (String t : AppDriver.texts(a.getWindow().getDecorView())) {
			System.out.println("   " + t);
		}
	}
}
