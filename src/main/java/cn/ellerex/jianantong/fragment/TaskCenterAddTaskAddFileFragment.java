/*
 * Lets the user browse device storage and pick one file to return to the calling fragment.
 * onCreate takes the internal storage path and compares each mounted storage path with it to
 * decide whether a separate external root exists. It then builds a two- or three-item bottom menu
 * to match and lists the internal root. loadDirectory fills displayNames and displayPaths, placing
 * optional back-to-root and up rows before the files, and hands both lists to FileListAdapter. A
 * confirmed choice is sent back through returnSelectedFile, while the back key or the left button
 * reports RESULT_CANCELED.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.dialog.JsAlertDialog;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;

public class TaskCenterAddTaskAddFileFragment extends ProjectBaseFragment {
	String selectedPath;
	String selectedName;

	String externalRoot;
	String internalRoot;
	private ListView fileListView;
	private GridView menuGrid;
	TextView currentPathView;
	/**
	 * Static, so currentPath and isSearching keep their values across instances of this fragment.
	 */
	public static String currentPath = "";
	public static boolean isSearching = false;
	Intent intent;

	List<String> displayNames = null;
	List<String> displayPaths = null;
	FileListAdapter fileAdapter;
	boolean singleRoot = false;

	// 定义图标
	private int[] menuIcons = { R.drawable.add_file_menu_sdcard,
			R.drawable.add_file_menu_sdcard, R.drawable.add_file_menu_cancle };
	private String[] menuLabels = { "存储卡1", "存储卡2", "取消" };
	private int[] shortMenuIcons = { R.drawable.add_file_menu_sdcard,
			R.drawable.add_file_menu_cancle };
	private String[] shortMenuLabels = { "手机", "取消" };

	public static final String KEYWORD_BROADCAST_ACTION = "com.supermario.file.KEYWORD_BROADCAST";

	/**
	 * 根据菜单文字和图标构建底部菜单的适配器
	 * 
	 * @param menuName
	 *            菜单文字
	 * @param iconId
	 *            菜单图标Id
	 * @return 菜单适配器
	 */
	private SimpleAdapter buildMenuAdapter(String[] menuName, int[] iconId) {
		// Pairs menuName[i] with iconId[i] in a map under "image" and "title", which SimpleAdapter
		// binds to item_image and item_text. An icon array shorter than the label array throws
		// ArrayIndexOutOfBoundsException.
		List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < menuName.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("image", iconId[i]);
			map.put("title", menuName[i]);
			items.add(map);
		}

		SimpleAdapter adapter = new SimpleAdapter(getActivity(), items,
				R.layout.add_file_item_menu, new String[] { "image", "title" },
				new int[] { R.id.item_image, R.id.item_text });

		return adapter;
	}

	// 当前根目录类型：1为内置存储，2为外置存储
	static int rootMode = 1;

	/**
	 * True when the first two rows are the BacktoRoot and BacktoUp entries; every loadDirectory
	 * call resets it before rebuilding the lists.
	 */
	private boolean hasBackEntries = false;

	/**
	 * @param path
	 *            绝对路径
	 */
	void loadDirectory(String path) {
		// Both lists are recreated on each call, so no rows from the previous directory remain.
		hasBackEntries = false;
		currentPath = path;
		currentPathView.setText(path);

		// 存放当前目录中的所有文件和文件夹信息
		displayNames = new ArrayList<String>();
		displayPaths = new ArrayList<String>();

		File sdFile = null;
		try {
			sdFile = new File(path);

			// A missing or unreadable path falls back to the filesystem root and also overwrites
			// internalRoot with it, so later root comparisons and the back-to-root row use
			// File.separator.
			if (!sdFile.exists() || !sdFile.canRead()) {
				internalRoot = File.separator;
				sdFile = new File(internalRoot);
			}
		} catch (Exception e) {
			internalRoot = File.separator;
			sdFile = new File(internalRoot);
		}

		// listFiles returns null for a directory it cannot list; an empty array is used instead,
		// so the sort and filter run over zero entries.
		File[] entries = sdFile.listFiles();
		if (entries == null) {
			entries = new File[0];
		}

		/** 向上返回一级 */
		if (rootMode == 1 && !currentPath.equals(internalRoot)) {
			addNavigationEntries(path, internalRoot);
		} else if (rootMode == 2 && !currentPath.equals(externalRoot)) {
			addNavigationEntries(path, externalRoot);
		}

		// The entries are sorted with FileNameComparator and then filtered with
		// CommonUtils.isSupportedFile. Names and paths are appended together, so index i in
		// displayNames always matches index i in displayPaths, after any navigation rows.
		List<File> list = new ArrayList<File>(Arrays.asList(entries));
		// 排序
		Collections.sort(list, new FileNameComparator(this));

		// 只显示支持的文件和文件夹
		for (File file : list) {
			if (CommonUtils.isSupportedFile(file)) {
				displayNames.add(file.getName());
				displayPaths.add(file.getPath());
			}
		}

		fileAdapter = new FileListAdapter(this, getActivity(), displayNames,
				displayPaths);

		fileListView.setAdapter(fileAdapter);
	}

	AdapterView.OnItemClickListener itemClickListener = new FileListItemClickListener(
			this);

	/**
	 * Sends the chosen file with RESULT_OK under the keys "FileName" and "FilePath", then closes
	 * the picker.
	 */
	void returnSelectedFile(String name, String path) {
		// 将文件全路径返回给调用者
		Bundle arguments = new Bundle();
		arguments.putString("FileName", name);
		arguments.putString("FilePath", path);
		sendResult(Activity.RESULT_OK, arguments);
		this.dismiss();

	}

	/**
	 * 确认选择要上传的文件
	 * 
	 */
	void confirmUpload(List<String> files, List<String> paths, int pos) {
		// pos indexes both files and paths; FileDialogConfirmListener receives the same lists and
		// position.
		String FileName = files.get(pos);
		JsAlertDialog dialog = new JsAlertDialog(this.getActivity(), "确认选择上传当前文件?",
				"文件名：" + FileName, "取消", null, "确定",
				new FileDialogConfirmListener(this, files, pos, paths));
		dialog.setCancelable(false);
	}

	/** 弹出对话框显示信息 */
	void showMessage(String msg) {
		// The OK button runs FileSearchDialogClickListener, while Cancel has no listener and only
		// closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity())
				.setTitle("提示").setMessage(msg)
				.setPositiveButton("确定", new FileSearchDialogClickListener(this))
				.setNegativeButton("取消", null);
		builder.create();
		builder.show();
	}

	/** 添加上级目录导航 */
	private void addNavigationEntries(String currentPath, String rootPath) {
		// Adds nothing when already at rootPath; otherwise it appends a row back to rootPath and a
		// row to the parent directory. Example: currentPath /storage/emulated/0/DCIM/Camera with
		// rootPath /storage/emulated/0 adds BacktoRoot -> /storage/emulated/0 and BacktoUp ->
		// /storage/emulated/0/DCIM.
		if (currentPath.equals(rootPath)) {
		} else {
			displayNames.add("BacktoRoot");
			displayPaths.add(rootPath);

			// 父级目录
			String parentPath = new File(currentPath).getParent();

			displayNames.add("BacktoUp");
			displayPaths.add(parentPath);
			// 标识有回退项
			hasBackEntries = true;
		}
	}

	/**
	 * Reports RESULT_CANCELED with no arguments and closes; the back key and the left title button
	 * both end here.
	 */
	final void cancelAndClose() {
		sendResult(Activity.RESULT_CANCELED, null);
		this.dismiss();
	}

	/**
	 * Styles the bottom grid and picks the menu by singleRoot: two columns holding phone and
	 * cancel, or three columns holding two card items and cancel. The item listener is bound after
	 * the adapter is set.
	 */
	private void setupMenuGrid() {
		menuGrid.setSelector(R.drawable.add_file_menu_item_selected);
		menuGrid.setBackgroundResource(R.drawable.add_file_menu_background);
		menuGrid.setGravity(Gravity.CENTER);
		menuGrid.setVerticalSpacing(10);
		menuGrid.setHorizontalSpacing(10);
		// 判断是否多存储卡
		if (singleRoot) {
			menuGrid.setNumColumns(2);
			menuGrid.setAdapter(buildMenuAdapter(shortMenuLabels,
					shortMenuIcons));
		} else {
			menuGrid.setNumColumns(3);
			menuGrid.setAdapter(buildMenuAdapter(menuLabels, menuIcons));
		}
		bindMenuClick();
	}

	static int searchType;
	// 搜索选择框
	RadioGroup searchGroup;

	/** 搜索框 */
	final void showSearchDialog() {
		// searchType goes back to 1 each time the dialog opens, and the current-directory button
		// is pre-checked; FileRadioCheckListener receives both buttons.
		searchType = 1;
		View dialogLayout = LayoutInflater.from(getActivity()).inflate(
				R.layout.taskcenter_search_dialog, null);
		searchGroup = (RadioGroup) dialogLayout
				.findViewById(R.id.radiogroup_search);
		RadioButton currentButton = (RadioButton) dialogLayout
				.findViewById(R.id.radio_currentpath);
		RadioButton wholeButton = (RadioButton) dialogLayout
				.findViewById(R.id.radio_wholepath);
		// 设置搜索选择为当前目录
		currentButton.setChecked(true);
		// 搜索类型监听
		searchGroup
				.setOnCheckedChangeListener(new FileRadioCheckListener(this,
						currentButton, wholeButton));
		// SearchOkListener receives the inflated dialog layout along with this fragment.
		AlertDialog searchDialog = new AlertDialog.Builder(this.getActivity())
				.setTitle("搜索").setView(dialogLayout)
				.setPositiveButton("确定", new SearchOkListener(this, dialogLayout))
				.setNegativeButton("取消", null).create();
		searchDialog.show();
	}

	@Override
	public boolean onBackPressed() {
		cancelAndClose();
		return false;
	}

	protected void bindMenuClick() {
		menuGrid.setOnItemClickListener(new RootSelectItemClickListener(this));
	}

	@Override
	public void onLeftBackClick() {
		this.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLeftButtonVisible(true);
		setContentLayout(R.layout.taskcenteraddtaskaddfilefragment);
		setLeftButtonText("返回");
		setTitleText("选择上传文件");
		// 获取内置SDCard路径
		internalRoot = CommonUtils.getExternalStoragePath();
		LogUtil.debug("test", "搜索内存卡 mRootPath -1 =" + internalRoot);
		// 判断是否有外置SDCard
		if (CommonUtils.findMountedStoragePaths().size() > 0) {
			LogUtil.debug("test", "搜索内存卡 有内存卡 -2");
			// Each mounted path is tested in turn. A path equal to internalRoot, or one whose
			// listing is null, marks a single root and the loop goes on, so a later path can still
			// be accepted. The first path taken as external sets externalRoot and breaks.
			for (String st : CommonUtils.findMountedStoragePaths()) {
				if (st.equals(internalRoot)
						|| (new File(st).exists() && st.isEmpty())) {
					// 与内置存储相同，视为无外置存储卡
					externalRoot = internalRoot;

					singleRoot = true;
					LogUtil.debug("test", "搜索内存卡 无内存卡0");
				} else {
					File[] arrayOrg = new File(st).listFiles();
					File[] arrayCopy = new File(internalRoot).listFiles();
					if (arrayOrg == null) {
						externalRoot = internalRoot;
						singleRoot = true;
						continue;
					}
					// 判断数组长度是否相同
					if (arrayOrg.length != arrayCopy.length) {
						LogUtil.debug("test", "两个数组中的元素值不相同");
						externalRoot = st;
						singleRoot = false;
						LogUtil.debug("test", "搜索内存卡 有内存卡 -3");
						break;
					}
					// 判断每一个元素
					int i = 0;
					for (File fCopy : arrayCopy) {
						for (File fOrg : arrayOrg) {
							if (fCopy.getAbsoluteFile().equals(
									fOrg.getAbsoluteFile())) {
								i++;
							}
						}
					}
					if (i == arrayOrg.length) {
						LogUtil.debug("test", "两个数组中的元素值不相同");
						externalRoot = st;
						singleRoot = false;
						LogUtil.debug("test", "搜索内存卡 有内存卡 -33");
						break;
					}
					LogUtil.debug("test", "两个数组中的元素值相同");
					externalRoot = internalRoot;
					singleRoot = true;
					LogUtil.debug("test", "搜索内存卡 无内存卡 000");
				}
			}
		} else {
			// No mounted paths at all means a single root, with externalRoot equal to
			// internalRoot.
			externalRoot = internalRoot;
			singleRoot = true;
			LogUtil.debug("test", "搜索内存卡 无搜索内存卡1");
		}
		logDebug("内置 ：" + internalRoot + ",\n外置 ：" + externalRoot);
		LogUtil.debug("test", "搜索内存卡 mRootPath 2 =" + internalRoot);
		LogUtil.debug("test", "搜索内存卡 mSDCard =" + externalRoot);
		// 文件夹主页显示
		currentPathView = (TextView) findView(R.id.taskcenteraddFileCurrentPath);
		// 显示文件和文件夹的列表
		fileListView = (ListView) findView(R.id.taskcenterAddFileListView);
		// itemClickListener is created with the fragment itself, so it is ready before the list is
		// first filled.
		fileListView.setOnItemClickListener(itemClickListener);
		// 底部栏
		menuGrid = (GridView) findView(R.id.taskcenterAddFileGridView);
		// Menu setup reads singleRoot, so it has to follow the storage checks above.
		setupMenuGrid();
		// 加载内置存储根目录
		loadDirectory(internalRoot);

	}

}
