/*
 * Drives the task-center screens end to end under Robolectric against an HTTP server rule. Each
 * test logs in through AppDriver and opens the task grid item, then taps views, presses dialog
 * buttons by their text and advances the main looper until the expected list rows, toasts or
 * server records appear. Screens are looked up by fragment tag, taken to be the fragment's class
 * name, and dialogs through ShadowDialog's latest dialog, so every press acts on the dialog opened
 * last. The `main` field is set by openTaskCenter and must be set before shown runs. The server
 * helper reads back what the app stored with plain HTTP GETs.
 */
package cn.ellerex.jianantong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.ellerex.jianantong.fragment.TaskCenterAddTaskAddFileFragment;
import cn.ellerex.jianantong.fragment.TaskCenterAddTaskChooseFileFragment;
import cn.ellerex.jianantong.fragment.TaskCenterAddTaskAssociatedMembersFragment;
import cn.ellerex.jianantong.fragment.TaskCenterAddTaskAssociatedProjectsFragment;
import cn.ellerex.jianantong.fragment.TaskCenterAddTaskFragment;
import cn.ellerex.jianantong.fragment.TaskCenterFragment;
import cn.ellerex.jianantong.fragment.TaskCenterTakePartInFragment;
import cn.ellerex.jianantong.fragment.TaskCenterdetailFragment;
import cn.ellerex.jianantong.fragment.manager.BaseFragment;
import cn.ellerex.jianantong.sqldb.LocalFilePathDao;

