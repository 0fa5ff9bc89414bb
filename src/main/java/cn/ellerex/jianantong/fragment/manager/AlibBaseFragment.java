package cn.ellerex.jianantong.fragment.manager;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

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
public class AlibBaseFragment extends DialogFragment implements AsyncListener {

	public final int ANIM_NONE = -1;
	public final int ANIM_RIGHT_TO_LEFT = 0;
	public final int ANIM_LEFT_TO_RIGHT = 1;
	public final int ANIM_BOTTOM_TO_TOP = 2;
	public final int ANIM_ROTATION = 3;
	// The instance animation fields are not read here; the animation comes from the shared
	// AppConfig.VALUE_MINUS_TWO.
	public int AnimationMode = -2;
	public static final int MODE_NONE = -1;
	public static final int MODE_RIGHT_TO_LEFT = 0;

	// Session data is read once when the fragment is built, so later session changes are not seen
	// by this instance.
	protected final ProjectOverviewModel projectOverview = SessionCache
			.getProjectOverviewModel();
	protected final UserInfoModel userInfo = SessionCache.getUserInfoModel();

	protected final ServiceApi requestHelper = new ServiceApi(this);
	private View rootView;
	protected static final int THEME_FULL_SCREEN = 0;
	protected static final int THEME_DIALOG = 1;

	// Every fragment starts full screen; subclasses may call applyDialogTheme again to use the
	// dialog style.
	public AlibBaseFragment() {
		applyDialogTheme(THEME_FULL_SCREEN);
	}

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
		// The target must be an AlibBaseFragment, or the cast throws; with no target the result is
		// dropped.
		AlibBaseFragment targetFragment = (AlibBaseFragment) getTargetFragment();
		if (targetFragment != null)
			targetFragment.onFragmentResult(getTargetRequestCode(), resultCode,
					result);
	}

	public void unregisterReceiverSafely(BroadcastReceiver br) {
		if (br != null) {
			// getActivity() must be non-null, i.e. the fragment must still be attached.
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

	public void addFragment(AlibBaseFragment fragment) {
		FragmentNavigator.add(getFragmentManager(), fragment);
	}

	public void addFragmentWithAnimation(AlibBaseFragment fragment,
			int animationId) {
		// The chosen animation is held in a global and read by the next onCreateView, so it
		// applies to whichever fragment is created next.
		AppConfig.VALUE_MINUS_TWO = animationId;
		FragmentNavigator.add(getFragmentManager(), fragment);
	}

	public void addFragmentWithBundle(AlibBaseFragment fragment, Bundle args) {
		FragmentNavigator.add(getFragmentManager(), fragment, args);
	}

	public void addFragmentForResult(AlibBaseFragment fragment, Bundle args,
			int requestCode) {
		fragment.setTargetFragment(this, requestCode);
		addFragmentWithBundle(fragment, args);
	}

	public void addFragmentForResultWithAnimation(AlibBaseFragment fragment,
			Bundle args, int requestCode, int animationId) {
		AppConfig.VALUE_MINUS_TWO = animationId;
		fragment.setTargetFragment(this, requestCode);
		addFragmentWithBundle(fragment, args);
	}

	public void startServiceByClass(Class<?> clazz) {
		Intent intent = new Intent();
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
		// extras must not be null.
		intent.putExtras(extras);
		getActivity().startActivity(intent);
	}

	/**
	 * 播放移动动画
	 * 
	 * @param toFragment
	 * @param animationId
	 */
	public void showFragmentWithAnimation(AlibBaseFragment toFragment,
			Bundle args, int animationId) {
		AppConfig.VALUE_MINUS_TWO = animationId;
		LogUtil.debug("test", "this.AnimationMode ="
				+ AppConfig.VALUE_MINUS_TWO);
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

	public View findViewByTag(String tag) {
		// Valid only after setContentLayout has set rootView; before that this throws.
		return this.rootView.findViewWithTag(tag);
	}

	protected void applyDialogTheme(int theme) {
		// 0 is THEME_FULL_SCREEN; any other value selects the dialog style.
		if (theme == 0)
			setStyle(0, android.R.style.Theme_Holo_Light_NoActionBar);
		else
			setStyle(0,
					android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
	}

	public void setContentLayout(int contentLayoutResId) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);

		View contentView = LayoutInflater.from(getActivity()).inflate(
				contentLayoutResId, null);
		LinearLayout.LayoutParams contentLParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		// 将标题添加到根layout

		View headerView = createHeaderView();
		if (headerView != null) {
			headerView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			android.view.ViewGroup.LayoutParams headerParams = headerView
					.getLayoutParams();
			// Header height is one thirteenth of MyApplication.d(); for example 1300 gives 100.
			headerParams.height = MyApplication.d() / 13;
			headerView.post(new HeaderLayoutRunnable(this, headerView,
					headerParams));
			layout.addView(headerView);
		}
		// 将内容添加到根layout
		layout.addView(contentView, contentLParams);
		// Subclasses must call this before onCreateView returns, or a null view is returned.
		this.rootView = layout;
		// -1 is opaque white as an ARGB int; clickable and focusable stop touches reaching
		// fragments underneath.
		rootView.setBackgroundColor(-1);
		rootView.setClickable(true);
		rootView.setFocusable(true);
	}

	public void finish() {
		dismiss();
	}

	public View findContentViewById(int viewId) {
		return this.rootView.findViewById(viewId);
	}

	public void finishWithResult(int resultCode) {
		sendResult(resultCode, null);
	}

	public View createHeaderView() {
		return null;
	}

	public Context getAppContext() {
		return MyApplication.e();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (getDialog() != null) {
			Window window = getDialog().getWindow();
			// 0 is a fully transparent color, so only the content draws.
			window.setBackgroundDrawable(new ColorDrawable(0));
			// 32 is SOFT_INPUT_ADJUST_PAN, so the window pans to keep the focused field above the
			// keyboard.
			window.setSoftInputMode(32);
			LogUtil.debug("test", "APPConfig.AnimationMode = "
					+ AppConfig.VALUE_MINUS_TWO);
			// -1 means no animation; -2 (unset) and any unknown value fall back to right-to-left.
			switch (AppConfig.VALUE_MINUS_TWO) {
			case -1:
				break;
			case 0:
				getDialog().getWindow().getAttributes().windowAnimations = R.style.Anim_Translate_RightToLeft;
				break;
			case 1:
				getDialog().getWindow().getAttributes().windowAnimations = R.style.Anim_Translate_LeftToRight;
				break;
			case 2:
				getDialog().getWindow().getAttributes().windowAnimations = R.style.Anim_Translate_BottomToTop;
				break;
			case 3:
				getDialog().getWindow().getAttributes().windowAnimations = R.style.Anim_Rotation_RightToBottom;
				break;
			default:
				LogUtil.debug("test", "default 执行");
				getDialog().getWindow().getAttributes().windowAnimations = R.style.Anim_Translate_RightToLeft;
				break;
			}
			// Reset to -2 so the next fragment uses the default unless a caller sets a value
			// again.
			AppConfig.VALUE_MINUS_TWO = -2;
			// 为fragment设置返回事件
			getDialog().setOnKeyListener(new BackKeyListener(this));
		}
		return this.rootView;
	}
}
