/*
 * Checks the data layer against real local resources under Robolectric. serve starts a JDK
 * HttpServer that answers every path with one fixed status and body, and records the last request
 * body in lastBody for the HTTP and weather tests to inspect. The DAO and preference tests work on
 * app storage directly, and SessionCache supplies the current user for the unread records.
 * tearDown stops any server a test started and calls AppDriver.reset after every test.
 */
package cn.ellerex.jianantong;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ellerex.jianantong.config.SessionCache;
import cn.ellerex.jianantong.data.model.MemorandumModel;
import cn.ellerex.jianantong.data.model.NotificationTemplateInfoEntityModel;
import cn.ellerex.jianantong.data.model.UserInfoModel;
import cn.ellerex.jianantong.http.HttpRequests;
import cn.ellerex.jianantong.plug_in.weather.bean.WeatherInfo;
import cn.ellerex.jianantong.plug_in.weather.data.WeatherLoader;
import cn.ellerex.jianantong.sqldb.MemorandumDao;
import cn.ellerex.jianantong.sqldb.UnreadRecordDao;
import cn.ellerex.jianantong.utils.SharedPrefs;

/** The parts under the screens: HTTP helpers, SQLite DAOs, preferences and the weather loader. */
@RunWith(RobolectricTestRunner.class)
public class DataAndHttpTest {

	private HttpServer server;
	/**
	 * Written on the server's handler thread before the response is sent, so it is already set
	 * when a client call returns.
	 */
	private String lastBody;

	/**
	 * Stopping with no delay frees the port before the next test binds one.
	 */
	@After
	public void tearDown() throws Exception {
		if (server != null) {
			server.stop(0);
		}
		AppDriver.reset();
	}

