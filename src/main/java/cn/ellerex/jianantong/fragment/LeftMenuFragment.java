/*
 * Builds the side menu screen: on creation it sets the layout, wires click handlers on the menu
 * rows, registers a broadcast receiver for two actions and loads the user's avatar. The avatar
 * comes first from a readable path stored under "key_headimagepath"; otherwise the user's
 * head-image name is turned into a cache path, and the cached file is shown or a DownloadTask is
 * started when the network is up. Menu rows open other fragments through addFragment, while the
 * logout row opens a reusable dialog. The receiver registered during onCreate is released in
 * onDestroy, so the two must stay paired, and onResume shows or hides the update badge from a
 * stored boolean.
 */
package cn.ellerex.jianantong.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.MainActivity;
import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.helper.ShapeImageView;
import cn.ellerex.jianantong.http.download.task.DownloadTask;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.ImageResizer;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.SharedPrefs;

import com.readystatesoftware.viewbadger.BadgeView;

import java.io.File;

/**
 * 描述：菜单Fragment
 */
public class LeftMenuFragment extends ProjectBaseFragment implements View.OnClickListener {

	protected TextView userNameText;
	MainActivity	      mainActivity;
	AlertDialog	       quitDialog;
	private BadgeView	softWareUpdCheck;

	private RelativeLayout	aboutJianLayout, suggestLayout, logOutLayout;
	private ShapeImageView	personImage;
	// 头像缓存的父路径
	String	       imageCachePath	  = AppConfig.CACHE_DIR + "/ImageCache/";
	// 菜单Fragment，接受消息的广播 receiver
	BroadcastReceiver       receiver	  = new MenuBroadcastReceiver(this);
	private DialogInterface.OnClickListener	quitClickListener	= new LeftMenuLogoutListener(this);

	// ///////////////////////////////////////////private
	// methods////////////////////////////////////////////////////
	/**
	 * 描述：文件可读
	 */
	private boolean  isFileReadable(String path) {
		// Null or empty paths return false before any file system call, so an unset or cleared
		// preference sends loadHeadImage to the download branch.
		return path != null && !path.isEmpty() && new File(path).exists() && new File(path).canRead();
	}

	/**
	 * 描述：下载头像
	 */
	private void downloadHeadImage(String headImageFileName) {
		String downloadUrl = "http://www.files.example/jatapi/" + headImageFileName;
		// Only the text after the last "/" is kept, e.g. "a/b/c.png" saves as imageCachePath +
		// "c.png"; with no slash lastIndexOf gives -1, so +1 keeps the whole name.
		String saveLocalPath = imageCachePath + headImageFileName.substring(headImageFileName.lastIndexOf("/") + 1);
		LogUtil.debug("test", "保存路径 downloadUrl =" + downloadUrl + ",saveLocalPath = " + saveLocalPath);
		// Any exception from the existence check is reported as missing write permission, and the
		// avatar load stops without downloading.
		try {
			// 判断文件是否存在，不存在开启下载任务
			if (new File(saveLocalPath).exists()) {
				LogUtil.debug("test", "头像本地资源 已经存在,无需下载");
				showHeadImage(saveLocalPath);
				return;
			}
		} catch (Exception e) {
			LogUtil.debug("test", "头像本地资源 保存权限不足 ");
			showToast("自定义头像保存失败,写权限不足!");
			return;
		}
		// The task is built either way but only executed when the network is available; otherwise
		// the avatar is left unchanged.
		DownloadTask task = new DownloadTask(getActivity(), new HeadImageDownloadListener(this), downloadUrl, saveLocalPath);
		if (isNetworkAvailable()) {
			task.execute();
		} else {
			LogUtil.debug("test", "网络不可用");
		}

	}

	/**
	 * 描述：删除头像资源
	 * 
	 * @return true表示删除成功
	 */
	boolean  deleteHeadImage(String fileSaveUri) {
		// The result is set from the exists and canWrite checks made before delete(), so true
		// means the delete was attempted on an existing writable file.
		boolean flag = false;
		File file = new File(fileSaveUri);
		if (file != null && file.exists() && file.canWrite()) {
			file.delete();
			LogUtil.debug("test", "删除上一张头像成功！");
			flag = true;
		} else {

			LogUtil.debug("test", "删除上一张头像失败！");
		}
		return flag;
	}

	private void initViews() {

		userNameText = (TextView) findView(R.id.menuUserName);
		// The name is set only when both userInfo and its name are non-null; otherwise the
		// layout's own text stays.
		if (userInfo != null && userInfo.getUserName() != null) {
			userNameText.setText(userInfo.getUserName());
		}
		personImage = (ShapeImageView) findView(R.id.menuPersonImage);
		aboutJianLayout = (RelativeLayout) findView(R.id.menuAboutJian);
		aboutJianLayout.setOnClickListener(this);

		suggestLayout = (RelativeLayout) findView(R.id.menuSuggest);
		suggestLayout.setOnClickListener(this);

		logOutLayout = (RelativeLayout) findView(R.id.menuLogOut);
		logOutLayout.setOnClickListener(this);

		findView(R.id.rl_userInfo).setOnClickListener(this);
		findView(R.id.menuSetting).setOnClickListener(this);

		// Registration happens from onCreate and must be matched by the unregister in onDestroy.
		registerReceivers();

		loadHeadImage();

	}

