/*
 * Walks the pending-rectification screens reached from the home grid. Each test logs in, opens the
 * list and taps rows by title, then acts on the screen that row opened. Photos are supplied
 * through the app's photo selector, using PNGs copied from the project's drawables. Confirmations
 * are answered by the button's word on the latest dialog, and server replies are awaited with
 * AppDriver.await. Several waits pair a condition with idleFor, so every failed check also moves
 * the clock forward. Results are checked on screen and by reopening a screen, which reloads what
 * the server kept.
 */
package cn.ellerex.jianantong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.ellerex.jianantong.data.model.MsgAndFileModel;
import cn.ellerex.jianantong.fragment.ImageZoomFragment;
import cn.ellerex.jianantong.fragment.PendingRectifyCompNoPassFragment;
import cn.ellerex.jianantong.fragment.PendingRectifyCompPatrolFragment;
import cn.ellerex.jianantong.fragment.PendingRectifyFragment;
import cn.ellerex.jianantong.fragment.PendingRectifySSSCompleteFragment;
import cn.ellerex.jianantong.fragment.PendingRectifySSSDetailFragment;
import cn.ellerex.jianantong.fragment.PendingRectifySelfCheckCompleteFragment;
import cn.ellerex.jianantong.fragment.PendingRectifySelfCheckFragment;

/** Pending rectification (home grid 1004): the list, a notice's detail, completing a point, self-check, company patrol. */
@RunWith(RobolectricTestRunner.class)
public class RectificationTest {

	/**
	 * JUnit builds a new test instance per test, so each test gets its own server.
	 */
	@Rule
	public final AppDriver.Server server = new AppDriver.Server();

	/**
	 * Opens the list from its grid cell, lets 300 ms pass, then waits until the pending list has
	 * an adapter with at least one row. It returns the fragment so callers can also reach the
	 * completed list on the same page.
	 */
	private static PendingRectifyFragment openList(MainActivity main) throws Exception {
		PendingRectifyFragment list = AppDriver.tapGridItem(main, "待整改", PendingRectifyFragment.class);
		ListView pending = (ListView) list.getView().findViewById(R.id.PendingRectify_PendingListviewid);
		AppDriver.advance(300);
		AppDriver.await(() -> pending.getAdapter() != null && pending.getAdapter().getCount() > 0);
		return list;
	}

