package cn.ellerex.jianantong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.ellerex.jianantong.utils.SharedPrefs;

/** Drives the app under Robolectric as Android would: launches activities, runs the clock, reads screens. */
final class AppDriver {

	/**
	 * Each launched controller is kept so that reset can close its activity after the test.
	 */
	private static final List<ActivityController<?>> launched = new ArrayList<ActivityController<?>>();

	private AppDriver() {
	}

	/**
	 * Starts the stand-in server (fresh data) before each test; after it, stops the server and
	 * resets the app's state. Its data and the requests it answered are at hand.
	 */
	static final class Server extends org.junit.rules.ExternalResource {
		com.alibaba.fastjson.JSONObject data;
		List<String> requests;

		@Override
		protected void before() throws Throwable {
			standin.StandInServer running = standin.StandInServer.start();
			data = running.data;
			requests = running.requests;
		}

		@Override
		protected void after() {
			try {
				// replies still on their way reach the app within this test, not at the next test's start
				Thread.sleep(150);
				shadowOf(Looper.getMainLooper()).idle();
				// The server is stopped only after pending replies have run, and the app is reset
				// last.
				standin.StandInServer.stop();
				reset();
			} catch (Exception e) {
				// after() cannot throw checked exceptions, so any failure here is rethrown
				// unchecked.
				throw new IllegalStateException(e);
			}
		}
	}

	/** Forgets the app's static state, so that the next test's application starts afresh (call it after each test). */
	static void reset() throws Exception {
		// the test's activities are closed, so that nothing of theirs runs into the next test
		for (ActivityController<?> c : launched) {
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException alreadyGone) {
				// finished or destroyed by the app itself
			}
		}
		launched.clear();
		// The held preferences instance is dropped, so the next test does not see this test's
		// saved values.
		SharedPrefs.instance = null;
		cn.ellerex.jianantong.config.SessionCache.clearAll();
		// the feature switches start on in every process
		cn.ellerex.jianantong.utils.CommonUtils.enableAllFeatures();
		// The database singleton is a private field, reached through reflection. It is closed
		// before being cleared so its file is not left open.
		java.lang.reflect.Field db = cn.ellerex.jianantong.sqldb.AutoDb.class.getDeclaredField("instance");
		db.setAccessible(true);
		if (db.get(null) != null) {
			((cn.ellerex.jianantong.sqldb.AutoDb) db.get(null)).close();
		}
		db.set(null, null);
	}

	/**
	 * WeatherFragment copies assets/city.db to the path that a device has for the app's databases,
	 * /data/data/<package>/databases, built by hand: on this host that folder is made here, and an
	 * earlier copy removed.
	 */
	static void prepareDatabaseDir() {
		java.io.File dir = new java.io.File(cn.ellerex.jianantong.fragment.WeatherFragment
				.getDatabaseDir(org.robolectric.RuntimeEnvironment.getApplication()));
		dir.mkdirs();
		new java.io.File(dir, "city.db").delete();
	}

	static <T extends Activity> T launch(Class<T> cls) {
		return launch(cls, new Intent());
	}

	static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		// setClass changes the given intent in place, so an intent taken from follow is launched
		// as the class it names.
		ActivityController<T> c = Robolectric.buildActivity(cls, intent.setClass(
				org.robolectric.RuntimeEnvironment.getApplication(), cls));
		launched.add(c);
		// setup takes the activity through create, start, resume and visible, as a real launch
		// would.
		return c.setup().get();
	}

	/** Starts the activity that the given one asked for last, as Android would, or null if none. */
	static Activity follow(Activity from) throws ClassNotFoundException {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			return null;
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		return launch(cls, next);
	}

	/**
	 * Logs in through the login screen (the stand-in server running) and returns the main screen
	 * once its home grid has loaded.
	 */
	static MainActivity loginToMain(String phone, String password) throws Exception {
		prepareDatabaseDir();
		cn.ellerex.jianantong.fragment.LoginFragment login = launch(cn.ellerex.jianantong.fragment.LoginFragment.class);
		((android.widget.EditText) login.findViewById(R.id.username)).setText(phone);
		((android.widget.EditText) login.findViewById(R.id.password)).setText(password);
		tap(login.findViewById(R.id.btnLogin));
		// peek leaves the intent in place, so follow can still take it.
		await(() -> shadowOf(login).peekNextStartedActivity() != null);
		MainActivity main = (MainActivity) follow(login);
		android.widget.GridView grid = (android.widget.GridView) main.findViewById(R.id.homepageFuncGridView);
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		return main;
	}

	/** Taps the home grid item with the given name and returns the screen that it opened. */
	static <T extends android.support.v4.app.Fragment> T tapGridItem(MainActivity main, String name, Class<T> screen)
			throws Exception {
		android.widget.GridView grid = (android.widget.GridView) main.findViewById(R.id.homepageFuncGridView);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			Object item = grid.getAdapter().getItem(i);
			if (item != null && name.equals(((cn.ellerex.jianantong.data.model.HomePageFunctionGridViewModel) item).getMenuName())) {
				// The child index is taken to equal the position, which holds only while the grid
				// shows every item unscrolled.
				grid.performItemClick(grid.getChildAt(i), i, i);
				// This runs the fragment transaction the click posted, so the fragment can be
				// found by its tag.
				shadowOf(Looper.getMainLooper()).idle();
				return screen.cast(main.getSupportFragmentManager().findFragmentByTag(screen.getName()));
			}
		}
		throw new AssertionError("no grid item " + name);
	}

	/**
	 * Taps the view as a user does: it must be shown, with a width and a height, once the screen
	 * has been laid out; then it is clicked.
	 */
	static void tap(View v) {
		shadowOf(Looper.getMainLooper()).idle();
		// A view the user could not reach fails the test instead of being clicked, which catches
		// layout errors.
		if (!v.isShown() || v.getWidth() <= 0 || v.getHeight() <= 0) {
			throw new AssertionError("can't be tapped: " + (v.getId() == View.NO_ID ? v : v.getResources().getResourceEntryName(v.getId()))
					+ (v.isShown() ? "" : " (not shown)") + " " + v.getWidth() + "x" + v.getHeight());
		}
		v.performClick();
	}

	/** Lets the main looper's clock run on by the given time. */
	static void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper until the condition holds (background work may post to it), at most 30 s. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Sleeping in real time gives background threads room to finish and post their
			// results.
			Thread.sleep(20);
			// the clock moves with real time, so that layout frames and short delays run too
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** The texts of the shown TextViews under the view, in layout order. */
	static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// A hidden or gone view is skipped together with everything under it.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/**
	 * What a browser gets at the url (a web page the app's WebView was told to load), fetched from
	 * the stand-in server; null when the server has no such page.
	 */
	static String page(String url) throws Exception {
		// "&amp;" comes from html-escaped urls. The multi-part URI constructor quotes illegal
		// characters, toASCIIString percent-encodes non-ASCII characters as UTF-8, and any
		// fragment is dropped.
		java.net.URI u = new java.net.URI(url.replace("&amp;", "&"));
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(new java.net.URI(u.getScheme(),
				u.getAuthority(), u.getPath(), u.getQuery(), null).toASCIIString()).openConnection();
		// Any status other than 200 counts as no page.
		if (c.getResponseCode() != 200) {
			return null;
		}
		try (java.io.InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		}
	}
}