	private int serve(int port, int status, String answer) throws Exception {
		server = HttpServer.create(new InetSocketAddress(port == 80 ? System.getProperty("standin.host", "127.0.0.1") : "127.0.0.1", port), 0);
		server.createContext("/", ex -> {
			lastBody = new String(ex.getRequestBody().readAllBytes(), UTF_8);
			byte[] out = answer.getBytes(UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			// A status other than 200 still carries the body, so a null result from the helpers
			// comes from the status alone.
			ex.sendResponseHeaders(status, out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
		return server.getAddress().getPort();
	}

	@Test
	public void httpGetAndPost_returnTheBody_andPostSendsTheParamsAsJson() throws Exception {
		int port = serve(0, 200, "<PublicEntity><SUCCESS>true</SUCCESS></PublicEntity>");
		assertEquals("<PublicEntity><SUCCESS>true</SUCCESS></PublicEntity>", HttpRequests.get("http://127.0.0.1:" + port + "/a"));
		Map<String, String> params = new HashMap<String, String>();
		params.put("UserPhone", "13800000001");
		assertEquals("<PublicEntity><SUCCESS>true</SUCCESS></PublicEntity>",
				HttpRequests.post("http://127.0.0.1:" + port + "/b", null, params));
		// The POST helper sends its parameter map as a JSON object, so the phone number can be
		// read back from the recorded body.
		assertEquals("13800000001", new JSONObject(lastBody).getString("UserPhone"));
	}

	@Test
	public void httpGet_isNullOnANon200Answer() throws Exception {
		int port = serve(0, 500, "boom");
		// A 500 makes both helpers return null even though a body was sent; the POST here also
		// passes null parameters.
		assertNull(HttpRequests.get("http://127.0.0.1:" + port + "/a"));
		assertNull(HttpRequests.post("http://127.0.0.1:" + port + "/a", null, null));
	}

	@Test
	public void memorandumDao_storesReadsAndDeletesPerUser() {
		MemorandumDao.insert(new MemorandumModel("u1", "2026-12-12 10:00", "检查塔吊", "2026-12-13 09:00"));
		MemorandumDao.insert(new MemorandumModel("u2", "2026-12-12 11:00", "别人的", "2026-12-13 09:00"));
		List<MemorandumModel> mine = MemorandumDao.queryByUser("u1");
		assertEquals(1, mine.size());
		assertEquals("检查塔吊", mine.get(0).getMemorandumContent());
		assertTrue(MemorandumDao.existsByUserAndTime("u1", "2026-12-12 10:00"));
		// The first call reported the memo and removed it: this repeat call is false, and the
		// query below finds nothing for u1 while u2's memo stays.
		assertFalse(MemorandumDao.existsByUserAndTime("u1", "2026-12-12 10:00"));
		assertEquals(0, MemorandumDao.queryByUser("u1").size());
		assertEquals(1, MemorandumDao.queryByUser("u2").size());
	}

	@Test
	public void unreadRecords_countUnreadPerMenu_andAReadMarkLowersTheCount() {
		UserInfoModel user = new UserInfoModel();
		user.setUserId("13800000001");
		SessionCache.setUserInfoModel(user);
		UnreadRecordDao.syncUnreadRecords(Arrays.asList(
				new NotificationTemplateInfoEntityModel("1001", "c", "d", "0", "M1", "", "t"),
				new NotificationTemplateInfoEntityModel("1001", "c", "d", "0", "M2", "", "t"),
				new NotificationTemplateInfoEntityModel("1001", "c", "d", "1", "M3", "", "t")), false);
		// Of the three records in menu 1001, the two in state 0 are unread, giving 2. Marking M1
		// with state 1 lowers the count to 1.
		assertEquals("2", UnreadRecordDao.queryUnreadCount("13800000001", "1001", "UnreadReadingStateChange"));
		UnreadRecordDao.updateReadingState("13800000001", "1001", "M1", "1");
		assertEquals("1", UnreadRecordDao.queryUnreadCount("13800000001", "1001", "UnreadReadingStateChange"));
		// pending rectification: every state but 3 (done) is unread
		UnreadRecordDao.syncUnreadRecords(Arrays.asList(
				new NotificationTemplateInfoEntityModel("1004", "c", "d", "1", "R1", "", "t"),
				new NotificationTemplateInfoEntityModel("1005", "c", "d", "3", "R2", "", "t")), true);
		// With the true flag, R1 in state 1 counts as unread and R2 in state 3 does not, so the
		// sum over menus 1004 and 1005 is 1.
		assertEquals("1", UnreadRecordDao.countUnread("13800000001", "1004", "1005"));
	}

	@Test
	public void sharedPrefs_keepsValuesAndObjects() {
		UserInfoModel user = new UserInfoModel();
		user.setUserName("张建");
		SharedPrefs.getInstance().put("key_login_state", true).put("key_user_model", user);
		// Dropping the singleton makes the reads below go through a freshly built instance.
		SharedPrefs.instance = null;
		assertTrue(SharedPrefs.getInstance().getBoolean("key_login_state"));
		assertEquals("张建", ((UserInfoModel) SharedPrefs.getInstance().getObject("key_user_model")).getUserName());
		// A key that was never written reads as an empty string, not null.
		assertEquals("", SharedPrefs.getInstance().getString("missing"));
	}

	@Test
	public void weatherLoader_turnsTheAnswerIntoWeatherInfo() throws Exception {
		serve(80, 200, "{\"forecast\":{\"date\":\"2026-12-12\",\"temp1\":\"12℃~3℃\",\"weather1\":\"多云转晴\","
				+ "\"wind1\":\"东风转北风\",\"fl1\":\"3-4级\",\"index\":\"较冷\"},"
				+ "\"realtime\":{\"weather\":\"多云\",\"temp\":9,\"humidity\":\"60%\",\"windDirection\":1,\"windPower\":3},"
				+ "\"aqi\":{\"aqi\":55},\"alert\":[]}");
		WeatherInfo info = WeatherLoader.getInstance().getWeatherInfo(RuntimeEnvironment.getApplication(), "101010100", true);
		assertFalse(WeatherLoader.isInfoInvalid(info));
		assertEquals(9, info.getRealtime().getTemp());
		assertEquals("多云", info.getRealtime().getWeatherName());
		// Forecast temp1 "12℃~3℃" yields 12 as getTempTo(1) and 3 as getTempFrom(1).
		assertEquals(12, info.getForecast().getTempTo(1));
		assertEquals(3, info.getForecast().getTempFrom(1));
		// The loader's request carried no body.
		assertTrue(lastBody.isEmpty());
	}
}
