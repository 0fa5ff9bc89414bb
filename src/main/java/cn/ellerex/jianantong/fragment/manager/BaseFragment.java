/*
 * Base page for the app: each page is a DialogFragment whose root view is built by
 * setContentLayout as a vertical stack, with an optional title bar above the content layout. Title
 * bar settings are kept in fields and reapplied by refreshTitleBar; the bar's views exist only if
 * the bar was visible when setContentLayout ran. Pages open one another through FragmentNavigator
 * and leave an animation id in the static AppConfig.PENDING_ANIMATION_MODE, which the new page's
 * onCreateView reads and then resets to -2. Results flow back through the target fragment set by
 * addFragmentForResult. Loading dialogs, toasts and the onLoadData and onPageClose hooks are
 * shared by all pages.
 */
package cn.ellerex.jianantong.fragment.manager;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.MyApplication;
import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.config.SessionCache;
import cn.ellerex.jianantong.data.model.ProjectOverviewModel;
import cn.ellerex.jianantong.data.model.UserInfoModel;
import cn.ellerex.jianantong.helper.StatusBarHelper;
import cn.ellerex.jianantong.http.AsyncListener;
import cn.ellerex.jianantong.http.api.ServiceApi;
import cn.ellerex.jianantong.utils.LogUtil;

@SuppressLint({ "NewApi" })
public class BaseFragment extends DialogFragment implements AsyncListener {

	// These final ints have constant initializers, so they are compile-time constants and can
	// serve as the case labels in onCreateView.
	public final int ANIM_NONE = -1;
	public final int ANIM_RIGHT_TO_LEFT = 0;
	public final int ANIM_LEFT_TO_RIGHT = 1;
	public final int ANIM_BOTTOM_TO_TOP = 2;
	public final int ANIM_ROTATION = 3;
	// The instance animation fields are not read here; the animation comes from the shared
	// AppConfig.PENDING_ANIMATION_MODE.
	public int AnimationMode = -2;
	public static final int MODE_NONE = -1;
	public static final int MODE_RIGHT_TO_LEFT = 0;

	// Read from SessionCache once, when the page object is constructed, not each time it is shown.
	protected final ProjectOverviewModel projectOverview = SessionCache
			.getProjectOverviewModel();
	protected final UserInfoModel userInfo = SessionCache.getUserInfoModel();

	// The helper is given this page as its AsyncListener, so subclasses override the onAsync
	// methods below to handle its responses.
	protected final ServiceApi requestHelper = new ServiceApi(this);
	private View rootView;
	/** 主线程Handler，用于延时任务 */
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	// Screen size is captured from MyApplication at construction.
	public int screenWidth = MyApplication.getScreenWidth();
	public int screenHeight = MyApplication.getScreenHeight();

	// 标题栏状态：可在setContentLayout之前或之后设置
	private boolean titleBarVisible = true;
	private boolean leftButtonVisible = true;
	private boolean leftImageVisible = true;
	private boolean rightButtonVisible = false;
	private String leftText;
	private String titleText;
	private String rightText;
	private int rightImageRes;
	private View titleBarView;
	private TextView leftButton;
	private TextView titleView;
	private ImageView rightImage;
	private TextView rightTextView;
	// The left button's original compound drawables, captured when the bar is built so that
	// refreshTitleBar can restore the icon after it has been hidden.
	private Drawable[] leftDrawables;

	// 返回提示
	private boolean backPromptEnabled;
	private String backPromptMessage;
	// Kept so that repeated back presses reuse one dialog and onDestroy can dismiss it.
	private AlertDialog backPromptDialog;
	// Created on the first showLoading call and reused after that.
	private ProgressDialog loadingDialog;
	// applyDialogTheme treats 0 as full screen and any other value as the dialog style.
	protected static final int THEME_FULL_SCREEN = 0;
	protected static final int THEME_DIALOG = 1;