/** The task center (home grid 1007) against the stand-in server: list, add, detail, take part. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest {

	@Rule
	public final AppDriver.Server server = new AppDriver.Server();

	/**
	 * Set by openTaskCenter, which every test calls first; shown reads its fragment manager, so
	 * calling shown before then would throw a NullPointerException.
	 */
	private MainActivity main;

	@Test
	public void taskList_showsTheUsersTasks_filtersAsYouType_andLongPressDeletesAfterConfirming() throws Exception {
		TaskCenterFragment center = openTaskCenter("13800000001", "123456");
		ListView list = center.findView(R.id.tcCurrentTaskListView);
		// Each row comes back as the texts of a freshly built row view: handler, title, deadline
		// with time, and state with done/total member progress; this user's list holds two tasks
		// in this order.
		assertEquals(Arrays.asList("张建", "塔吊基础复核", "2026-12-20 00:00:00", "进行中(总体进度0/1)"), row(list, 0));
		assertEquals(Arrays.asList("李安", "脚手架连墙件整改", "2026-12-25 00:00:00", "进行中(总体进度1/2)"), row(list, 1));

		EditText search = center.findView(R.id.fnSearchKeyWords);
		// Setting the text fires the search box's listener at once, so the adapter count is
		// already filtered with no clock advance; clearing the text restores both rows.
		search.setText("脚手架");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("脚手架连墙件整改", row(list, 0).get(1));
		search.setText("");
		assertEquals(2, list.getAdapter().getCount());

		// Invokes the long-click listener directly for row 0 without a view; press then accepts
		// the confirmation dialog it opens.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		press("确定");
		// The delete goes to the server and the list refreshes afterwards, so the count is polled
		// rather than asserted at once.
		AppDriver.await(() -> list.getAdapter().getCount() == 1);
		assertEquals("脚手架连墙件整改", row(list, 0).get(1));
		assertEquals("删除任务成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addTask_withProjectMembersAndDeadline_isStoredAndShowsInTheList() throws Exception {
		TaskCenterFragment center = openTaskCenter("13800000001", "123456");
		TaskCenterAddTaskFragment add = newTask(center, "基坑监测");
		// newTask picked the first project and both members, so the form shows project number and
		// name, the members joined by a comma, and the deadline without time.
		assertEquals("320100201601-南京滨江花园一期", text(add, R.id.tcaProjectInfo));
		assertEquals("张建,李安", text(add, R.id.tcaTaskMembersEdit));
		assertEquals("2026-12-31", text(add, R.id.tcaDeadlineEdit));
		AppDriver.tap(add.findView(R.id.tcaSave));
		// With no file attached, save first asks whether to go on without one; pressing 保存
		// accepts.
		press("保存");
		// The success dialog appears only after the server answers, so await polls until
		// pressIfShown finds it and presses 确定.
		AppDriver.await(() -> pressIfShown("任务创建成功!", "确定"));
		ListView list = center.findView(R.id.tcCurrentTaskListView);
		AppDriver.await(() -> list.getAdapter().getCount() == 3);
		// The new task is appended as row 2, with midnight added to the deadline and progress 0/2
		// because neither of its two members is done.
		assertEquals(Arrays.asList("张建", "基坑监测", "2026-12-31 00:00:00", "进行中(总体进度0/2)"), row(list, 2));
	}

	@Test
	public void addTask_withAScannedOfficeFile_uploadsIt_andTheFileShowsOnTheTasksFilesPage() throws Exception {
		// Written under the external storage before the screen opens, so the file scan finds it.
		File plan = device("Documents/基坑监测方案.docx", "监测点布置与预警值");
		TaskCenterFragment center = openTaskCenter("13800000001", "123456");
		TaskCenterAddTaskFragment add = newTask(center, "基坑监测");
		ListView office = officeFiles(add);
		// Office rows show the file name followed by its absolute path.
		assertEquals(Arrays.asList("基坑监测方案.docx", plan.getAbsolutePath()), row(office, 0));
		office.performItemClick(null, 0, 0);
		// Picking a row closes the picker and writes the name into the form's file field.
		assertNull(shown(TaskCenterAddTaskChooseFileFragment.class));
		assertEquals("基坑监测方案.docx", text(add, R.id.tcaTaskFileEdit));

		// With a file attached, no no-file question appears, so only the success dialog needs
		// pressing.
		AppDriver.tap(add.findView(R.id.tcaSave));
		AppDriver.await(() -> pressIfShown("任务创建成功!", "确定"));
		ListView list = center.findView(R.id.tcCurrentTaskListView);
		AppDriver.await(() -> list.getAdapter().getCount() == 3);
		// Row 2 is the task just created; the detail screen comes from a delayed post, hence the
		// 300 ms advance.
		list.performItemClick(null, 2, 2);
		AppDriver.advance(300);
		TaskCenterdetailFragment detail = shown(TaskCenterdetailFragment.class);
		AppDriver.tap(detail.findView(R.id.tcdFile));
		ListView files = (ListView) detail.getView().findViewById(R.id.tcdFileListView);
		AppDriver.await(() -> laidOut(detail) && files.getAdapter().getCount() == 1);
		// The record must name the uploader and the file with any text between; the first argument
		// is the message shown if the match fails.
		assertTrue(row(files, 0).get(0), row(files, 0).get(0).matches("张建 于 .* 上传《基坑监测方案.docx》文件"));
		// The record points at the uploaded copy, which holds the file's bytes.
		String number = server("GetTaskInfoList/13800000001").replaceAll("(?s).*<TaskNumber>(.*?)</TaskNumber>.*", "$1");
		// Again the greedy prefix picks the last FileUrl, and the group keeps only the stored name
		// after the task upload folder.
		String url = server("GetTaskFileRecList/" + number).replaceAll("(?s).*<FileUrl>Upload/files/task/(.*)</FileUrl>.*", "$1");
		// Comparing the fetched body with the written content proves the bytes reached the server,
		// not just the record.
		assertEquals("监测点布置与预警值", AppDriver.page("http://files.example/uploads/" + url));
	}

	@Test
	public void addTask_whoseFileIsGoneBeforeTheUpload_saysTheUploadFailed() throws Exception {
		File plan = device("Documents/基坑监测方案.docx", "监测点布置与预警值");
		TaskCenterAddTaskFragment add = newTask(openTaskCenter("13800000001", "123456"), "基坑监测");
		officeFiles(add).performItemClick(null, 0, 0);
		// Deleting after the pick but before save makes the upload's read fail; delete returns
		// true only when the file was removed.
		assertTrue(plan.delete());
		AppDriver.tap(add.findView(R.id.tcaSave));
		// The failure arrives as a toast after the background upload, so its text is polled.
		AppDriver.await(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theScan_listsOfficeFilesAndArchivesUnderTheirTabs_remembersThem_andLeavesOtherFilesOut() throws Exception {
		// Office types expected: docx, an upper-case XLSX in a subfolder and a pdf; archives: zip
		// and rar; the txt and the jpg in Download must be left out, which checks case-insensitive
		// extensions and folder recursion together.
		device("Documents/方案.docx", "1");
		device("Documents/表格/台账.XLSX", "2");
		device("报告.pdf", "3");
		device("Download/资料.zip", "4");
		device("Download/旧图.rar", "5");
		device("notes.txt", "6");
		device("Download/现场.jpg", "7");
		TaskCenterAddTaskFragment add = newTask(openTaskCenter("13800000001", "123456"), "基坑监测");
		// The camera's photos are offered on the first tab.
		File photo = new File(cn.ellerex.jianantong.helper.CachePaths.PHOTO_DIR, "基坑.jpg");
		// The photo folder may not exist in a fresh sandbox, so its parents are made before one
		// byte is written.
		photo.getParentFile().mkdirs();
		Files.write(photo.toPath(), new byte[] {1});
		AppDriver.tap(add.findView(R.id.tcaTaskFile));
		TaskCenterAddTaskChooseFileFragment picker = shown(TaskCenterAddTaskChooseFileFragment.class);
		android.widget.GridView photos = (android.widget.GridView) picker.getView().findViewById(R.id.taskcenterAddImageGridView);
		ListView office = (ListView) picker.getView().findViewById(R.id.taskcenterAddFileListView);
		// The scan runs on its own thread, so the count is polled until all three office files
		// arrive.
		AppDriver.await(() -> office.getAdapter().getCount() == 3);
		assertEquals(new java.util.HashSet<>(Arrays.asList("方案.docx", "台账.XLSX", "报告.pdf")), names(office));
		// The scan also records each path in the local database by type: type 1 holds the three
		// office files, type 2 the two archives.
		assertEquals(3, LocalFilePathDao.queryByFileType("1").size());
		assertEquals(2, LocalFilePathDao.queryByFileType("2").size());
		// The scan's thread ends once its work is done.
		AppDriver.await(() -> Thread.getAllStackTraces().values().stream()
				.noneMatch(stack -> Arrays.toString(stack).contains("FileScanner.run")));

		// Tapping the archive tab relabels its header and fills its list after a delay.
		AppDriver.tap(picker.findView(R.id.tcrfZipFileLayout));
		assertEquals("压缩文件", text(picker, R.id.tcrfZipFile));
		ListView zips = (ListView) picker.getView().findViewById(R.id.taskcenterAddZipListView);
		// advanced always returns true, so it only moves the clock 50 ms on each poll before the
		// count is checked.
		AppDriver.await(() -> advanced() && zips.getAdapter().getCount() == 2);
		assertEquals(new java.util.HashSet<>(Arrays.asList("资料.zip", "旧图.rar")), names(zips));
		AppDriver.tap(picker.findView(R.id.tcrfImageLayout));
		// The image tab's grid holds the one photo written above, but its child views exist only
		// after the grid lays out, so the child count is awaited before the tap.
		assertEquals(1, photos.getAdapter().getCount());
		AppDriver.await(() -> photos.getChildCount() == 1);
		AppDriver.tap(photos.getChildAt(0).findViewById(R.id.image));
		// A chosen photo fills the same field as an office file.
		assertEquals("基坑.jpg", text(add, R.id.tcaTaskFileEdit));
	}

	@Test
	public void browsingStorage_opensFolders_picksAConfirmedFile_andAFileRemovedFromTheFormIsNotUploaded() throws Exception {
		device("Documents/方案.docx", "1");
		// A dot-file, a csv and an empty folder are what the browser must leave out at the root.
		device(".隐藏.pdf", "2");
		device("日志.csv", "3");
		new File(Environment.getExternalStorageDirectory(), "空文件夹").mkdirs();
		TaskCenterAddTaskFragment add = newTask(openTaskCenter("13800000001", "123456"), "基坑监测");
		AppDriver.tap(add.findView(R.id.tcaTaskFile));
		AppDriver.tap(shown(TaskCenterAddTaskChooseFileFragment.class).findView(R.id.tcrfStorageLayout));
		TaskCenterAddTaskAddFileFragment browser = shown(TaskCenterAddTaskAddFileFragment.class);
		ListView list = browser.findView(R.id.taskcenterAddFileListView);
		List<String> root = new java.util.ArrayList<>(names(list));
		assertTrue(root.toString(), root.contains("Documents"));
		assertTrue(root.toString(), !root.contains(".隐藏.pdf") && !root.contains("日志.csv") && !root.contains("空文件夹"));
		tap(list, "Documents");
		// Inside a folder two navigation rows come before the files, so the docx sits at index 2;
		// tap finds that index by name.
		assertEquals(Arrays.asList("返回根目录", "返回上一级", "方案.docx"), new java.util.ArrayList<>(names(list)));
		tap(list, "方案.docx");
		// Choosing a file in the browser asks for confirmation; accepting closes both the browser
		// and the picker.
		press("确定");
		assertNull(shown(TaskCenterAddTaskAddFileFragment.class));
		assertNull(shown(TaskCenterAddTaskChooseFileFragment.class));
		assertEquals("方案.docx", text(add, R.id.tcaTaskFileEdit));

		// A long press on the file row asks whether to drop the attachment; after confirming, the
		// field is empty.
		add.findView(R.id.tcaTaskFile).performLongClick();
		press("确定");
		assertEquals("", text(add, R.id.tcaTaskFileEdit));
		AppDriver.tap(add.findView(R.id.tcaSave));
		// After 取消, the latest dialog is still the one asking to save without a file, so save
		// treated the form as having none.
		press("取消");
		assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("未添加文件,继续保存?"));
	}

	@Test
	public void theFilePicker_needsAProjectFirst() throws Exception {
		TaskCenterFragment center = openTaskCenter("13800000001", "123456");
		// The title bar's right button opens an add form with no project chosen.
		AppDriver.tap(center.findView(R.id.btnTitleBarRightImageMenu));
		TaskCenterAddTaskFragment add = shown(TaskCenterAddTaskFragment.class);
		AppDriver.tap(add.findView(R.id.tcaTaskFile));
		// Advancing 10 ms runs the posted toast before its text is read.
		AppDriver.advance(10);
		assertEquals("请先关联项目", ShadowToast.getTextOfLatestToast());
		assertNull(shown(TaskCenterAddTaskChooseFileFragment.class));
	}

	@Test
	public void addTask_withoutATitle_isRefused() throws Exception {
		TaskCenterFragment center = openTaskCenter("13800000001", "123456");
		AppDriver.tap(center.findView(R.id.btnTitleBarRightImageMenu));
		TaskCenterAddTaskFragment add = shown(TaskCenterAddTaskFragment.class);
		((EditText) add.findView(R.id.tcaFigureDetail)).setText("没有标题的任务");
		AppDriver.tap(add.findView(R.id.tcaSave));
		AppDriver.advance(10);
		assertEquals("请先填写任务名字", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void taskDetail_showsItsPages_addsAMember_andCompletesTheUsersPart() throws Exception {
		// Opens row 0, the task whose fields are checked below.
		TaskCenterdetailFragment detail = openTask("13800000001", "123456", 0);
		assertEquals("南京滨江花园一期", text(detail, R.id.tcdProjectName));
		assertEquals("塔吊基础复核", text(detail, R.id.tcdTaskName));
		assertEquals("复核1号塔吊基础混凝土强度报告。", text(detail, R.id.tcdProjectContent));
		assertEquals("2026-12-20", text(detail, R.id.tcdDeadlineTime));
		assertEquals("张建", text(detail, R.id.tcdParticipateInHandler));
		ListView comments = (ListView) detail.getView().findViewById(R.id.tcdCommentListView);
		ListView logs = (ListView) detail.getView().findViewById(R.id.tcdTaskLogListView);
		// The detail fills its comment and log lists on a later layout pass, so laidOut forces one
		// on each poll until both have their single row.
		AppDriver.await(() -> laidOut(detail) && comments.getAdapter().getCount() == 1 && logs.getAdapter().getCount() == 1);
		assertTrue(row(comments, 0).contains("检测报告请附强度曲线。"));
		assertEquals(Arrays.asList("张建 于 2026-12-01 09:00:00创建任务成功"), row(logs, 0));
		// The file list is on another page of the detail; the file tab shows it and the same
		// layout wait fills it.
		AppDriver.tap(detail.findView(R.id.tcdFile));
		ListView files = (ListView) detail.getView().findViewById(R.id.tcdFileListView);
		AppDriver.await(() -> laidOut(detail) && files.getAdapter().getCount() == 1);
		assertTrue(row(files, 0).get(0).contains("塔吊基础检测报告.docx"));

		AppDriver.tap(detail.findView(R.id.tcdAddTaskParticipant));
		AppDriver.await(() -> shown(TaskCenterAddTaskAssociatedMembersFragment.class) != null);
		BaseFragment members = shown(TaskCenterAddTaskAssociatedMembersFragment.class);
		ListView people = members.findView(R.id.list);
		((CheckBox) people.getAdapter().getView(1, null, people).findViewById(R.id.amaiCheckBox)).setChecked(true);
		AppDriver.tap(members.findView(R.id.fdmakesure));
		press("确定");
		// The handler field gains the new member, after a comma, only once the server has
		// answered.
		AppDriver.await(() -> advanced() && text(detail, R.id.tcdParticipateInHandler).endsWith(",李安"));
		assertEquals("添加任务成员成功", ShadowToast.getTextOfLatestToast());

		AppDriver.tap(detail.findView(R.id.tcdTaskComplete));
		press("确定");
		// The completion question is pressed first; the exit question follows the server's reply,
		// and accepting it closes the detail.
		AppDriver.await(() -> pressIfShown("任务已完成，是否退出?", "确定"));
		assertNull(shown(TaskCenterdetailFragment.class));
		// The user's part is done; the task goes on until every member's part is.
		String tasks = server("GetTaskInfoList/13800000001");
		// The per-member state element is directly followed by the member's phone element, so this
		// substring ties the done state to this user.
		assertTrue(tasks, tasks.contains("<ManTaskState>已完成</ManTaskState><ManPhoneNum>13800000001</ManPhoneNum>"));
		assertTrue(tasks, tasks.contains("<TaskParticipantsAll>张建,李安</TaskParticipantsAll>"));
		// The task as a whole stays in progress because the added member has not finished.
		assertTrue(tasks, tasks.contains("<TaskState>进行中</TaskState>"));
	}

	@Test
	public void takePart_postsTheUsersReply_whichShowsInTheComments() throws Exception {
		TaskCenterdetailFragment detail = openTask("13800000001", "123456", 0);
		ListView comments = (ListView) detail.getView().findViewById(R.id.tcdCommentListView);
		AppDriver.await(() -> laidOut(detail) && comments.getAdapter().getCount() == 1);
		AppDriver.tap(detail.findView(R.id.tcdJionDiscuss));
		TaskCenterTakePartInFragment reply = shown(TaskCenterTakePartInFragment.class);
		((EditText) reply.findView(R.id.tctpiEditText)).setText("强度曲线已补充。");
		AppDriver.tap(reply.findView(R.id.tctpiSave));
		// The new reply becomes the second comment row after the post and the next layout pass.
		AppDriver.await(() -> laidOut(detail) && comments.getAdapter().getCount() == 2);
		assertTrue(row(comments, 1).contains("强度曲线已补充。"));
		assertTrue(row(comments, 1).contains("张建"));
	}

	@Test
	public void deletingTheLastTask_showsTheEmptyState() throws Exception {
		// This user has exactly two tasks, so two deletions empty the list.
		TaskCenterFragment center = openTaskCenter("13900000002", "abc789");
		ListView list = center.findView(R.id.tcCurrentTaskListView);
		assertEquals(2, list.getAdapter().getCount());
		// Each pass deletes row 0 and waits for the count to reach `left`, first 1 then 0.
		for (int left = 1; left >= 0; left--) {
			list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
			press("确定");
			// Copied into a final local because a lambda cannot capture the changing loop
			// variable.
			final int n = left;
			AppDriver.await(() -> advanced() && list.getAdapter().getCount() == n);
		}
		assertEquals(View.VISIBLE, center.findView(R.id.tccNoTask).getVisibility());
		assertEquals("暂无任务", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPartAlreadyDone_showsAsDone_andTheDetailTakesNoMoreMembersOrReplies() throws Exception {
		TaskCenterdetailFragment detail = openTask("13900000002", "abc789", 0);
		ListView list = shown(TaskCenterFragment.class).findView(R.id.tcCurrentTaskListView);
		// The fourth text is state with progress; 1/2 means one of two members is done.
		assertEquals("已完成(总体进度1/2)", row(list, 0).get(3));
		// INVISIBLE hides the buttons while keeping their space in the layout.
		assertEquals(View.INVISIBLE, detail.findView(R.id.tcdTaskComplete).getVisibility());
		assertEquals(View.INVISIBLE, detail.findView(R.id.tcdJionDiscuss).getVisibility());
		AppDriver.tap(detail.findView(R.id.tcdAddTaskParticipant));
		AppDriver.advance(10);
		assertEquals("当前任务为已完成状态,不能添加参与人!", ShadowToast.getTextOfLatestToast());
		// Tapping add-member only toasts; no members screen opens.
		assertNull(shown(TaskCenterAddTaskAssociatedMembersFragment.class));
	}

	@Test
	public void anEmptyReply_isRefused_andStaysOpen() throws Exception {
		TaskCenterdetailFragment detail = openTask("13800000001", "123456", 0);
		AppDriver.tap(detail.findView(R.id.tcdJionDiscuss));
		TaskCenterTakePartInFragment reply = shown(TaskCenterTakePartInFragment.class);
		((EditText) reply.findView(R.id.tctpiEditText)).setText("   ");
		AppDriver.tap(reply.findView(R.id.tctpiSave));
		AppDriver.advance(10);
		assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
		assertNotNull(shown(TaskCenterTakePartInFragment.class));
		// Splitting on the commentator tag yields one piece more than the comments, so a length of
		// 2 means the task still has only its earlier comment.
		assertTrue(server("GetTaskCommentList/TASKNO1").split("<Commentator>").length == 2);
	}

	// ---- helpers

	/** Opens the form's file picker on its office tab and waits for the one scanned file. */
	private ListView officeFiles(TaskCenterAddTaskFragment add) throws Exception {
		// The await expects exactly one office file, so callers must have written just one.
		AppDriver.tap(add.findView(R.id.tcaTaskFile));
		TaskCenterAddTaskChooseFileFragment picker = shown(TaskCenterAddTaskChooseFileFragment.class);
		AppDriver.tap(picker.findView(R.id.tcrfOfficeFileLayout));
		ListView office = (ListView) picker.getView().findViewById(R.id.taskcenterAddFileListView);
		AppDriver.await(() -> office.getAdapter().getCount() == 1);
		return office;
	}

	/** Opens the add-task screen from the list and fills it: the first project, both members, a deadline. */
	private TaskCenterAddTaskFragment newTask(TaskCenterFragment center, String title) throws Exception {
		AppDriver.tap(center.findView(R.id.btnTitleBarRightImageMenu));
		TaskCenterAddTaskFragment add = shown(TaskCenterAddTaskFragment.class);
		// The form loads its projects after a delay; 300 ms lets that run.
		AppDriver.advance(300);
		// Each poll taps the project button again and moves the clock, until the projects screen
		// is shown.
		AppDriver.await(() -> {
			AppDriver.tap(add.findView(R.id.tcaAssociatedProjects));
			AppDriver.advance(100);
			return shown(TaskCenterAddTaskAssociatedProjectsFragment.class) != null;
		});
		ListView projects = shown(TaskCenterAddTaskAssociatedProjectsFragment.class).findView(R.id.list);
		// Row 0 chooses the first project and returns to the form.
		projects.performItemClick(null, 0, 0);

		AppDriver.tap(add.findView(R.id.tcaTaskMembers));
		AppDriver.await(() -> shown(TaskCenterAddTaskAssociatedMembersFragment.class) != null);
		BaseFragment members = shown(TaskCenterAddTaskAssociatedMembersFragment.class);
		ListView people = members.findView(R.id.list);
		assertEquals(2, people.getAdapter().getCount());
		people.getAdapter().getView(0, null, people);
		((CheckBox) people.getAdapter().getView(1, null, people).findViewById(R.id.amaiCheckBox)).setChecked(true);
		AppDriver.tap(members.findView(R.id.fdmakesure));
		press("确定");

		AppDriver.tap(add.findView(R.id.tcaDeadline));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 11 is the twelfth month the form shows.
		picker.updateDate(2026, 11, 31);
		AppDriver.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
		// A zero advance runs the date listener's posted work before the fields are filled.
		AppDriver.advance(0);

		((EditText) add.findView(R.id.tcaTaskName)).setText(title);
		((EditText) add.findView(R.id.tcaFigureDetail)).setText("每日上报基坑位移监测数据。");
		return add;
	}

	private TaskCenterdetailFragment openTask(String phone, String password, int position) throws Exception {
		ListView list = openTaskCenter(phone, password).findView(R.id.tcCurrentTaskListView);
		// The position is passed as the id too; the detail appears after a delayed post.
		list.performItemClick(null, position, position);
		AppDriver.advance(300);
		return shown(TaskCenterdetailFragment.class);
	}

	/** The names shown in the list's rows (each row's first text). */
	private static java.util.Set<String> names(ListView list) {
		// A LinkedHashSet keeps row order but merges equal names, so indexes match row positions
		// only while first texts are distinct.
		java.util.Set<String> out = new java.util.LinkedHashSet<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.add(row(list, i).get(0));
		}
		return out;
	}

	/** Taps the list's row that shows the name. */
	private static void tap(ListView list, String name) {
		// Relies on that distinctness: a repeated name earlier in the list would shift every later
		// index.
		int i = new java.util.ArrayList<>(names(list)).indexOf(name);
		assertTrue(name + " not in " + names(list), i >= 0);
		list.performItemClick(null, i, i);
		AppDriver.advance(0);
	}

	/** Writes a small file under the device's external storage; the storage is mounted. */
	private static File device(String path, String content) throws Exception {
		// Marks storage mounted on every write so the app's storage checks pass, then makes the
		// parent folders.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File f = new File(Environment.getExternalStorageDirectory(), path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	/** Lets the clock run on a little (the screens post their loads with delays). */
	private static boolean advanced() {
		// Returns true so it can sit inside an await condition, moving the clock before the rest
		// is tested.
		AppDriver.advance(50);
		return true;
	}

	/**
	 * Lets the clock run on, the detail screen laid out again: it fills its lists on the window's
	 * next layout, which a device's frames bring.
	 */
	private static boolean laidOut(BaseFragment detail) {
		// requestLayout only schedules a pass; the advance that follows runs it.
		detail.getView().requestLayout();
		return advanced();
	}

	/** What the stand-in server answers for a task center request. */
	private static String server(String path) throws Exception {
		// A GET on the task-center path; getInputStream throws on an HTTP error status, which
		// fails the test.
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
				"http://api.example/x.svc/TaskCenter/" + path).openConnection();
		try (java.io.InputStream in = c.getInputStream()) {
			// Decoded as UTF-8 so Chinese element values compare as written.
			return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		}
	}

	private TaskCenterFragment openTaskCenter(String phone, String password) throws Exception {
		// Kept in main for shown and the other helpers.
		main = AppDriver.loginToMain(phone, password);
		TaskCenterFragment center = AppDriver.tapGridItem(main, "任务中心", TaskCenterFragment.class);
		ListView list = center.findView(R.id.tcCurrentTaskListView);
		AppDriver.advance(300);
		// Waits for at least one row, so it suits only users whose list is not empty.
		AppDriver.await(() -> list.getAdapter().getCount() > 0);
		return center;
	}

	private <T extends Fragment> T shown(Class<T> screen) {
		// Runs pending posts first so a just-committed fragment is found; with no fragment under
		// that tag the result is null.
		AppDriver.advance(0);
		return screen.cast(main.getSupportFragmentManager().findFragmentByTag(screen.getName()));
	}

	private static List<String> row(ListView list, int i) {
		// Builds a fresh row view from the adapter, so the texts do not depend on what the
		// ListView has laid out.
		return AppDriver.texts(list.getAdapter().getView(i, null, list));
	}

	private static String text(BaseFragment f, int id) {
		return ((TextView) f.findView(id)).getText().toString();
	}

	/** Clicks the view showing the word in the latest dialog. */
	private static void press(String word) {
		AppDriver.advance(0);
		Dialog d = ShadowDialog.getLatestDialog();
		List<View> found = new java.util.ArrayList<View>();
		// findViewsWithText matches substrings ignoring case, so exact matches are filtered next.
		d.getWindow().getDecorView().findViewsWithText((java.util.ArrayList<View>) found, word, View.FIND_VIEWS_WITH_TEXT);
		// Keeps only views whose whole text equals the word, so pressing 确定 never hits a longer
		// label containing it.
		found.removeIf(v -> !((TextView) v).getText().toString().equals(word));
		// On failure the message lists every text in the dialog.
		assertTrue("no " + word + " in " + AppDriver.texts(d.getWindow().getDecorView()), !found.isEmpty());
		AppDriver.tap(found.get(0));
		AppDriver.advance(0);
	}

	/** Presses the word if the latest dialog shows the message; tells whether it did. */
	private static boolean pressIfShown(String message, String word) {
		Dialog d = ShadowDialog.getLatestDialog();
		// Returns false instead of failing when no dialog exists, it is closed or it shows another
		// message, so it can be polled from await.
		if (d == null || !d.isShowing() || !AppDriver.texts(d.getWindow().getDecorView()).contains(message)) {
			return false;
		}
		press(word);
		return true;
	}
}
