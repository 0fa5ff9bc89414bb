/*
 * Exercises, under Robolectric, the project-information screens: the project list and its search
 * by number and state, the detail page, the web pages it links to, the left menu's protocol page,
 * and the QR scanner. setUp logs in before every test, and the helpers reach each screen by
 * tapping, then idling the main looper and finding the fragment by its class-name tag. The WebView
 * shadow renders nothing, so page contents are fetched with AppDriver.page for whatever URL the
 * WebView was asked to load, and links are followed by handing their resolved URL to the app's
 * WebViewClient. The scanner tests build camera frames with ZXing and feed them in as preview
 * callbacks until a dialog shows.
 */
package cn.ellerex.jianantong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import cn.ellerex.jianantong.fragment.AboutJianAndHelpFragment;
import cn.ellerex.jianantong.fragment.LeftMenuFragment;
import cn.ellerex.jianantong.fragment.ProjectInfoFragment;
import cn.ellerex.jianantong.fragment.ProjectMsgDetailFragment;
import cn.ellerex.jianantong.fragment.PublicWebViewActivity;
import cn.ellerex.jianantong.fragment.PublicWebViewFragment;
import cn.ellerex.jianantong.fragment.ScanQRcodeFragment;

/** Project info (home grid 1009), its machinery and danger source pages, the web pages, QR scan. */
@RunWith(RobolectricTestRunner.class)
public class ProjectInfoTest {

	/**
	 * A JUnit rule wrapping each test; it serves the project lists, details, web pages and QR
	 * handler that these tests read.
	 */
	@Rule
	public final AppDriver.Server server = new AppDriver.Server();

	/**
	 * The titles exactly as the list shows them: record number, a dash, then the project name.
	 */
	private static final String P1 = "320100201601-南京滨江花园一期";
	private static final String P2 = "320100201602-河西地铁站配套工程";
	private static final String QR_HANDLER = "http://www.safety-portal.example/jssajxt/application/handler/QRImage/QRImageHandler.ashx";
	/**
	 * The scan id put into the QR codes and then looked up at the handler to check the web login.
	 */
	private static final String GUID = "6F9619FF-8B86-D011-B42D-00C04FC964FF";