	public BaseFragment() {
		// Every page starts full screen; a subclass can change the style with applyDialogTheme,
		// which DialogFragment honours only before its dialog is created.
		applyDialogTheme(THEME_FULL_SCREEN);
	}

	// Called by sendResult on the page that opened this one through addFragmentForResult, with the
	// request code stored at that time.
	protected void onFragmentResult(int requestCode, int resultCode,
			Bundle results) {
	}

	protected void onFragmentResultWithIntent(int requestCode, int resultCode,
			Bundle results, Intent data) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void sendResult(int resultCode, Bundle result) {
		// The target must be an BaseFragment, or the cast throws; with no target the result is
		// dropped.
		BaseFragment targetFragment = (BaseFragment) getTargetFragment();
		if (targetFragment != null)
			targetFragment.onFragmentResult(getTargetRequestCode(), resultCode,
					result);
	}

	// A null receiver is skipped; otherwise it must have been registered on the same activity, or
	// unregisterReceiver throws.
	public void unregisterReceiverSafely(BroadcastReceiver br) {
		if (br != null) {
			getActivity().unregisterReceiver(br);
		}
	}

	public void registerReceiverSafely(BroadcastReceiver br, IntentFilter inf) {
		Intent intent = new Intent();
		getActivity().registerReceiver(br, inf);
	}

	@Override
	public void onAsyncCancle(int id) {
	}

	@Override
	public void onAsyncComplete(int id, Object data) {
	}

	@Override
	public void onAsyncStart(int id) {
	}

	// Uses whatever animation mode is pending; once a previous page has reset it to -2, that falls
	// to the default right-to-left slide.
	public void addFragment(BaseFragment fragment) {
		FragmentNavigator.add(getFragmentManager(), fragment);
	}

	public void addFragmentWithAnimation(BaseFragment fragment,
			int animationId) {
		// The mode is a shared static that the new page reads when it creates its view, so it must
		// be set before the add.
		AppConfig.PENDING_ANIMATION_MODE = animationId;
		FragmentNavigator.add(getFragmentManager(), fragment);
	}

	public void addFragmentWithBundle(BaseFragment fragment, Bundle args) {
		FragmentNavigator.add(getFragmentManager(), fragment, args);
	}

	public void addFragmentForResult(BaseFragment fragment, Bundle args,
			int requestCode) {
		// The target is set before the page is added, so the new page's sendResult can find this
		// page.
		fragment.setTargetFragment(this, requestCode);
		addFragmentWithBundle(fragment, args);
	}

	public void addFragmentForResultWithAnimation(BaseFragment fragment,
			Bundle args, int requestCode, int animationId) {
		AppConfig.PENDING_ANIMATION_MODE = animationId;
		fragment.setTargetFragment(this, requestCode);
		addFragmentWithBundle(fragment, args);
	}

	public void startServiceByClass(Class<?> clazz) {
		Intent intent = new Intent();
		// An explicit intent for the given class; this needs an attached activity.
		intent.setClass(getActivity(), clazz);
		getActivity().startService(intent);
	}