	@Test
	public void list_showsTheUsersPendingItemsByKind() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		PendingRectifyFragment list = openList(main);
		ListView pending = (ListView) list.getView().findViewById(R.id.PendingRectify_PendingListviewid);
		// The five of this user's items that are not done, the done one left out; each row shows its state and source.
		assertEquals(5, pending.getAdapter().getCount());
		java.util.List<String> shown = new java.util.ArrayList<String>();
		for (int i = 0; i < 5; i++) {
			MsgAndFileModel m = (MsgAndFileModel) pending.getAdapter().getItem(i);
			shown.add(m.getContentType() + m.getContentStatus());
		}
		assertEquals(java.util.Arrays.asList("安监站巡查0", "安监站巡查2", "企业巡查0", "企业巡查2", "项目自查0"), shown);
		// Each kind opens its own screen.
		assertTrue(tapPending(main, list, "项目自查整改项", cn.ellerex.jianantong.fragment.PendingRectifySelfCheckFragment.class) != null);
		assertTrue(tapPending(main, list, "企业巡查整改单", cn.ellerex.jianantong.fragment.PendingRectifyCompPatrolFragment.class) != null);
		assertTrue(tapPending(main, list, "企业巡查复查不通过", cn.ellerex.jianantong.fragment.PendingRectifyCompNoPassFragment.class) != null);
	}

	/** Taps the pending row with the given title and returns the screen it opened. */
	private static <T extends android.support.v4.app.Fragment> T tapPending(MainActivity main, PendingRectifyFragment list,
			String title, Class<T> screen) throws Exception {
		// The first row whose title matches exactly is clicked with a null view. The main looper
		// is idled so the fragment transaction commits before the lookup. The lookup uses the
		// class name as the tag, so a screen added under another tag comes back null. If no row
		// matches, an AssertionError names the title.
		ListView pending = (ListView) list.getView().findViewById(R.id.PendingRectify_PendingListviewid);
		for (int i = 0; i < pending.getAdapter().getCount(); i++) {
			if (((cn.ellerex.jianantong.data.model.MsgAndFileModel) pending.getAdapter().getItem(i)).getContentTitle().equals(title)) {
				pending.performItemClick(null, i, i);
				org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
				return screen.cast(main.getSupportFragmentManager().findFragmentByTag(screen.getName()));
			}
		}
		throw new AssertionError("no row " + title);
	}

	/** Puts the app's placeholder drawables in the pictures folder, picks them in the photo selector and hands them back. */
	private static void pickPhotos(MainActivity main, String... drawables) throws Exception {
		// Copying with REPLACE_EXISTING lets a later call reuse the same drawable names without
		// failing.
		java.io.File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
		pictures.mkdirs();
		for (String d : drawables) {
			java.nio.file.Files.copy(new java.io.File("src/main/res/drawable/" + d + ".png").toPath(),
					new java.io.File(pictures, d + ".png").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
		// The caller must already have tapped an upload button. Otherwise there is no pending
		// result request, and reading asked.intent throws.
		org.robolectric.shadows.ShadowActivity.IntentForResult asked = org.robolectric.Shadows.shadowOf(main).getNextStartedActivityForResult();
		com.photoselector.ui.PhotoSelectorActivity picker = AppDriver.launch(com.photoselector.ui.PhotoSelectorActivity.class, asked.intent);
		ListView names = findList(picker.getWindow().getDecorView());
		// Each row is checked only when its name, with ".png" removed, is one of the requested
		// drawables. Any other files in the folder stay unchecked.
		for (int i = 0; i < names.getAdapter().getCount(); i++) {
			names.setItemChecked(i, java.util.Arrays.asList(drawables).contains(names.getAdapter().getItem(i).toString().replace(".png", "")));
		}
		// The first Button found depth-first in the selector is tapped as its confirm button.
		AppDriver.tap(findButton(picker.getWindow().getDecorView()));
		// The selector's result intent is fed back to the main screen by hand with RESULT_OK. The
		// looper is then idled so the waiting screen updates its photo count.
		org.robolectric.Shadows.shadowOf(main).receiveResult(asked.intent, android.app.Activity.RESULT_OK,
				org.robolectric.Shadows.shadowOf(picker).getResultIntent());
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/**
	 * Depth-first search in child order. It returns the first ListView found, the view itself
	 * included, or null when there is none.
	 */
	private static ListView findList(android.view.View v) {
		if (v instanceof ListView) {
			return (ListView) v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}

	/**
	 * Same depth-first search as findList, for the first Button.
	 */
	private static android.widget.Button findButton(android.view.View v) {
		if (v instanceof android.widget.Button) {
			return (android.widget.Button) v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				android.widget.Button b = findButton(((android.view.ViewGroup) v).getChildAt(i));
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** Taps the button with the given word on the latest dialog (the app's JsAlertDialog). */
	private static void answerDialog(String word) {
		// Only the positive and negative buttons of the app's dialog layout are checked. When
		// neither shows the word, the error lists every text on the dialog.
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		for (int id : new int[] {R.id.JSAlertDialog_PositiveBtn, R.id.JSAlertDialog_NegativeBtn}) {
			android.widget.TextView b = (android.widget.TextView) d.getWindow().findViewById(id);
			if (b != null && b.getText().toString().equals(word)) {
				AppDriver.tap(b);
				org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no button " + word + " on " + AppDriver.texts(d.getWindow().getDecorView()));
	}

	@Test
	public void detail_showsTheNotice_itsPhotos_andItsWordDocument() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		PendingRectifyFragment list = openList(main);
		PendingRectifySSSDetailFragment detail = tapPending(main, list, "滨江花园一期复查整改通知",
				PendingRectifySSSDetailFragment.class);
		// The reference line in the expected text appears only once the notice's details have
		// loaded.
		AppDriver.advance(300);
		ListView points = (ListView) detail.getView().findViewById(R.id.prPendingRectifyDetialListView);
		AppDriver.await(() -> points.getAdapter().getCount() == 1);
		assertTrue(AppDriver.texts(detail.getView()).contains("320100201601-南京滨江建设有限公司-TGZG2026005"));
		// The inspectors' photos come down and open in the zoom view.
		AppDriver.tap(detail.getView().findViewById(R.id.prdUpload));
		// Until the zoom view is added, each check runs idleFor and moves the clock 200 ms, which
		// lets the photo download finish.
		AppDriver.await(() -> main.getSupportFragmentManager().findFragmentByTag(ImageZoomFragment.class.getName()) != null || idleFor(200));
		((ImageZoomFragment) main.getSupportFragmentManager().findFragmentByTag(ImageZoomFragment.class.getName())).dismiss();
		// The notice document is generated on the server and downloaded.
		AppDriver.tap(detail.getView().findViewById(R.id.prdGenerateNotice));
		TextView notice = (TextView) detail.getView().findViewById(R.id.prdGenerateNotice);
		// The button's text changes once the document has been saved. The file is then read from
		// APP_DIR/download_doc as UTF-8, and its text must carry the rectification reply.
		AppDriver.await(() -> notice.getText().toString().equals("导出施工通知书(已下载)"));
		String word = new String(java.nio.file.Files.readAllBytes(new java.io.File(cn.ellerex.jianantong.config.AppConfig.APP_DIR
				+ "/download_doc/E1_TGZG2026005_FGSQS.doc").toPath()), "UTF-8");
		assertTrue(word, word.contains("基础积水: 已排水并设置排水沟"));
		// The scanned application is picked, uploaded and its review started; the notice is then under review.
		AppDriver.tap(detail.getView().findViewById(R.id.prUploadApplication));
		pickPhotos(main, "homepageitem_weather", "homepageitem_scancode");
		// Two photos were picked, so the count reads 2.
		assertEquals("2", ((TextView) detail.getView().findViewById(R.id.prPhotoNum)).getText().toString());
		AppDriver.tap(detail.getView().findViewById(R.id.prUploadApps));
		answerDialog("确定");
		AppDriver.await(() -> dialogTexts().contains("保存成功,关闭当前页面?"));
		answerDialog("关闭");
		// The wait ends only when the detail screen is gone and the list shows the changed row.
		AppDriver.await(() -> main.getSupportFragmentManager().findFragmentByTag(PendingRectifySSSDetailFragment.class.getName()) == null
				&& AppDriver.texts(list.getView()).contains(" 审核中 "));
		// Opened again, it counts the two stored pages.
		TextView count = (TextView) tapPending(main, list, "滨江花园一期复查整改通知", PendingRectifySSSDetailFragment.class).getView().findViewById(R.id.prPhotoNum);
		AppDriver.await(() -> count.getText().toString().equals("2") || idleFor(100));
	}

	@Test
	public void anotherAccount_listsOnlyItsOwnNotice_whichOpensWithItsPoints() throws Exception {
		// A second account sees exactly one pending row, and its notice opens with its own single
		// point.
		MainActivity main = AppDriver.loginToMain("13900000002", "abc789");
		PendingRectifyFragment list = openList(main);
		assertEquals(1, ((ListView) list.getView().findViewById(R.id.PendingRectify_PendingListviewid)).getAdapter().getCount());
		View detail = tapPending(main, list, "河西地铁站配套工程整改通知", PendingRectifySSSDetailFragment.class).getView();
		ListView points = (ListView) detail.findViewById(R.id.prPendingRectifyDetialListView);
		AppDriver.await(() -> points.getAdapter() != null && points.getAdapter().getCount() == 1);
		assertTrue(AppDriver.texts(detail).contains("320100201602-河西地铁建设有限公司-ZG2026010"));
	}

	@Test
	public void complete_addsPhotos_deletesOne_andSubmitsTheReply() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		PendingRectifyFragment list = openList(main);
		PendingRectifySSSDetailFragment detail = tapPending(main, list, "滨江花园一期安全巡查整改通知", PendingRectifySSSDetailFragment.class);
		ListView points = (ListView) detail.getView().findViewById(R.id.prPendingRectifyDetialListView);
		AppDriver.await(() -> points.getAdapter().getCount() == 2 || idleFor(100));
		// Point 0 is the first of this notice's two points. Its complete screen starts with a
		// photo count of 0.
		PendingRectifySSSCompleteFragment complete = tapPoint(main, points, 0);
		View page = complete.getView();
		TextView count = (TextView) page.findViewById(R.id.prmPhotoNum);
		AppDriver.await(() -> count.getText().toString().equals("0"));
		// Two photos are added, one is deleted in the zoom view.
		AppDriver.tap(page.findViewById(R.id.prmUploadPhoto));
		pickPhotos(main, "homepageitem_weather", "homepageitem_scancode");
		assertEquals("2", count.getText().toString());
		AppDriver.tap(page.findViewById(R.id.prmLookOverUploadedPhoto));
		AppDriver.advance(100);
		ImageZoomFragment zoom = (ImageZoomFragment) main.getSupportFragmentManager().findFragmentByTag(ImageZoomFragment.class.getName());
		// Deleting in the zoom view takes the count from 2 to 1 once the zoom view is dismissed.
		AppDriver.tap(zoom.getView().findViewById(R.id.photo_bt_del));
		zoom.dismiss();
		AppDriver.advance(100);
		assertEquals("1", count.getText().toString());
		// The reply is saved: the photo goes up, then the text.
		((android.widget.EditText) page.findViewById(R.id.prmInputRectify)).setText("已补设连墙件");
		AppDriver.tap(page.findViewById(R.id.prmSave));
		// Answering yes starts the upload. The exit prompt appears only after the upload is done,
		// and answering it returns to the detail list.
		answerDialog("是");
		AppDriver.await(() -> dialogTexts().contains("上传已完成,是否退出本页面?"));
		answerDialog("退出");
		AppDriver.advance(100);
		// After the save, the first point in the detail list carries rectify status -1.
		assertEquals(-1, ((cn.ellerex.jianantong.data.model.NormLanInspectionEntityModel) points.getAdapter().getItem(0)).getRectifyStatus());
		// The server kept the reply and its one photo.
		page = tapPoint(main, points, 0).getView();
		TextView again = (TextView) page.findViewById(R.id.prmPhotoNum);
		AppDriver.await(() -> again.getText().toString().equals("1"));
		assertEquals("已补设连墙件", ((TextView) page.findViewById(R.id.prmInputRectify)).getText().toString());
	}

	@Test
	public void list_filtersBySource_andKeepsCompletedItemsOnTheirOwnPage() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		PendingRectifyFragment list = openList(main);
		ListView pending = (ListView) list.getView().findViewById(R.id.PendingRectify_PendingListviewid);
		ListView completed = (ListView) list.getView().findViewById(R.id.PendingRectify_CompletedListviewid);
		// Exactly one item is on the completed page before any filter is applied.
		AppDriver.await(() -> completed.getAdapter().getCount() == 1);
		assertEquals("基坑支护整改通知", ((MsgAndFileModel) completed.getAdapter().getItem(0)).getContentTitle());
		// The source button opens a popup list, and position 2 is clicked in it. The pending list
		// then keeps only the two company-patrol rows out of the first test's five.
		AppDriver.tap(list.getView().findViewById(R.id.prpos1));
		ListView sources = findList(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
		sources.performItemClick(null, 2, 2);
		AppDriver.await(() -> pending.getAdapter().getCount() == 2 || idleFor(50));
		for (int i = 0; i < 2; i++) {
			assertEquals("企业巡查", ((MsgAndFileModel) pending.getAdapter().getItem(i)).getContentType());
		}
		// No completed item comes from a company patrol, so that page is emptied.
		assertEquals(0, completed.getAdapter().getCount());
	}

	@Test
	public void emptySubmissions_showTheCodesMessage_andSendNothing() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		PendingRectifyFragment list = openList(main);
		PendingRectifySSSDetailFragment detail = tapPending(main, list, "滨江花园一期安全巡查整改通知", PendingRectifySSSDetailFragment.class);
		ListView points = (ListView) detail.getView().findViewById(R.id.prPendingRectifyDetialListView);
		AppDriver.await(() -> points.getAdapter().getCount() == 2 || idleFor(100));
		// No scanned application yet.
		AppDriver.tap(detail.getView().findViewById(R.id.prUploadApps));
		// Each refusal is only a toast, so 10 ms is enough for it to appear.
		AppDriver.advance(10);
		assertEquals("未添加图片,请先添加图片", ShadowToast.getTextOfLatestToast());
		// Points still pending: no notice document is made.
		AppDriver.tap(detail.getView().findViewById(R.id.prdGenerateNotice));
		AppDriver.advance(10);
		// Both points of this notice are still pending, so the message names rows 1 and 2.
		assertEquals("列表中第1,2条待整改单还未处理完成！", ShadowToast.getTextOfLatestToast());
		// A reply without text.
		PendingRectifySSSCompleteFragment complete = tapPoint(main, points, 1);
		AppDriver.tap(complete.getView().findViewById(R.id.prmSave));
		AppDriver.advance(10);
		assertEquals("请填写整改情况", ShadowToast.getTextOfLatestToast());
		// No confirmation was asked: the screen's own window is still the latest.
		assertEquals(complete.getDialog(), org.robolectric.shadows.ShadowDialog.getLatestDialog());
		// The same on the self-check and company patrol screens.
		Class<?>[] screens = {PendingRectifySelfCheckFragment.class, PendingRectifyCompPatrolFragment.class};
		String[] titles = {"项目自查整改项", "企业巡查整改单"};
		for (int i = 0; i < 2; i++) {
			// The toast is cleared before each screen, so an earlier toast with the same text
			// cannot pass the check.
			ShadowToast.reset();
			android.support.v4.app.DialogFragment screen = (android.support.v4.app.DialogFragment) tapPending(main, list, titles[i],
					screens[i].asSubclass(android.support.v4.app.Fragment.class));
			AppDriver.advance(300);
			AppDriver.tap(screen.getView().findViewById(R.id.prmSave));
			AppDriver.advance(10);
			assertEquals("请填写整改情况", ShadowToast.getTextOfLatestToast());
			assertEquals(screen.getDialog(), org.robolectric.shadows.ShadowDialog.getLatestDialog());
		}
	}

	@Test
	public void selfCheck_showsTheCheck_savesTheRectification_andTheItemIsCompleted() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		PendingRectifyFragment list = openList(main);
		View page = tapPending(main, list, "项目自查整改项", PendingRectifySelfCheckFragment.class).getView();
		AppDriver.advance(300);
		AppDriver.await(() -> shown(page, R.id.prmSpecificationBriefly).equals("塔吊限位"));
		assertEquals("一号塔吊高度限位失灵", shown(page, R.id.CheckRemarks));
		// The photo taken at the check comes down and opens in the zoom view.
		AppDriver.tap(page.findViewById(R.id.prmUploadedPhotos));
		AppDriver.await(() -> main.getSupportFragmentManager().findFragmentByTag(ImageZoomFragment.class.getName()) != null || idleFor(200));
		((ImageZoomFragment) main.getSupportFragmentManager().findFragmentByTag(ImageZoomFragment.class.getName())).dismiss();
		// A photo and the text are saved; the item is then rectified.
		AppDriver.tap(page.findViewById(R.id.prmUploadPhoto));
		pickPhotos(main, "homepageitem_weather");
		((android.widget.EditText) page.findViewById(R.id.prmInputRectify)).setText("已更换高度限位器");
		AppDriver.tap(page.findViewById(R.id.prmSave));
		answerDialog("是");
		AppDriver.await(() -> dialogTexts().contains("上传已完成,是否退出本页面?"));
		answerDialog("退出");
		ListView completed = (ListView) list.getView().findViewById(R.id.PendingRectify_CompletedListviewid);
		// The completed page grows from one item to two, and the newly rectified item comes first.
		AppDriver.await(() -> completed.getAdapter().getCount() == 2 || idleFor(100));
		assertEquals("项目自查整改项", ((MsgAndFileModel) completed.getAdapter().getItem(0)).getContentTitle());
		// Opened from the completed page, it shows the stored text and counts the one reply photo.
		completed.performItemClick(null, 0, 0);
		AppDriver.advance(300);
		View done = main.getSupportFragmentManager().findFragmentByTag(PendingRectifySelfCheckCompleteFragment.class.getName()).getView();
		AppDriver.await(() -> shown(done, R.id.prmInputRectify).equals("已更换高度限位器") && shown(done, R.id.prmPhotoNum).equals("1") || idleFor(100));
	}

	@Test
	public void companyPatrol_savesTheRectification_andStartsItsReview() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		PendingRectifyFragment list = openList(main);
		View page = tapPending(main, list, "企业巡查整改单", PendingRectifyCompPatrolFragment.class).getView();
		AppDriver.advance(300);
		AppDriver.await(() -> shown(page, R.id.prmSpecificationBriefly).equals("施工用电"));
		AppDriver.tap(page.findViewById(R.id.prmUploadPhoto));
		pickPhotos(main, "homepageitem_scancode");
		((android.widget.EditText) page.findViewById(R.id.prmInputRectify)).setText("已加装漏电保护器");
		AppDriver.tap(page.findViewById(R.id.prmSave));
		answerDialog("是");
		AppDriver.await(() -> dialogTexts().contains("上传已完成,是否退出本页面?"));
		answerDialog("退出");
		// status returns the row's state code. Here the row stays in the pending list with state 1
		// after saving.
		AppDriver.await(() -> status(list, "企业巡查整改单").equals("1"));
		// Under review it opens read-only, with the stored text and photo.
		View again = tapPending(main, list, "企业巡查整改单", PendingRectifyCompPatrolFragment.class).getView();
		AppDriver.advance(300);
		AppDriver.await(() -> shown(again, R.id.prmInputRectify).equals("已加装漏电保护器") && shown(again, R.id.prmPhotoNum).equals("1"));
		// Reopened under review, the save button is GONE, so the record can't be submitted again.
		assertEquals(View.GONE, again.findViewById(R.id.prmSave).getVisibility());
	}

	@Test
	public void companyPatrol_uploadedPhotosTappedBeforeTheRecordLoads_keepsTheScreen() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		PendingRectifyFragment list = openList(main);
		View page = tapPending(main, list, "企业巡查整改单", PendingRectifyCompPatrolFragment.class).getView();
		// The user taps the uploaded photos at once, before the record has come down.
		AppDriver.tap(page.findViewById(R.id.prmUploadedPhotos));
		AppDriver.advance(300);
		AppDriver.await(() -> shown(page, R.id.prmSpecificationBriefly).equals("施工用电"));
	}

	@Test
	public void detail_generateNoticeTappedBeforeTheDetailsArrive_keepsTheScreen() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		PendingRectifyFragment list = openList(main);
		PendingRectifySSSDetailFragment detail = tapPending(main, list, "滨江花园一期复查整改通知",
				PendingRectifySSSDetailFragment.class);
		// The user taps the notice button at once, before the notice's details have come down.
		AppDriver.tap(detail.getView().findViewById(R.id.prdGenerateNotice));
		AppDriver.advance(300);
		ListView points = (ListView) detail.getView().findViewById(R.id.prPendingRectifyDetialListView);
		AppDriver.await(() -> points.getAdapter().getCount() == 1);
	}

	@Test
	public void companyNoPass_showsTheReason_andTheAnswerPassesTheTask() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		PendingRectifyFragment list = openList(main);
		View page = tapPending(main, list, "企业巡查复查不通过", PendingRectifyCompNoPassFragment.class).getView();
		AppDriver.advance(300);
		// The reviewer's reason comes up over the earlier rectification.
		AppDriver.await(() -> dialogTexts().contains("灭火器仍未更换") || idleFor(100));
		assertEquals("已更换灭火器", shown(page, R.id.prmInputRectify));
		answerDialog("确定");
		AppDriver.tap(page.findViewById(R.id.prmUploadPhoto));
		pickPhotos(main, "homepageitem_takephoto");
		((android.widget.EditText) page.findViewById(R.id.prmInputRectify)).setText("三层灭火器已全部更换");
		// Leaving with the answer unsaved asks first; the user stays.
		AppDriver.tap(page.findViewById(R.id.prmGoBack));
		android.app.AlertDialog prompt = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing()); // 当前操作未完成，确认退出?
		AppDriver.tap(prompt.getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
		AppDriver.tap(page.findViewById(R.id.prmSave));
		answerDialog("是");
		AppDriver.await(() -> dialogTexts().contains("上传已完成,是否退出本页面?"));
		answerDialog("退出");
		AppDriver.await(() -> status(list, "企业巡查复查不通过").equals("1"));
	}

	/** The state of the pending row with the given title ("" once it has left the list). */
	private static String status(PendingRectifyFragment list, String title) {
		// The first row with the matching title decides the state. An empty string means no row
		// has that title.
		android.widget.Adapter rows = ((ListView) list.getView().findViewById(R.id.PendingRectify_PendingListviewid)).getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			if (((MsgAndFileModel) rows.getItem(i)).getContentTitle().equals(title)) {
				return ((MsgAndFileModel) rows.getItem(i)).getContentStatus();
			}
		}
		return "";
	}

	/**
	 * Throws ClassCastException if the id is not a TextView on that page.
	 */
	private static String shown(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks point i with a null view and idles the looper, then looks up the complete screen by
	 * its class-name tag. The result is null if nothing opened.
	 */
	private static PendingRectifySSSCompleteFragment tapPoint(MainActivity main, ListView points, int i) {
		points.performItemClick(null, i, i);
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		return (PendingRectifySSSCompleteFragment) main.getSupportFragmentManager().findFragmentByTag(PendingRectifySSSCompleteFragment.class.getName());
	}

	/**
	 * Texts on the most recent dialog's window. If no dialog has been shown, getLatestDialog gives
	 * null and this throws.
	 */
	private static java.util.List<String> dialogTexts() {
		return AppDriver.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	/**
	 * Always returns false. In "cond || idleFor(ms)", each failed check therefore moves the clock
	 * forward without ending the wait.
	 */
	private static boolean idleFor(long ms) {
		AppDriver.advance(ms);
		return false;
	}
}