	/**
	 * Set by setUp for every test, so each helper starts from a logged-in home page.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		main = AppDriver.loginToMain("13800000001", "123456");
	}

	@Test
	public void projectInfo_listsTheUsersProjects_searchesByStateAndOpensTheDetails() throws Exception {
		ProjectInfoFragment projects = openProjects();
		ListView list = projects.getView().findViewById(R.id.projectMsgList);
		assertEquals(Arrays.asList(P1, P2), titles(list));

		((EditText) projects.getView().findViewById(R.id.recordermumber)).setText("0160");
		pickState(projects, "施工中");
		AppDriver.await(() -> titles(list).equals(Arrays.asList(P2)));
		assertEquals("施工中", ((TextView) projects.getView().findViewById(R.id.prChooseSourceName)).getText().toString());

		ProjectMsgDetailFragment detail = openDetail(list, 0);
		AppDriver.await(() -> AppDriver.texts(detail.getView()).contains("中铁十局"));
		List<String> shown = AppDriver.texts(detail.getView());
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList(P2, "项目地址：南京市建邺区江东中路8号", "开工日期：2026-05-10",
				"南京地铁集团", "孙伟", "13700000021", "赵立", "13700000022", "吴刚", "13700000023")));
		// Text that belongs to the other project must not leak into this project's details.
		assertFalse(shown.contains("南京华建监理公司"));
	}

	@Test
	public void projectSearch_withNoMatch_saysSoAndShowsNoRows_andClearingTheBoxReloadsAll() throws Exception {
		ProjectInfoFragment projects = openProjects();
		ListView list = projects.getView().findViewById(R.id.projectMsgList);
		EditText box = projects.getView().findViewById(R.id.recordermumber);

		// The same number with 已竣工 leaves only P1, and with 全部 both rows again.
		box.setText("0160");
		pickState(projects, "已竣工");
		AppDriver.await(() -> titles(list).equals(Arrays.asList(P1)));

		box.setText("0160");
		pickState(projects, "全部");
		AppDriver.await(() -> titles(list).size() == 2);

		// A number that matches neither project gives the 暂无数据 toast and an empty adapter.
		box.setText("9999");
		pickState(projects, "全部");
		AppDriver.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, list.getAdapter().getCount());

		// No state is picked here: emptying the box alone must reload the full list.
		box.setText("");
		AppDriver.await(() -> titles(list).equals(Arrays.asList(P1, P2)));
	}

	@Test
	public void bigMachineryAndDangerSources_listTheProjectsOwn_andARowOpensItsPage() throws Exception {
		ProjectMsgDetailFragment detail = openDetail(projectList(), 0);

		PublicWebViewFragment machinery = openLink(detail, R.id.lay_projec_machine);
		WebView web = machinery.getView().findViewById(R.id.pbWebView);
		// The list page's HTML, fetched from the URL the WebView was given.
		String list = AppDriver.page(shadowOf(web).getLastLoadedUrl());
		assertTrue(list, list.contains("1号塔式起重机") && list.contains("2号施工升降机"));
		// Machinery from the other project must not appear on this project's page.
		assertFalse(list.contains("盾构机"));

		String machine = tapLink(web, list, "2号施工升降机");
		assertTrue(machine, machine.contains("SC200-02") && machine.contains("2026-05-20"));
		AppDriver.tap(machinery.getView().findViewById(R.id.pwfClose));
		AppDriver.advance(100);
		// The close button removes the page fragment.
		assertFalse(machinery.isAdded());

		PublicWebViewFragment dangerSources = openLink(detail, R.id.lay_project_dangerSource);
		String major = AppDriver.page(loadedUrl(dangerSources));
		assertTrue(major.contains("深基坑工程"));
		// Danger sources are split between two pages; each page must hold only its own kind.
		assertFalse(major.contains("模板支撑体系"));
		String hazard = tapLink((WebView) dangerSources.getView().findViewById(R.id.pbWebView), major, "深基坑工程");
		assertTrue(hazard, hazard.contains("开挖深度8米"));

		String more = AppDriver.page(loadedUrl(openLink(detail, R.id.lay_project_moredangerSource)));
		assertTrue(more.contains("模板支撑体系"));
		assertFalse(more.contains("深基坑工程"));
	}

	@Test
	public void webPages_loadFromTheServer_andBackGoesBackInTheHistoryThenCloses() throws Exception {
		// The help page's protocol, from the left menu.
		AppDriver.tap(main.findViewById(R.id.homepage_gotoleftmenu));
		AppDriver.advance(500);
		LeftMenuFragment menu = (LeftMenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.id_left_menu_frame);
		AppDriver.tap(menu.getView().findViewById(R.id.menuAboutJian));
		// Runs the posted fragment transaction so that the help fragment can be found by its tag.
		shadowOf(Looper.getMainLooper()).idle();
		AboutJianAndHelpFragment help = (AboutJianAndHelpFragment) main.getSupportFragmentManager()
				.findFragmentByTag(AboutJianAndHelpFragment.class.getName());
		AppDriver.tap(help.getView().findViewById(R.id.ab_agreementFragment));
		// The protocol opens as a separate activity, not as a fragment in the main screen.
		Activity protocol = AppDriver.follow(main);
		assertTrue(protocol instanceof PublicWebViewActivity);
		assertEquals("使用协议", ((TextView) protocol.findViewById(R.id.pwfPageTitle)).getText().toString());
		assertTrue(AppDriver.page(shadowOf((WebView) protocol.findViewById(R.id.pbWebView)).getLastLoadedUrl())
				.contains("妥善保管账号和密码"));

		// The timeline of the project, from its details.
		ProjectMsgDetailFragment detail = openDetail(projectList(), 0);
		String timeline = AppDriver.page(loadedUrl(openLink(detail, R.id.lay_project_progress)));
		assertTrue(timeline, timeline.contains("主体结构封顶"));
		// Timeline text from the other project must stay out.
		assertFalse(timeline.contains("盾构始发"));

		// A link followed, then back twice: the first goes back to the list, the second closes.
		PublicWebViewFragment page = openLink(detail, R.id.lay_projec_machine);
		WebView web = page.getView().findViewById(R.id.pbWebView);
		// Robolectric's WebView keeps no history of its own: each page shown is entered here.
		String listUrl = shadowOf(web).getLastLoadedUrl();
		shadowOf(web).pushEntryToHistory(listUrl);
		shadowOf(web).performSuccessfulPageLoadClientCallbacks();
		tapLink(web, AppDriver.page(listUrl), "1号塔式起重机");
		shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
		shadowOf(Looper.getMainLooper()).idle();
		// With two history entries pushed, the in-page back control is enabled.
		assertTrue(page.getView().findViewById(R.id.last_pager).isEnabled());

		// The first back steps the WebView to the list URL and keeps the page open; the second,
		// with no history left, closes it.
		pressBack(page);
		assertTrue(page.isAdded());
		assertEquals(listUrl, web.getOriginalUrl());
		pressBack(page);
		assertFalse(page.isAdded());
	}

	@Test
	public void qrScan_decodesALoginCode_beeps_andLogsTheWebPageIn_afterAFrameWithNoCode() throws Exception {
		// A one-slot array lets the lambda keep the player that the scanner creates when it opens.
		MediaPlayer[] beep = new MediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((player, shadow) -> beep[0] = player);
		ScanQRcodeFragment scan = openScanner();
		assertNotNull(beep[0]);

		// A frame with no code: nothing is decoded, the camera is asked for the next frame.
		feedUntil(new byte[frameSize()], () -> false, 300);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The scanner's crop geometry is read only after it opens, so the code lands inside the
		// area that gets decoded.
		feedUntil(qrFrame(scan, QR_HANDLER + "?Type=LOGIN&Guid=" + GUID), () -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认登录网页端?", shadowOf(dialog).getMessage().toString());
		// Reading a code plays the beep player created above.
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(beep[0]).getState());

		// After this tap, the wait polls the handler until it reports the user id for this Guid.
		AppDriver.tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
		AppDriver.await(() -> {
			try {
				return AppDriver.page(QR_HANDLER + "?Guid=" + GUID).contains("<MESSAGE>U1001</MESSAGE>");
			} catch (Exception e) {
				// The lambda cannot throw checked exceptions, so a failed fetch becomes a test
				// failure.
				throw new AssertionError(e);
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(scan.isAdded());
	}

	@Test
	public void qrScan_aCodeOfNoKnownAction_isUnknown_andScanningGoesOn() throws Exception {
		ScanQRcodeFragment scan = openScanner();
		feedUntil(qrFrame(scan, "http://www.other-site.example/x?Type=LOGIN&Guid=" + GUID),
				() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("未知扫描信息", shadowOf(dialog).getMessage().toString());
		// The raw text is shown in a toast as well as the dialog.
		assertEquals("扫描结果：http://www.other-site.example/x?Type=LOGIN&Guid=" + GUID, ShadowToast.getTextOfLatestToast());
		AppDriver.tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(scan.isAdded());
		// A code from another host must not log anything in at the handler.
		assertFalse(AppDriver.page(QR_HANDLER + "?Guid=" + GUID).contains("<SUCCESS>true</SUCCESS>"));

		// The scanner is back on: the next code read shows its own dialog.
		feedUntil(qrFrame(scan, QR_HANDLER + "?Type=DOWNLOAD&Guid=F1"),
				() -> ShadowAlertDialog.getLatestAlertDialog() != dialog, 10000);
		assertEquals("确认下载文件?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	// --- helpers ---

	private ProjectInfoFragment openProjects() throws Exception {
		ProjectInfoFragment projects = AppDriver.tapGridItem(main, "项目信息", ProjectInfoFragment.class);
		AppDriver.advance(300);
		ListView list = projects.getView().findViewById(R.id.projectMsgList);
		// The list is fetched after the 300 ms advance; waiting for at least one row means the
		// first load is done.
		AppDriver.await(() -> list.getAdapter().getCount() > 0);
		return projects;
	}

	private ListView projectList() throws Exception {
		return openProjects().getView().findViewById(R.id.projectMsgList);
	}

	private static void pickState(ProjectInfoFragment projects, String state) {
		AppDriver.tap(projects.getView().findViewById(R.id.prpos1));
		// The state chooser is the most recent popup window the application has shown.
		PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView options = popup.getContentView().findViewById(R.id.publicPopChooselistviewID);
		for (int i = 0; i < options.getAdapter().getCount(); i++) {
			// Each option equal to the state is clicked, with no break; the popup must be closed
			// afterwards.
			if (state.equals(options.getAdapter().getItem(i))) {
				options.performItemClick(null, i, i);
			}
		}
		assertFalse(popup.isShowing());
	}

	private static List<String> titles(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView with a null convert view builds a fresh row for each position, so titles are
			// read even for rows that are not laid out.
			out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvProjectname)).getText().toString());
		}
		return out;
	}

	private ProjectMsgDetailFragment openDetail(ListView list, int row) {
		// No row view is passed, so the handler has only the position to work with.
		list.performItemClick(null, row, row);
		shadowOf(Looper.getMainLooper()).idle();
		return (ProjectMsgDetailFragment) main.getSupportFragmentManager().findFragmentByTag(ProjectMsgDetailFragment.class.getName());
	}

	private PublicWebViewFragment openLink(ProjectMsgDetailFragment detail, int link) {
		AppDriver.tap(detail.getView().findViewById(link));
		shadowOf(Looper.getMainLooper()).idle();
		return (PublicWebViewFragment) main.getSupportFragmentManager().findFragmentByTag(PublicWebViewFragment.class.getName());
	}

	private static String loadedUrl(PublicWebViewFragment page) {
		return shadowOf((WebView) page.getView().findViewById(R.id.pbWebView)).getLastLoadedUrl();
	}

	/** Taps the page's link with the given text, as the WebView hands it to the app's client; returns the page it loads. */
	private static String tapLink(WebView web, String html, String text) throws Exception {
		Matcher m = Pattern.compile("<a href=\"([^\"]+)\">" + Pattern.quote(text) + "</a>").matcher(html);
		assertTrue(html, m.find());
		// The href is resolved against the page URL; spaces are escaped first because java.net.URI
		// rejects them, and &amp; is turned back into &.
		String url = new java.net.URI(shadowOf(web).getLastLoadedUrl().replace(" ", "%20")).resolve(m.group(1).replace("&amp;", "&")).toString();
		ShadowWebView shadow = shadowOf(web);
		// Gives the URL to the app's client as a tapped link would; the assertion checks that the
		// client then loaded it itself.
		shadow.getWebViewClient().shouldOverrideUrlLoading(web, url);
		assertEquals(url, shadow.getLastLoadedUrl());
		return AppDriver.page(url);
	}