	@SuppressLint("NewApi")
	private void applyStatusBarStyle(Window window) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			window.addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			StatusBarHelper statusBar = new StatusBarHelper(getActivity());
			statusBar.setTranslucent(true);
			statusBar.setStatusBarColor(R.color.theme_color);
			window.getDecorView().setFitsSystemWindows(true);
		}
	}

	public void startActivityByClass(Class<?> c,
			Bundle extras) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), c);
		intent.putExtras(extras);
		getActivity().startActivity(intent);
	}

	/**
	 * 播放移动动画
	 * 
	 * @param toFragment
	 * @param animationId
	 */
	public void showFragmentWithAnimation(BaseFragment toFragment,
			Bundle args, int animationId) {
		// Works like addFragmentWithAnimation but also passes args to the new page.
		AppConfig.PENDING_ANIMATION_MODE = animationId;
		LogUtil.debug("test", "this.AnimationMode ="
				+ AppConfig.PENDING_ANIMATION_MODE);
		FragmentNavigator.add(getFragmentManager(), toFragment, args);
	}

	public void startServiceWithExtras(Class<?> clazz, Bundle extras) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), clazz);
		intent.putExtras(extras);
		getActivity().startService(intent);
	}

	public boolean shouldInterceptBack() {
		return false;
	}

	// Searches rootView, so setContentLayout must have run first.
	public View findViewByTag(String tag) {
		return this.rootView.findViewWithTag(tag);
	}

	protected void applyDialogTheme(int theme) {
		// 0 selects the full-screen light theme without an action bar; every other value selects
		// its dialog variant.
		if (theme == 0)
			setStyle(0, android.R.style.Theme_Holo_Light_NoActionBar);
		else
			setStyle(0,
					android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
	}

	// Must run before onCreateView, which returns the root view built here; findView and
	// findViewByTag also search this root.
	public void setContentLayout(int contentLayoutResId) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);

		// Inflating with a null parent drops the content root's own layout params, and the
		// MATCH_PARENT params below take their place when it is added.
		View contentView = LayoutInflater.from(getActivity()).inflate(
				contentLayoutResId, null);
		LinearLayout.LayoutParams contentLParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		// 将标题添加到根layout

		View headerView = createHeaderView();
		// createHeaderView returns null when the title bar was hidden beforehand; the page then
		// has no bar, and a later setTitleBarVisible(true) cannot add one.
		if (headerView != null) {
			headerView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			android.view.ViewGroup.LayoutParams headerParams = headerView
					.getLayoutParams();
			// Header height is one thirteenth of the screen height; for example 1300 gives 100.
			headerParams.height = MyApplication.getScreenHeight() / 13;
			// HeaderLayoutRunnable receives the header and its adjusted params and runs from the
			// header's message queue.
			headerView.post(new HeaderLayoutRunnable(this, headerView,
					headerParams));
			layout.addView(headerView);
		}
		// 将内容添加到根layout
		layout.addView(contentView, contentLParams);
		this.rootView = layout;
		// -1 is the ARGB value 0xFFFFFFFF, opaque white; a clickable, focusable root takes the
		// taps that land on empty areas of the page.
		rootView.setBackgroundColor(-1);
		rootView.setClickable(true);
		rootView.setFocusable(true);
	}

	public void finish() {
		dismiss();
	}

	// The cast is unchecked, so asking for the wrong T fails with a ClassCastException at the
	// caller's assignment.
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int viewId) {
		return (T) this.rootView.findViewById(viewId);
	}

	// Sends the result with a null bundle and leaves the page open.
	public void finishWithResult(int resultCode) {
		sendResult(resultCode, null);
	}

	public View createHeaderView() {
		if (!titleBarVisible)
			return null;
		titleBarView = LayoutInflater.from(getActivity()).inflate(
				R.layout.title_bar_view, null);
		leftButton = (TextView) titleBarView.findViewById(R.id.start_btn);
		titleView = (TextView) titleBarView.findViewById(R.id.center_title);
		rightImage = (ImageView) titleBarView
				.findViewById(R.id.btnTitleBarRightImageMenu);
		rightTextView = (TextView) titleBarView
				.findViewById(R.id.text_TitleRightTextView);
		// Captured before refreshTitleBar can clear them.
		leftDrawables = leftButton.getCompoundDrawables();
		// One listener instance serves all three title bar controls.
		HeaderClickListener listener = new HeaderClickListener(this);
		leftButton.setOnClickListener(listener);
		rightImage.setOnClickListener(listener);
		rightTextView.setOnClickListener(listener);
		refreshTitleBar();
		return titleBarView;
	}

	/**
	 * 按当前状态刷新标题栏
	 */
	public void refreshTitleBar() {
		// Until createHeaderView has run, the setters only store state; the stored values are
		// applied when the bar is built.
		if (titleBarView == null)
			return;
		titleBarView.setVisibility(titleBarVisible ? View.VISIBLE : View.GONE);
		leftButton.setVisibility(leftButtonVisible ? View.VISIBLE : View.GONE);
		leftButton.setText(leftText);
		// getCompoundDrawables returns the left, top, right and bottom drawables, and they are
		// restored in that same order.
		if (leftImageVisible)
			leftButton.setCompoundDrawables(leftDrawables[0], leftDrawables[1],
					leftDrawables[2], leftDrawables[3]);
		else
			leftButton.setCompoundDrawables(null, null, null, null);
		titleView.setText(titleText);
		// 0 means no image was set, so the image from the layout stays.
		if (rightImageRes != 0)
			rightImage.setImageResource(rightImageRes);
		rightImage.setVisibility(rightButtonVisible ? View.VISIBLE : View.GONE);
		rightTextView.setText(rightText);
		// The right text shows only when the right button is visible and the text is set; with
		// rightButtonVisible false, any text stays hidden.
		rightTextView.setVisibility(rightButtonVisible && rightText != null
				? View.VISIBLE : View.GONE);
	}

	public void setTitleBarVisible(boolean visible) {
		titleBarVisible = visible;
		refreshTitleBar();
	}

	public void setLeftButtonVisible(boolean visible) {
		leftButtonVisible = visible;
		refreshTitleBar();
	}

	public void setLeftImageVisible(boolean visible) {
		leftImageVisible = visible;
		refreshTitleBar();
	}

	public void setRightButtonVisible(boolean visible) {
		rightButtonVisible = visible;
		refreshTitleBar();
	}

	public void setLeftButtonText(String text) {
		leftText = text;
		refreshTitleBar();
	}

	public void setLeftButtonText(int resId) {
		setLeftButtonText(getAppContext().getString(resId));
	}

	public void setTitleText(String text) {
		titleText = text;
		refreshTitleBar();
	}

	public void setTitleText(int resId) {
		setTitleText(getAppContext().getString(resId));
	}

	/** 设置右侧按钮图片，并显示右侧按钮 */
	public void setRightButtonImage(int resId) {
		rightImageRes = resId;
		rightButtonVisible = true;
		refreshTitleBar();
	}

	public void setRightText(String text) {
		rightText = text;
		refreshTitleBar();
	}

	/** 标题栏左侧按钮点击，默认关闭页面 */
	public void onLeftBackClick() {
		dismiss();
	}

	/** 标题栏右侧按钮点击 */
	public void onRightButtonClick() {
	}

	/**
	 * 返回键处理；返回提示开启时弹出确认框并返回true，否则关闭页面并返回false
	 */
	public boolean onBackPressed() {
		if (backPromptEnabled) {
			// A dialog that is still showing is not rebuilt, so repeated presses do not stack
			// dialogs, but true is still returned.
			if (backPromptDialog == null || !backPromptDialog.isShowing()) {
				backPromptDialog = new AlertDialog.Builder(getActivity())
						.setMessage(backPromptMessage != null ? backPromptMessage
								: "确认退出?")
						.setNegativeButton("取消", null)
						.setPositiveButton("确定",
								new BackPromptConfirmListener(this)).create();
				backPromptDialog.show();
			}
			return true;
		}
		dismiss();
		return false;
	}

	public void setBackPromptEnabled(boolean enabled) {
		backPromptEnabled = enabled;
	}

	public void setBackPromptMessage(String message) {
		backPromptMessage = message;
	}

	/** 页面关闭时回调 */
	public void onPageClose() {
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// The hook runs after the dialog is dismissed, whichever path closed the page.
		onPageClose();
	}

	/** 页面显示时加载数据 */
	public void onLoadData() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the return from a page opened on top of this one, so
		// onLoadData overrides reload each time.
		onLoadData();
	}

	/** 回到首页：关闭所有打开的页面 */
	public void goHomePage() {
		FragmentNavigator.closeAll();
	}

	/**
	 * 提示：String直接显示，Integer作为字符串资源id
	 */
	public void showToast(Object message) {
		// Any value that is not an Integer, including null, goes through String.valueOf, so null
		// shows as "null".
		String text = message instanceof Integer ? getAppContext().getString(
				(Integer) message) : String.valueOf(message);
		// Posting to the main-looper handler lets callers on background threads ask for a toast.
		mainHandler.post(new ToastRunnable(text));
	}

	/** 调试日志 */
	public void logDebug(String message) {
		LogUtil.debug("test", message);
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getAppContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null manager or no active network counts as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public void showNetworkError() {
		showToast(R.string.disconnectInternet);
	}

	/** 请求结果为null（请求失败）时提示并返回true */
	public boolean isErrorResult(Object result) {
		if (result == null) {
			showToast(R.string.request_failed);
			return true;
		}
		return false;
	}

	public void showLoading(boolean cancelable) {
		// With no activity attached, nothing is shown.
		if (getActivity() == null)
			return;
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(getActivity());
			loadingDialog.setMessage("加载中...");
		}
		// Cancelability is set again on every call, so the most recent caller's choice applies.
		loadingDialog.setCancelable(cancelable);
		if (!loadingDialog.isShowing())
			loadingDialog.show();
	}

	public boolean isLoadingShown() {
		return loadingDialog != null && loadingDialog.isShowing();
	}

	public void finishLoading() {
		if (isLoadingShown())
			loadingDialog.dismiss();
	}

	// true dismisses any loading dialog that is showing; false shows a cancelable one.
	public void setLoadFinished(boolean finished) {
		if (finished)
			finishLoading();
		else
			showLoading(true);
	}

	@Override
	public void onDestroy() {
		// Open dialogs are dismissed before the page goes away, and the page is passed to
		// FragmentNavigator.remove before super.onDestroy runs.
		finishLoading();
		if (backPromptDialog != null && backPromptDialog.isShowing())
			backPromptDialog.dismiss();
		FragmentNavigator.remove(this);
		super.onDestroy();
	}

	public Context getAppContext() {
		// The application context does not depend on getActivity, so resource lookups through it
		// also work while the page is detached.
		return MyApplication.getAppContext();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// getDialog is null when the fragment is not shown as a dialog; then no window setup,
		// animation or back-key handling is applied.
		if (getDialog() != null) {
			Window window = getDialog().getWindow();
			// A transparent background, so only the content draws.
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// The window pans to keep the focused field above the keyboard.
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			LogUtil.debug("test", "APPConfig.AnimationMode = "
					+ AppConfig.PENDING_ANIMATION_MODE);
			// For example, the reset value -2 matches no case and falls to default, which gives
			// the right-to-left slide; ANIM_NONE leaves the window's own animation in place.
			switch (AppConfig.PENDING_ANIMATION_MODE) {
			case ANIM_NONE:
				break;
			case ANIM_RIGHT_TO_LEFT:
				getDialog().getWindow().getAttributes().windowAnimations = R.style.Anim_Translate_RightToLeft;
				break;
			case ANIM_LEFT_TO_RIGHT:
				getDialog().getWindow().getAttributes().windowAnimations = R.style.Anim_Translate_LeftToRight;
				break;
			case ANIM_BOTTOM_TO_TOP:
				getDialog().getWindow().getAttributes().windowAnimations = R.style.Anim_Translate_BottomToTop;
				break;
			case ANIM_ROTATION:
				getDialog().getWindow().getAttributes().windowAnimations = R.style.Anim_Rotation_RightToBottom;
				break;
			default:
				LogUtil.debug("test", "default 执行");
				getDialog().getWindow().getAttributes().windowAnimations = R.style.Anim_Translate_RightToLeft;
				break;
			}
			// The reset consumes the pending mode, so the next page opened without one gets the
			// default slide.
			AppConfig.PENDING_ANIMATION_MODE = -2;
			// 为fragment设置返回事件
			getDialog().setOnKeyListener(new BackKeyListener(this));
		}
		// This is null if setContentLayout was never called.
		return this.rootView;
	}
}
