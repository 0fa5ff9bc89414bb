/*
 * Drives the app under Robolectric from login into the project self-check, image-progress, photo
 * album, zoom viewer, photo selector and user-center screens, and checks views, toasts, dialogs
 * and the requests the server rule records. Most tests log in through AppDriver, open a screen
 * from the home grid with openSelfChecks or openImageProgress, then tap views and wait on
 * conditions until the screen's loads finish. Pictures are written to disk with writePicture
 * before any screen reads them. Camera and selector activities are answered by handing a result
 * back to MainActivity by hand. Several checks read static lists on the fragments (selectedImages,
 * mDataList, pickedFiles), which the screens fill as they load or pick photos.
 */
package cn.ellerex.jianantong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ellerex.jianantong.fragment.CaptureImageFragment;
import cn.ellerex.jianantong.fragment.ImageZoomFragment;
import cn.ellerex.jianantong.fragment.PhotoFragment;
import cn.ellerex.jianantong.fragment.PhotobigFragment;
import cn.ellerex.jianantong.fragment.ProjectImageProgressAddDescriptionFragment;
import cn.ellerex.jianantong.fragment.ProjectImageProgressFragment;
import cn.ellerex.jianantong.fragment.ProjectSelfCheckAddFragment;
import cn.ellerex.jianantong.fragment.ProjectSelfCheckDetailFragment;
import cn.ellerex.jianantong.fragment.ProjectSelfCheckFragment;
import cn.ellerex.jianantong.fragment.PublicWebViewFragment;
import cn.ellerex.jianantong.fragment.UserCenterInfoFragment;
import cn.ellerex.jianantong.fragment.manager.BaseFragment;
import cn.ellerex.jianantong.helper.CachePaths;
import cn.ellerex.jianantong.utils.ImageResizer;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.photoselector.ui.PhotoSelectorActivity;

/** Project self-check, image progress, photos, camera and image zoom (against the stand-in server). */
@RunWith(RobolectricTestRunner.class)
public class SelfCheckTest {

	/**
	 * JUnit builds a new test instance for each test method, so every test gets its own server;
	 * edits a test makes to server.data, as in the progress and content-popup tests, do not carry
	 * into other tests.
	 */
	@Rule
	public final AppDriver.Server server = new AppDriver.Server();