	private static void pressBack(PublicWebViewFragment page) {
		// Both key-down and key-up go to the page's dialog, so a handler that acts on either one
		// sees the press.
		page.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AppDriver.advance(100);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the scanner from the home page's scan button; its preview surface comes up as a device's would. */
	private ScanQRcodeFragment openScanner() {
		// Every media source reports a 200 ms length with no preparation delay, so the beep can be
		// loaded.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		AppDriver.tap(main.findViewById(R.id.ibScanCode));
		shadowOf(Looper.getMainLooper()).idle();
		ScanQRcodeFragment scan = (ScanQRcodeFragment) main.getSupportFragmentManager().findFragmentByTag(ScanQRcodeFragment.class.getName());
		SurfaceView preview = scan.getView().findViewById(R.id.capture_preview);
		SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// Iterates over a copy, so callbacks that change the holder's list do not disturb the
		// loop.
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
			callback.surfaceCreated(holder);
		}
		return scan;
	}

	private static int frameSize() {
		// The returned Point's x and y serve as frame width and height; the frame holds one
		// luminance byte per pixel.
		Point size = com.zbar.lib.a.c.a().b();
		return size.x * size.y;
	}

	/** The camera keeps handing on preview frames (each taken only when the scanner asked for one) until the condition holds. */
	private static void feedUntil(byte[] frame, java.util.function.BooleanSupplier done, long millis) throws Exception {
		// Real time, because the loop really sleeps between frames.
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				// Limits under a second mark feeds that are expected to decode nothing, so timing
				// out just ends them; longer limits fail the test.
				if (millis < 1000) {
					return;
				}
				throw new AssertionError("timed out");
			}
			// A frame is handed on with no camera object, as a preview callback would.
			com.zbar.lib.a.c.a().onPreviewFrame(frame, null);
			Thread.sleep(20);
			// Runs whatever the decode posted to the main thread, such as the result dialog,
			// before the condition is checked again.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * A camera frame (Y plane, landscape as the camera gives it) that shows the QR code of the text
	 * upright inside the scanner's crop frame.
	 */
	private static byte[] qrFrame(ScanQRcodeFragment scan, String text) throws Exception {
		Point size = com.zbar.lib.a.c.a().b();
		int w = size.x;
		int h = size.y;
		// The code is a square the size of the crop's shorter side; when the crop is not set yet
		// it fills the frame's shorter side from the corner.
		int side = Math.min(scan.getCropWidth(), scan.getCropHeight());
		int left = scan.getCropLeft();
		int top = scan.getCropTop();
		if (side <= 0) {
			side = Math.min(w, h);
			left = 0;
			top = 0;
		}
		// ZXing lays out the modules in a side-by-side matrix whose get(x, y) is true for a dark
		// module.
		BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
		byte[] frame = new byte[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// The upright picture's point (h - 1 - y, x) is the camera's (x, y).
				int ux = h - 1 - y - left;
				// For a frame 720 high with left 100, camera row y 619 gives ux 0, the code's
				// first upright column.
				int uy = x - top;
				boolean dark = ux >= 0 && uy >= 0 && ux < side && uy < side && qr.get(ux, uy);
				// Dark modules become luminance 0 and light ones 255, so the code reads as black
				// on white.
				frame[x + y * w] = (byte) (dark ? 0 : 255);
			}
		}
		return frame;
	}
}
