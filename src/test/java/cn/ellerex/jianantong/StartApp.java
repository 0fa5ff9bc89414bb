package cn.ellerex.jianantong;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The app's start (README): the stand-in server up, WelcomeActivity launched as Android launches
 * it, the clock advanced, and what each screen shows printed. Not part of the test run:
 * mvn -q test -Dtest=StartApp [-Dstart.phone=… -Dstart.password=…]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@After
	public void tearDown() {
		StandInServer.stop();
	}

	@Test
	public void start() throws Exception {
		StandInServer.start();
		Activity screen = AppDriver.launch(WelcomeActivity.class);
		for (int i = 0; i < 4 && screen != null; i++) {
			print(screen);
			AppDriver.advance(3500);
			Activity next = AppDriver.follow(screen);
			if (next == null && screen instanceof GuideActivity) {
				screen.findViewById(R.id.Skip).performClick();
				next = AppDriver.follow(screen);
			}
			screen = next;
		}
	}

	static void print(Activity a) {
		System.out.println("== " + a.getClass().getSimpleName());
		for (String t : AppDriver.texts(a.getWindow().getDecorView())) {
			System.out.println("   " + t);
		}
	}
}