	/**
	 * The detail screen must both show the record's text and hold exactly one photo whose file
	 * exists with content on disk, so the picture has been fetched and written, not only listed.
	 */
	@Test
	public void selfCheckList_showsTheProjectsRecords_andATapOpensItsDetailWithPhotos() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		ProjectSelfCheckFragment list = openSelfChecks(main);
		ListView records = (ListView) list.getView().findViewById(R.id.drProjectsListView);
		assertTrue(AppDriver.texts(list.getView()).containsAll(Arrays.asList("320100201601-南京滨江花园一期", "脚手架")));
		// Opens the first record; the detail fragment is then found by the tag that matches its
		// class name.
		records.performItemClick(records.getChildAt(0), 0, 0);
		AppDriver.advance(10);
		ProjectSelfCheckDetailFragment detail = (ProjectSelfCheckDetailFragment) main.getSupportFragmentManager()
				.findFragmentByTag(ProjectSelfCheckDetailFragment.class.getName());
		assertNotNull(detail);
		AppDriver.await(() -> detail.fileItems.size() == 1);
		assertTrue(new File(detail.fileItems.get(0).getSourcePath()).length() > 0);
		assertTrue(AppDriver.texts(detail.getView()).containsAll(Arrays.asList("检查项目：脚手架", "备注：连墙件齐全", "整改状态：不需要整改")));
	}

	/**
	 * Covers the full add flow: choose a check item, add notes, take a camera photo, save, then
	 * pick an album photo and return to the list.
	 */
	@Test
	public void addSelfCheck_marksAnItemWithACameraPhoto_andTheSavedRecordShowsInTheList() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		ProjectSelfCheckFragment list = openSelfChecks(main);
		ListView records = (ListView) list.getView().findViewById(R.id.drProjectsListView);
		AppDriver.tap(list.getView().findViewById(R.id.drAddContent));
		AppDriver.advance(10);
		ProjectSelfCheckAddFragment add = (ProjectSelfCheckAddFragment) main.getSupportFragmentManager()
				.findFragmentByTag(ProjectSelfCheckAddFragment.class.getName());
		View form = add.getView();
		// The tap is inside the condition, so each check of the condition tries to open the popup
		// again; an early tap made before the items have loaded would not produce a popup.
		AppDriver.await(() -> { // the check items arrive (request 53), then the name popup lists them
			AppDriver.tap(form.findViewById(R.id.pscaChooseProjectNameLayout));
			return latestPopup() != null;
		});
		ListView items = (ListView) latestPopup().getContentView()
				.findViewById(R.id.publicPopChooselistviewID);
		// Item 0 of the name popup is chosen, and the form's keyword field must then show that
		// item's name.
		items.performItemClick(null, 0, 0);
		assertEquals("临边防护", ((TextView) form.findViewById(R.id.pscaKeyWord)).getText().toString());
		((EditText) form.findViewById(R.id.pscaInputNotes)).setText("东侧临边缺栏杆");

		// The photo source popup: the camera (a device) is answered as a camera app would.
		AppDriver.tap(form.findViewById(R.id.prChooseSource_PendingRectify));
		AppDriver.tap(latestPopup().getContentView()
				.findViewById(R.id.item_popupwindows_camera));
		// The camera is not run. The test reads the capture intent the app started, writes a
		// picture at the EXTRA_OUTPUT path the app chose, and returns RESULT_OK with null data, so
		// the app must find the photo through its own path and not through returned data.
		Intent camera = shadowOf(main).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		writePicture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
		GridView photos = (GridView) form.findViewById(R.id.projectSelfCheck_gridview);
		// Grid count = photos + 1 add cell, so 2 means exactly one photo was taken in.
		assertEquals(2, photos.getAdapter().getCount()); // the photo and the add cell

		AppDriver.tap(form.findViewById(R.id.pscaSaveResult));
		// Saving asks for confirmation first; the toast can only follow once the positive button
		// of that dialog is tapped.
		AppDriver.tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.JSAlertDialog_PositiveBtn));
		AppDriver.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		// The form stays open for the next record: a photo picked from the album comes alone.
		AppDriver.tap(form.findViewById(R.id.prChooseSource_PendingRectify));
		AppDriver.tap(latestPopup().getContentView().findViewById(R.id.item_popupwindows_Photo));
		AppDriver.advance(10);
		View album = main.getSupportFragmentManager().findFragmentByTag(PhotoFragment.class.getName()).getView();
		AppDriver.tap(((GridView) album.findViewById(R.id.photogrid)).getChildAt(0).findViewById(R.id.checkbox));
		AppDriver.tap(album.findViewById(R.id.text_TitleRightTextView));
		AppDriver.advance(10);
		// Still 2 after the album pick: the saved record's photo is gone and only the new one plus
		// the add cell remain.
		assertEquals(2, photos.getAdapter().getCount());
		AppDriver.tap(form.findViewById(R.id.pscaGoBack));
		// Back on the list, the saved record joins the existing one, making two rows, and its item
		// name is shown.
		AppDriver.await(() -> records.getAdapter().getCount() == 2);
		assertTrue(AppDriver.texts(list.getView()).contains("临边防护"));
	}

	/**
	 * Unlike the self-check form, the home camera button must target a media-store image URI, so
	 * the media provider and a matching camera app are set up first.
	 */
	@Test
	public void homeCamera_startsTheCameraAppWithANewPictureOfTheMediaStore() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		// The media store and a camera app, as a phone has them.
		Robolectric.setupContentProvider(org.robolectric.fakes.FakeMediaProvider.class, MediaStore.AUTHORITY);
		android.content.ComponentName cameraApp = new android.content.ComponentName("com.android.camera", "com.android.camera.Camera");
		shadowOf(main.getPackageManager()).addActivityIfNotPresent(cameraApp);
		android.content.IntentFilter capture = new android.content.IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
		// Android matches an implicit startActivity intent only against filters that carry
		// CATEGORY_DEFAULT, so the filter needs it for the capture intent to resolve to the camera
		// app.
		capture.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(main.getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
		AppDriver.tap(main.findViewById(R.id.ibTakePhoto));
		Uri picture = shadowOf(main).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The output URI must be a row under the external images content URI, showing the picture
		// was inserted into the media store before the camera started; the URI text is the
		// assertion message if it fails.
		assertTrue(String.valueOf(picture), picture.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
	}

	/**
	 * Validation runs in order: no item chosen, then empty notes, each reported by a toast, and a
	 * rectify date earlier than today is refused by the date picker.
	 */
	@Test
	public void addSelfCheck_refusesASaveWithNothingMarkedOrNoNotes_andARectifyDateBeforeToday() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		ProjectSelfCheckFragment list = openSelfChecks(main);
		AppDriver.tap(list.getView().findViewById(R.id.drAddContent));
		AppDriver.advance(10);
		View form = main.getSupportFragmentManager().findFragmentByTag(ProjectSelfCheckAddFragment.class.getName()).getView();
		TextView date = (TextView) form.findViewById(R.id.pscaRectifyDate);
		// The prefilled date text is kept so the test can later confirm a refused pick leaves it
		// unchanged.
		String weekAhead = date.getText().toString();

		AppDriver.tap(form.findViewById(R.id.pscaSaveResult));
		AppDriver.advance(10);
		// With nothing chosen, the first save stops at the item check.
		assertEquals("请选择检查项目！", ShadowToast.getTextOfLatestToast());
		AppDriver.await(() -> {
			AppDriver.tap(form.findViewById(R.id.pscaChooseProjectNameLayout));
			return latestPopup() != null;
		});
		((ListView) latestPopup().getContentView().findViewById(R.id.publicPopChooselistviewID)).performItemClick(null, 1, 1);
		// Choosing item 1 fills the detail field, so the next save passes the item check and
		// reaches the notes check.
		assertEquals("脚手架连墙件是否按规定设置", ((TextView) form.findViewById(R.id.pscaDetail)).getText().toString());
		AppDriver.tap(form.findViewById(R.id.pscaSaveResult));
		AppDriver.advance(10);
		assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
		// A failed check stops the save before any confirmation dialog is created.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		AppDriver.tap(date);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 0 is January; the chosen day lies before
		// today, which is what triggers the refusal.
		picker.updateDate(2020, 0, 1);
		AppDriver.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
		AppDriver.advance(10);
		assertEquals("整改时间应大于当天时间", ShadowToast.getTextOfLatestToast());
		// The refused date does not overwrite the field.
		assertEquals(weekAhead, date.getText().toString());
	}

	/**
	 * Checks the project photo list, the timeline link, and a round trip through the external
	 * photo selector, the description form and upload.
	 */
	@Test
	public void imageProgress_showsTheProjectsPhotos_andAddedPhotosWithADescriptionShowAfterUpload() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		ProjectImageProgressFragment progress = openImageProgress(main);
		assertTrue(AppDriver.texts(progress.getView()).contains("320100201601-南京滨江花园一期"));
		AppDriver.tap(progress.getView().findViewById(R.id.pipLookImage)); // the timeline web page
		AppDriver.advance(10);
		assertNotNull(main.getSupportFragmentManager().findFragmentByTag(PublicWebViewFragment.class.getName()));

		// A picture picked in the photo selector goes to the description page with the project.
		writePicture(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "site.jpg"));
		AppDriver.tap(progress.getView().findViewById(R.id.pipAddPhotoCtr));
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		// The selector is a separate activity, so it is built from the exact intent the app
		// started for a result; its list view sits two levels under the content view and row 0 is
		// the picture just written.
		PhotoSelectorActivity selector = Robolectric.buildActivity(PhotoSelectorActivity.class, request).setup().get();
		((ListView) ((ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0))
				.setItemChecked(0, true);
		ArrayList<View> done = new ArrayList<View>();
		// The confirm button is found by its visible text "确定", since the selector's layout is not
		// referenced by id here.
		selector.getWindow().getDecorView().findViewsWithText(done, "确定", View.FIND_VIEWS_WITH_TEXT);
		AppDriver.tap(done.get(0));
		// Robolectric does not route the selector's result back by itself, so its result code and
		// intent are passed to MainActivity by hand.
		shadowOf(main).receiveResult(request, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
		AppDriver.advance(400);
		View form = main.getSupportFragmentManager()
				.findFragmentByTag(ProjectImageProgressAddDescriptionFragment.class.getName()).getView();
		// The form grid holds picked photos plus one add cell, so subtracting 1 leaves the one
		// picked photo.
		assertEquals(1, ((GridView) form.findViewById(R.id.pipadgridview)).getAdapter().getCount() - 1);
		AppDriver.await(() -> { // the stages arrive (request 53)
			AppDriver.tap(form.findViewById(R.id.pipadProjectPartLayout));
			// Besides existing, the popup must be showing before the test picks from it.
			return latestPopup() != null && latestPopup().isShowing();
		});
		((ListView) latestPopup().getContentView().findViewById(R.id.publicPopChooselistviewID)).performItemClick(null, 1, 1);
		AppDriver.tap(form.findViewById(R.id.pipadPregressLayout));
		((ListView) latestPopup().getContentView().findViewById(R.id.publicPopChooselistviewID)).performItemClick(null, 4, 4);
		((EditText) form.findViewById(R.id.pipadDescription)).setText("外墙涂料完成一半");
		AppDriver.tap(form.findViewById(R.id.pipadSave));
		// The confirmation dialog appears only after saving starts, so the test waits for both the
		// dialog and its positive button.
		AppDriver.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.JSAlertDialog_PositiveBtn) != null);
		AppDriver.tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.JSAlertDialog_PositiveBtn));
		AppDriver.advance(10);
		// Confirming the upload closes the description form.
		assertEquals(null, main.getSupportFragmentManager().findFragmentByTag(ProjectImageProgressAddDescriptionFragment.class.getName()));

		progress.dismiss(); // opened again, the screen lists the new photo with its description
		AppDriver.advance(10);
		openImageProgress(main);
		// Reopening fetches the list again: the two photos the project starts with plus the one
		// just uploaded make 3, and the new one is last at index 2.
		AppDriver.await(() -> ProjectImageProgressFragment.selectedImages.size() == 3);
		assertEquals("外墙涂料完成一半", ProjectImageProgressFragment.selectedImages.get(2).getDescription());
		assertTrue(new File(ProjectImageProgressFragment.selectedImages.get(2).getSourcePath()).length() > 0);
	}

	/**
	 * Opens a progress photo in the zoom viewer, which is read only here, and checks that the
	 * shown description follows the current page.
	 */
	@Test
	public void progressPhotos_openLargeWithTheirDescriptions_andPageBetweenEachOther() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		ProjectImageProgressFragment progress = openImageProgress(main);
		AppDriver.await(() -> ProjectImageProgressFragment.selectedImages.size() == 2);
		GridView photos = (GridView) progress.getView().findViewById(R.id.gridview);
		photos.performItemClick(null, 0, 0);
		AppDriver.advance(10);
		ImageZoomFragment zoom = (ImageZoomFragment) main.getSupportFragmentManager()
				.findFragmentByTag(ImageZoomFragment.class.getName());
		ViewPager pager = (ViewPager) zoom.getView().findViewById(R.id.viewpager);
		// One pager page per project photo, matching the two loaded into selectedImages.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(View.GONE, zoom.getView().findViewById(R.id.photo_relativeLayout).getVisibility()); // read only
		pager.setCurrentItem(1);
		TextView description = (TextView) zoom.getView().findViewById(R.id.photo_Description);
		// Page 1's description is checked before going back to page 0, so a text that does not
		// follow the page would fail one of the two checks.
		assertEquals(ProjectImageProgressFragment.selectedImages.get(1).getDescription(), description.getText().toString());
		pager.setCurrentItem(0);
		assertEquals(ProjectImageProgressFragment.selectedImages.get(0).getDescription(), description.getText().toString());
		// Tapping the description opens a dialog whose message must equal the full description
		// text.
		AppDriver.tap(description); // the whole description in a dialog
		assertEquals(description.getText().toString(), ((TextView) ShadowAlertDialog.getLatestAlertDialog()
				.findViewById(R.id.JSAlertDialog_Message)).getText().toString());
		AppDriver.tap(zoom.getView().findViewById(R.id.photo_bt_exit));
		AppDriver.advance(10);
		assertEquals(null, main.getSupportFragmentManager().findFragmentByTag(ImageZoomFragment.class.getName()));
		// Leaving the viewer leaves the grid's photo count as it was.
		assertEquals(2, photos.getAdapter().getCount());
	}

	/**
	 * Four photos go to the description form; one is opened in the editable viewer, the last is
	 * deleted there, and the form loses only that photo.
	 */
	@Test
	public void descriptionFormPhotos_openInTheEditableViewer_pageToTheFourth_andOneIsDeletedFromTheForm() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		ProjectImageProgressFragment progress = openImageProgress(main);
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// Four pictures in the public Pictures folder become rows 0 to 3 of the selector.
		for (String name : new String[] {"a.jpg", "b.jpg", "c.jpg", "d.jpg"}) {
			writePicture(new File(pictures, name));
		}
		AppDriver.tap(progress.getView().findViewById(R.id.pipAddPhotoCtr));
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		PhotoSelectorActivity selector = Robolectric.buildActivity(PhotoSelectorActivity.class, request).setup().get();
		ListView pick = (ListView) ((ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		for (int i = 0; i < 4; i++) {
			pick.setItemChecked(i, true);
		}
		ArrayList<View> done = new ArrayList<View>();
		selector.getWindow().getDecorView().findViewsWithText(done, "确定", View.FIND_VIEWS_WITH_TEXT);
		AppDriver.tap(done.get(0));
		shadowOf(main).receiveResult(request, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
		AppDriver.advance(400);
		GridView grid = (GridView) main.getSupportFragmentManager()
				.findFragmentByTag(ProjectImageProgressAddDescriptionFragment.class.getName()).getView().findViewById(R.id.pipadgridview);
		// Example: 4 photos + 1 add cell = 5; after the delete, 3 + 1 = 4.
		assertEquals(5, grid.getAdapter().getCount()); // four photos and the add cell
		// The first photo's path is kept to prove later that the delete took the current page and
		// not the first one.
		String kept = ProjectImageProgressAddDescriptionFragment.mDataList.get(0).getSourcePath();

		// Grid position 1 is the second photo, so the viewer must open on page 1.
		grid.performItemClick(null, 1, 1);
		AppDriver.advance(10);
		ImageZoomFragment zoom = (ImageZoomFragment) main.getSupportFragmentManager()
				.findFragmentByTag(ImageZoomFragment.class.getName());
		ViewPager pager = (ViewPager) zoom.getView().findViewById(R.id.viewpager);
		// Here the action bar is visible, unlike the read-only view from the progress grid.
		assertEquals(View.VISIBLE, zoom.getView().findViewById(R.id.photo_relativeLayout).getVisibility());
		assertEquals(1, pager.getCurrentItem());
		// Stepping one page at a time, with time let run after each step, brings the pager to page
		// 3 through pages it builds on the way.
		for (int i = 0; i <= 3; i++) { // photo 0 to 3: each page is built as the viewer comes near it
			pager.setCurrentItem(i);
			AppDriver.advance(10);
		}
		assertEquals(3, pager.getCurrentItem());
		// Deleting on page 3 drops the fourth photo, leaving 3 pages.
		AppDriver.tap(zoom.getView().findViewById(R.id.photo_bt_del));
		assertEquals(3, pager.getAdapter().getCount());
		AppDriver.tap(zoom.getView().findViewById(R.id.photo_bt_exit));
		AppDriver.advance(10);
		assertEquals(null, main.getSupportFragmentManager().findFragmentByTag(ImageZoomFragment.class.getName()));
		assertEquals(4, grid.getAdapter().getCount());
		// Photo 0 is untouched by the delete on page 3.
		assertEquals(kept, ProjectImageProgressAddDescriptionFragment.mDataList.get(0).getSourcePath());
	}

	/**
	 * Covers the album the self-check form opens: it lists the camera folder, shows one photo full
	 * size, and returns the checked photo to the form.
	 */
	@Test
	public void selfCheckAlbum_listsTheCameraFolder_showsOnePhotoLarge_andReturnsThePickedPhoto() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		AppDriver.tap(openSelfChecks(main).getView().findViewById(R.id.drAddContent));
		AppDriver.advance(10);
		View form = main.getSupportFragmentManager().findFragmentByTag(ProjectSelfCheckAddFragment.class.getName()).getView();
		// Both files go into the camera photo folder from CachePaths, which is the folder the
		// album lists.
		File older = new File(CachePaths.PHOTO_DIR, "1.jpg"), newer = new File(CachePaths.PHOTO_DIR, "2.jpg");
		writePicture(older); // as the camera leaves them
		writePicture(newer);
		AppDriver.tap(form.findViewById(R.id.prChooseSource_PendingRectify));
		AppDriver.tap(latestPopup().getContentView().findViewById(R.id.item_popupwindows_Photo));
		AppDriver.advance(10);
		PhotoFragment album = (PhotoFragment) main.getSupportFragmentManager().findFragmentByTag(PhotoFragment.class.getName());
		GridView grid = (GridView) album.getView().findViewById(R.id.photogrid);
		// Exactly the two written pictures are listed.
		assertEquals(2, grid.getAdapter().getCount());

		// Tapping the image, not the checkbox, opens the large view; its image view must hold a
		// drawable.
		AppDriver.tap(grid.getChildAt(0).findViewById(R.id.image)); // one photo large
		AppDriver.advance(10);
		PhotobigFragment big = (PhotobigFragment) main.getSupportFragmentManager().findFragmentByTag(PhotobigFragment.class.getName());
		assertNotNull(((android.widget.ImageView) big.getView().findViewById(R.id.imagephoto)).getDrawable());
		// The start button closes the large view and returns to the album.
		AppDriver.tap(big.getView().findViewById(R.id.start_btn));
		AppDriver.advance(10);
		assertEquals(null, main.getSupportFragmentManager().findFragmentByTag(PhotobigFragment.class.getName()));

		// Grid child 1 returns the file written first (checked below), so the album places 2.jpg
		// ahead of 1.jpg.
		AppDriver.tap(grid.getChildAt(1).findViewById(R.id.checkbox));
		TextView pick = (TextView) album.getView().findViewById(R.id.text_TitleRightTextView);
		// The title button's count follows the checked photos: one checked gives 1.
		assertEquals("选择（1）", pick.getText().toString());
		AppDriver.tap(pick);
		AppDriver.advance(10);
		assertEquals(null, main.getSupportFragmentManager().findFragmentByTag(PhotoFragment.class.getName()));
		// The picked photo is handed to the form through the static pickedFiles list, and the form
		// grid shows it plus the add cell.
		assertEquals(older.getAbsolutePath(), ProjectSelfCheckAddFragment.pickedFiles.get(0).getSourcePath());
		assertEquals(2, ((GridView) form.findViewById(R.id.projectSelfCheck_gridview)).getAdapter().getCount());
	}

	/**
	 * The content popup lists every seeded record; leaving a form with notes and a photo keeps it
	 * open and asks first.
	 */
	@Test
	public void addSelfCheck_contentPopupListsEveryRecord_andLeavingWithNotesAndAPhotoAsksFirst() throws Exception {
		JSONArray seeded = server.data.getJSONObject("selfChecks").getJSONArray("records");
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		AppDriver.tap(openSelfChecks(main).getView().findViewById(R.id.drAddContent));
		AppDriver.advance(10);
		View form = main.getSupportFragmentManager().findFragmentByTag(ProjectSelfCheckAddFragment.class.getName()).getView();
		AppDriver.tap(form.findViewById(R.id.pscaChooseProjectContentLayout));
		ListView contents = (ListView) latestPopup().getContentView().findViewById(R.id.publicPopChooselistviewID);
		// Example: with 3 seeded records the popup holds 4 rows, row 0 being the "检查内容" header, so
		// the last record's CheckContents sits at row 3 = seeded.size().
		assertEquals(seeded.size() + 1, contents.getAdapter().getCount()); // 检查内容, then each record's content
		assertEquals(seeded.getJSONObject(seeded.size() - 1).getString("CheckContents"), contents.getAdapter().getItem(seeded.size()));
		// Picks the last record's content row before filling the rest of the form.
		contents.performItemClick(null, seeded.size(), seeded.size());

		// One album photo and notes, then the form's back button.
		writePicture(new File(CachePaths.PHOTO_DIR, "1.jpg"));
		AppDriver.tap(form.findViewById(R.id.prChooseSource_PendingRectify));
		AppDriver.tap(latestPopup().getContentView().findViewById(R.id.item_popupwindows_Photo));
		AppDriver.advance(10);
		View album = main.getSupportFragmentManager().findFragmentByTag(PhotoFragment.class.getName()).getView();
		AppDriver.tap(((GridView) album.findViewById(R.id.photogrid)).getChildAt(0).findViewById(R.id.checkbox));
		AppDriver.tap(album.findViewById(R.id.text_TitleRightTextView));
		AppDriver.advance(10);
		((EditText) form.findViewById(R.id.pscaInputNotes)).setText("东侧临边缺栏杆");
		AppDriver.tap(form.findViewById(R.id.pscaGoBack));
		AppDriver.advance(10);
		// With unsaved input, the back button does not close the form: the fragment and its notes
		// stay and a confirmation dialog is showing.
		assertNotNull(main.getSupportFragmentManager().findFragmentByTag(ProjectSelfCheckAddFragment.class.getName()));
		assertEquals("东侧临边缺栏杆", ((EditText) form.findViewById(R.id.pscaInputNotes)).getText().toString());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing()); // 当前操作未完成，确认退出?
	}

	/**
	 * With a limit of one photo, unchecking the picked one must free the slot so another can be
	 * checked.
	 */
	@Test
	public void album_atItsLimit_letsThePickedPhotoGo_andAnotherBePicked() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		writePicture(new File(CachePaths.PHOTO_DIR, "1.jpg"));
		writePicture(new File(CachePaths.PHOTO_DIR, "2.jpg"));
		Bundle args = new Bundle();
		args.putInt(PhotoFragment.EXTRA_MAX, 1);
		// An empty "alreadyChoosed" array means no photo starts checked, so the counter starts
		// from zero.
		args.putStringArray("alreadyChoosed", new String[0]);
		((BaseFragment) main.fragments.get(0))
				.addFragmentForResult(new PhotoFragment(), args, PhotoFragment.REQUEST_CODE_SELECT);
		AppDriver.advance(10);
		View album = main.getSupportFragmentManager().findFragmentByTag(PhotoFragment.class.getName()).getView();
		GridView grid = (GridView) album.findViewById(R.id.photogrid);
		TextView pick = (TextView) album.findViewById(R.id.text_TitleRightTextView);
		AppDriver.tap(grid.getChildAt(0).findViewById(R.id.checkbox));
		assertEquals("选择（1）", pick.getText().toString());
		// A second tap on the same checkbox unchecks it and the counter drops back to 0.
		AppDriver.tap(grid.getChildAt(0).findViewById(R.id.checkbox)); // unpicks it
		assertEquals("选择（0）", pick.getText().toString());
		AppDriver.tap(grid.getChildAt(1).findViewById(R.id.checkbox));
		assertEquals("选择（1）", pick.getText().toString());
		// After unchecking, the other photo's checkbox is really checked, not just counted.
		assertTrue(((CheckBox) grid.getChildAt(1).findViewById(R.id.checkbox)).isChecked());
	}

	/**
	 * A progress record whose image file is absent on the server must be left out, and must not
	 * appear holding another record's downloaded picture.
	 */
	@Test
	public void imageProgress_aPhotoMissingOnTheServer_isNotSavedWithAnotherPhotosPicture() throws Exception {
		JSONArray progressRecords = server.data.getJSONObject("selfChecks").getJSONArray("progress");
		// Parsing the record's JSON text gives a separate copy, so changing ImgUrl leaves record 0
		// as it was.
		JSONObject missing = JSONObject.parseObject(progressRecords.getJSONObject(0).toJSONString());
		missing.put("ImgUrl", "icons/not_there.png");
		progressRecords.add(missing);
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		AppDriver.tapGridItem(main, "形象进度", ProjectImageProgressFragment.class);
		// Waits until all records but the missing one have arrived, then lets more time pass so a
		// late, wrong addition would show up before the exact count check.
		AppDriver.await(() -> ProjectImageProgressFragment.selectedImages.size() >= progressRecords.size() - 1);
		AppDriver.advance(3000);
		assertEquals(progressRecords.size() - 1, ProjectImageProgressFragment.selectedImages.size());
		// The download dialog must close even though one download fails.
		assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the download dialog closes
	}

	@Test
	public void shareQrCode_isDownloadedOnceFromTheUserCenter_andShownFromTheCacheAfterwards() throws Exception {
		MainActivity main = AppDriver.loginToMain("13800000001", "123456");
		main.a().b();
		// Opens the user center from the user-info row in the left menu frame.
		AppDriver.tap(main.getSupportFragmentManager().findFragmentById(R.id.id_left_menu_frame).getView().findViewById(R.id.rl_userInfo));
		AppDriver.advance(500);
		View center = main.getSupportFragmentManager().findFragmentByTag(UserCenterInfoFragment.class.getName()).getView();
		// The share screen is opened and dismissed twice; on the second pass the image must appear
		// as well.
		for (int i = 0; i < 2; i++) {
			AppDriver.tap(center.findViewById(R.id.ll_saoyisao));
			AppDriver.advance(10);
			CaptureImageFragment share = (CaptureImageFragment) main.getSupportFragmentManager()
					.findFragmentByTag(CaptureImageFragment.class.getName());
			AppDriver.await(() -> ((android.widget.ImageView) share.getView().findViewById(R.id.imagephoto)).getDrawable() != null);
			share.dismiss();
			AppDriver.advance(10);
		}
		// Only one request for the QR image over two openings: the second showing must come from
		// the cache.
		assertEquals(1, server.requests.stream().filter(r -> r.endsWith("/JianAnTong.png")).count());
	}

	/**
	 * The decoder samples by the smaller of the two rounded ratios and leaves pictures below the
	 * target size at full size.
	 */
	@Test
	public void imageResizer_samplesByTheSmallerRoundedRatio_andKeepsSmallPicturesWhole() throws Exception {
		File dir = org.robolectric.RuntimeEnvironment.getApplication().getCacheDir();
		File large = new File(dir, "large.png");
		try (FileOutputStream out = new FileOutputStream(large)) {
			Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		writePicture(new File(dir, "small.jpg"));
		ImageResizer resizer = new ImageResizer();
		// Example: 640/200 = 3.2 rounds to 3 and 480/200 = 2.4 rounds to 2; the smaller, 2, halves
		// both sides to 320x240.
		Bitmap sampled = resizer.decodeSampledBitmapFromPath(large.getPath(), 200, 200); // 640/200≈3, 480/200≈2
		assertEquals(320, sampled.getWidth());
		assertEquals(240, sampled.getHeight());
		// The 64x48 picture from writePicture is smaller than 200x200, so it is decoded at its
		// full width of 64.
		assertEquals(64, resizer.decodeSampledBitmapFromPath(new File(dir, "small.jpg").getPath(), 200, 200).getWidth());
	}

	/** Opens 形象进度 from the home grid and waits for the current project's photos. */
	private static ProjectImageProgressFragment openImageProgress(MainActivity main) throws Exception {
		// The fragment comes back typed as the class passed in, found after tapping the home grid
		// label "形象进度".
		ProjectImageProgressFragment progress = AppDriver.tapGridItem(main, "形象进度", ProjectImageProgressFragment.class);
		GridView photos = (GridView) progress.getView().findViewById(R.id.gridview);
		// Returns only once the photo grid has at least one item, so callers can use the loaded
		// photos.
		AppDriver.await(() -> photos.getAdapter().getCount() > 0);
		return progress;
	}

	/** Opens 项目自检 from the home grid and waits for the first project's records. */
	private static ProjectSelfCheckFragment openSelfChecks(MainActivity main) throws Exception {
		ProjectSelfCheckFragment list = AppDriver.tapGridItem(main, "项目自检", ProjectSelfCheckFragment.class);
		// The fixed advance comes before polling for the first project's records to fill the list.
		AppDriver.advance(300);
		ListView records = (ListView) list.getView().findViewById(R.id.drProjectsListView);
		AppDriver.await(() -> records.getAdapter().getCount() > 0);
		return list;
	}

	/** A small JPEG where a camera app would write it. */
	private static void writePicture(File file) throws Exception {
		// Creates missing parent folders, such as the camera photo folder, so the stream can open.
		file.getParentFile().mkdirs();
		// A 64x48 grey bitmap gives a valid, non-empty JPEG; the resizer test depends on its
		// 64-pixel width.
		Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.GRAY);
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	private static android.widget.PopupWindow latestPopup() {
		// Returns the popup window created last in the application, with no check that it is still
		// showing; a caller needing a visible one tests isShowing itself.
		return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}
}