	private void registerReceivers() {
		IntentFilter receiverFilter = new IntentFilter();
		receiverFilter.addAction("setLeftHeadImage");// 设置头像广播
		receiverFilter.addAction("SHOWBADGEVIEW_HASNEWVERSION");// 软件升级的提示小红点
		getActivity().registerReceiver(receiver, receiverFilter);
	}

	/**
	 * 描述：侧滑菜单（左侧滑）加载头像
	 * 逻辑：先检查本地保存的头像，没有再从网络下载
	 */
	final void loadHeadImage() {
		// 检查有没有保存头像资源
		String localImgPath = SharedPrefs.getInstance().getString("key_headimagepath");
		// Order matters: the locally stored path wins, and the server head-image name is used only
		// when that path is unusable, e.g. right after logOut clears it.
		if (isFileReadable(localImgPath)) {
			showHeadImage(localImgPath);
		} else if (userInfo != null) {
			if (userInfo.getHeadImage() != null && !userInfo.getHeadImage().isEmpty()) {
				downloadHeadImage(userInfo.getHeadImage());
			}

		}
	}

	private void showQuitDialog() {
		// The dialog is created once and reused, but its content view and listeners are applied
		// again on every show.
		if (quitDialog == null) {
			quitDialog = new android.app.AlertDialog.Builder(getActivity()).create();
		}
		quitDialog.show();
		Window window = quitDialog.getWindow();
		window.setContentView(R.layout.quitdialoglayout);
		// Dialog width is 80% of screenWidth, e.g. 720 gives 576; height wraps the content.
		window.setLayout((int) (screenWidth * 0.8), LayoutParams.WRAP_CONTENT);

		LinearLayout quitCurrentAccountView = (LinearLayout) window.findViewById(R.id.qdlQuitCurAccount);
		LinearLayout quitAppView = (LinearLayout) window.findViewById(R.id.qdlQuitAPP);

		quitCurrentAccountView.setOnClickListener(new LeftMenuLogoutClickListener(this));
		quitAppView.setOnClickListener(new LeftMenuCallClickListener(this));
	}

	/**
	 * 描述：注销当前账号，回到登录页
	 */
	final void logOut() {
		CommonUtils.clearLoginData(getActivity());
		// Clearing the stored path keeps the next user's loadHeadImage from showing this user's
		// cached avatar.
		SharedPrefs.getInstance().put("key_headimagepath", "");
		CommonUtils.turnOffPush(getActivity());
		// The login screen is started as an activity, then the current activity is finished so
		// Back does not return to the menu.
		startActivity(new Intent(getActivity(), LoginFragment.class));
		getActivity().finish();
	}

	/**
	 * 描述：加载头像并显示
	 */
	void showHeadImage(String imagePath) {
		if (imagePath != null && !imagePath.isEmpty() && new File(imagePath).exists() && new File(imagePath).canRead()) {
			ImageResizer resizer = new ImageResizer();
			// The bitmap is decoded with a 65 by 65 request size; any unusable path falls back to
			// the default person drawable instead.
			Bitmap bm = resizer.decodeSampledBitmapFromPath(imagePath, 65, 65);
			personImage.setImageBitmap(bm);
		} else {
			personImage.setImageResource(R.drawable.menu_imageperson);
		}
	}

	@Override
	public void onClick(View v) {
		// Every row except logout pushes a fresh fragment instance; logout only opens the
		// confirmation dialog.
		switch (v.getId()) {

			case R.id.rl_userInfo:
				// 用户信息
				addFragment(new UserCenterInfoFragment());
				break;
			case R.id.menuAboutJian:
				// 关于健安通
				addFragment(new AboutJianAndHelpFragment());
				break;
			case R.id.menuSetting:
				// 设置界面
				addFragment(new SettingFragment());
				break;
			case R.id.menuSuggest:
				// 意见反馈
				addFragment(new FeedbackFragment());
				break;
			case R.id.menuLogOut:
				showQuitDialog();
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 填充布局
		setTitleBarVisible(false);
		setContentLayout(R.layout.left_menu);
		initViews();

	}

	@Override
	public void onDestroy() {
		// Unregistering pairs with the registration done from onCreate.
		super.onDestroy();
		// 取消广播接收者
		getActivity().unregisterReceiver(receiver);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtil.debug("test", "case KeyEvent.onDestroyView:");
	}

	@Override
	public void onResume() {
		super.onResume();
		// The badge is looked up on each resume so that its visibility follows the current
		// "key_hasnewsoftware" value.
		softWareUpdCheck = (BadgeView) findView(R.id.menuSoftWareUpdateViewbadger);
		boolean isShowBadegView = SharedPrefs.getInstance().getBoolean("key_hasnewsoftware");
		if (isShowBadegView) {
			softWareUpdCheck.setVisibility(View.VISIBLE);
		} else {
			softWareUpdCheck.setVisibility(View.GONE);
		}
	}

}
