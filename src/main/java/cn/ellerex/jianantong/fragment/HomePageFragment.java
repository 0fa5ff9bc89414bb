/*
 * Home screen fragment: onCreate lays out views, registers broadcast receivers and starts a
 * refresh that logs the stored user in again. onAsyncComplete handles results by an int code. A
 * successful login asks for the start image, the menu and the weather. The menu result leads to
 * icon caching and grid setup, and grid setup in turn asks for a version check and unread counts.
 * showWeather builds the rotating notice strip and, on its first call, starts a timer; onDestroy
 * cancels it and unregisters the receivers.
 */
package cn.ellerex.jianantong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.data.adapter.HomePageGridAdapter;
import cn.ellerex.jianantong.data.model.HomePageFunctionGridViewModel;
import cn.ellerex.jianantong.data.model.MenuCountEntityModel;
import cn.ellerex.jianantong.data.model.MenuEntityModel;
import cn.ellerex.jianantong.data.model.PublicEntityModel;
import cn.ellerex.jianantong.data.model.UserInfoModel;
import cn.ellerex.jianantong.data.model.VersionEntityModel;
import cn.ellerex.jianantong.dialog.JsAlertDialog;
import cn.ellerex.jianantong.dialog.LoadingDialog;
import cn.ellerex.jianantong.dialog.SimpleAlertDialog;
import cn.ellerex.jianantong.helper.MyGridView;
import cn.ellerex.jianantong.http.HttpRequests;
import cn.ellerex.jianantong.http.api.ServiceApi;
import cn.ellerex.jianantong.http.api.UserRequest;
import cn.ellerex.jianantong.http.download.DownLoadService;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.utils.AppUpdater;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.NetworkHelper;
import cn.ellerex.jianantong.utils.SharedPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

public class HomePageFragment extends ProjectBaseFragment implements OnClickListener {

	public static int sharedCounter = 0;

	private HomePageGridAdapter menuAdapter;
	private MyGridView functionGridView;
	private ImageView weatherIcon;
	private ImageView scanIcon;
	private LinearLayout noticeLayout;
	private ImageView noticeIcon;
	private ImageView photoIcon;
	/**
	 * Index into noticeList of the notice shown last; showNotice sets it after wrapping, and
	 * showNextNotice advances from it.
	 */
	private int noticeIndex;
	/**
	 * Set by registerReceivers so that onDestroy unregisters only receivers that were actually
	 * registered.
	 */
	private boolean receiversRegistered = false;

	private RelativeLayout weatherLayout;
	private ImageView menuIcon;
	/**
	 * Notice texts shown in rotation by showNotice; indices wrap around its ends.
	 */
	ArrayList<String> noticeList = new ArrayList<String>();
	int menuPage = 1;
	List<HomePageFunctionGridViewModel> functionModels = new ArrayList<HomePageFunctionGridViewModel>();
	/**
	 * Set true when a refresh starts and false as soon as the menu response (case 2) arrives.
	 */
	boolean refreshing = true;
	private ProgressBar progressBar;
	private LinearLayout loadingLayout;
	Handler handler = new Handler();

	/**
	 * 菜单图标相关
	 */
	// 图标存储的文件夹
	String imageCachePath = AppConfig.CACHE_DIR + "/ImageCache/";
	/**
	 * 接口数据请求
	 */
	private ServiceApi homePageRequest = new ServiceApi(this);

	/**
	 * 登录请求
	 */
	private UserRequest loginRequest = new UserRequest(this);

	/**
	 * 显示天气信息
	 */
	private ImageView weatherLogo;
	LinearLayout functionListLayout, lgposLayout, takePhotoLayout, scanCodeLayout;
	private LinearLayout clickLayout;
	/**
	 * Package-visible so ConnectionChangeReceiver can show or hide this no-network banner
	 * directly.
	 */
	RelativeLayout internetLayout;
	private ViewFlipper noticeFlipper;
	private LinearLayout noticeContainer;
	LoadingDialog loadingDialog;
	UserInfoModel storedUserInfo;
	PublicEntityModel publicEntity;

	private String apkUrl = "http://www.download.example/api/11.apk";

	SimpleAlertDialog confirmDialog;

	/**
	 * Lets showWeather create the Timer only once; it is never set back to true, so later calls
	 * only rebuild the views.
	 */
	private boolean firstRun = true;
	private Timer weatherTimer;

	private boolean LoginOK = true;
	String logTag = "test";

	/**
	 * 接受天气broadcast
	 */
	BroadcastReceiver weatherReceiver = new WeatherReceiver(this);
	/**
	 * 接受公告broadcast
	 */
	BroadcastReceiver noticeReceiver = new NoticeReceiver(this);
	/**
	 * Registered for the "homePagePublicReceiver" action in registerReceivers.
	 */
	BroadcastReceiver homePageReceiver = new HomePageReceiver(this);

	private int retryCount = 0;
	boolean networkDown = false;
	PopupWindow popup = null;

	boolean active = true;
	private NetworkHelper networkUtil;
	/**
	 * 网络连接 change监听
	 */
	ConnectionChangeReceiver connectionReceiver = new ConnectionChangeReceiver(this);

	/**
	 * Must run after setContentLayout, because findView looks views up in that layout. The bottom
	 * bar is a tenth-and-a-bit of the screen by integer division, e.g. 1920 / 11 gives 174 pixels,
	 * and grid columns are a third of the width, e.g. 1080 gives 360.
	 */
	private void initViews() {
		clickLayout = (LinearLayout) findView(R.id.performclickOrcallOnClick);
		lgposLayout = (LinearLayout) findView(R.id.lgpos2);
		functionListLayout = (LinearLayout) findView(R.id.homepagefuncviewListLayout);
		Log.d("test", "window_height=" + screenHeight);
		View menu_bottom = findView(R.id.menu_bottom);
		ViewGroup.LayoutParams layoutParams = menu_bottom.getLayoutParams();
		layoutParams.height = screenHeight / 11;
		menu_bottom.setLayoutParams(layoutParams);
		Log.d("test", "window_height=" + screenHeight);

		takePhotoLayout = (LinearLayout) findView(R.id.ibTakePhoto);
		takePhotoLayout.setOnClickListener(this);
		scanCodeLayout = (LinearLayout) findView(R.id.ibScanCode);
		scanCodeLayout.setOnClickListener(this);
		weatherLayout = (RelativeLayout) findView(R.id.ibWeather);
		weatherLayout.setOnClickListener(this);
		internetLayout = (RelativeLayout) findView(R.id.lin_internet);
		internetLayout.setOnClickListener(this);

		functionGridView = (MyGridView) findView(R.id.homepageFuncGridView);
		functionGridView.setColumnWidth(screenWidth / 3);
	}

	/**
	 * Needs noticeFlipper from showWeather and a non-empty noticeList; it appends the following
	 * notice as a new child, then animates bottom-to-top onto it.
	 */
	final void showNextNotice() {
		showNotice(noticeIndex, noticeIndex + 1);
		noticeFlipper.setInAnimation(getActivity(), R.anim.in_bottomtop);
		noticeFlipper.setOutAnimation(getActivity(), R.anim.out_bottomtop);
		noticeFlipper.showNext();
	}

	final void onRequestFailed() {
		dismissLoading();
		showErrorDialog("请求失败！");
	}

	/**
	 * Finishes the activity, opens the device home screen in a new task, then System.exit(0) ends
	 * the whole process.
	 */
	final void restartToHome() {
		getActivity().finish();
		Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
		mHomeIntent.addCategory(Intent.CATEGORY_HOME);
		mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(mHomeIntent);
		System.exit(0);
	}

	final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 网络连接异常处理广播
	 */
	private void registerConnectionReceiver() {
		// CONNECTIVITY_ACTION fires on network changes and drives
		// ConnectionChangeReceiver.onReceive.
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiverSafely(connectionReceiver, filter);
	}

	/**
	 * Undoes registerReceivers for all four receivers; onDestroy calls it only when
	 * receiversRegistered is true.
	 */
	private void unregisterReceivers() {
		/**
		 * 注销广播
		 */
		unregisterReceiverSafely(connectionReceiver);
		unregisterReceiverSafely(weatherReceiver);
		unregisterReceiverSafely(noticeReceiver);
		unregisterReceiverSafely(homePageReceiver);
	}

	/**
	 * Returns the ANDROID_ID secure setting read through the given context's content resolver.
	 */
	public static String getAndroidId(Context context) {
		return Settings.Secure
				.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * 显示公告
	 * 
	 * @param last
	 *            最后一条
	 * @param next
	 *            下一条
	 */
	private void showNotice(int last, int next) {
		@SuppressWarnings("deprecation")
		View noticeItem = getActivity().getLayoutInflater().inflate(R.layout.notice_item, null);

		TextView tv = (TextView) noticeItem.findViewById(R.id.notice_tv);
		// Wraps the target index: moving forward past the end restarts at 0, and moving back below
		// 0 goes to the last item. With three notices, (2, 3) shows index 0 and (0, -1) shows
		// index 2.
		if ((last < next) && (next > (noticeList.size() - 1))) {
			next = 0;
		} else if ((last > next) && (next < 0)) {
			next = (noticeList.size() - 1);
		}

		tv.setText(noticeList.get(next));

		tv.setOnClickListener(new WeatherClickListener(this));

		// Keeps the flipper to at most two children by dropping the oldest before appending, so
		// showNext always moves from the current item to the new one.
		if (noticeFlipper.getChildCount() > 1) { // 从上往下移
			noticeFlipper.removeViewAt(0);
		}
		noticeFlipper.addView(noticeItem, noticeFlipper.getChildCount());

		noticeIndex = next;
	}

	/**
	 * Rebuilds the notice strip on every call: a freshly inflated layout replaces all of
	 * main_notice's children, and the weather icon comes from the first branch whose text matches.
	 */
	void showWeather(String weathername) {
		findView(R.id.ibweatherLogo).setVisibility(View.INVISIBLE);
		FrameLayout fl_layout = (FrameLayout) findView(R.id.main_notice);

		noticeLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(
				R.layout.layout_notice, null);
		noticeContainer = (LinearLayout) noticeLayout.findViewById(R.id.homepage_notice_ll);

		noticeFlipper = (ViewFlipper) noticeLayout.findViewById(R.id.homepage_notice_vf);
		weatherLogo = (ImageView) noticeLayout.findViewById(R.id.homepage_notice_weatherLogo);

		// Branch order matters because some names contain others: 雷阵雨 with 冰雹 is tested before
		// 雷阵雨, and that before 阵雨; 特大暴雨 comes before 大暴雨, which comes before 暴雨. A name that
		// matches no branch leaves weatherLogo's image unchanged.
		if (weathername.contains("晴")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_qingtian);
		} else if (weathername.contains("多云")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_duoyun);
		} else if (weathername.contains("阴")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_yintian);
		} else if (weathername.contains("雷阵雨") && weathername.contains("冰雹")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_leizhenyubanbingbao);
		} else if (weathername.contains("雷阵雨")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_leizhenyu);
		} else if (weathername.contains("阵雨")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_zhenyu);
		} else if (weathername.contains("雨夹雪")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_yujiaxue);
		} else if (weathername.contains("小雨")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_xiaoyu);
		} else if (weathername.contains("中雨")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_zhongyu);
		} else if (weathername.contains("大雨")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_dayu);
		} else if (weathername.contains("特大暴雨")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_tedabaoyu);
		} else if (weathername.contains("大暴雨")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_dabaoyu);
		} else if (weathername.contains("暴雨")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_baoyu);
		} else if (weathername.contains("阵雪")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_zhenxue);
		} else if (weathername.contains("小雪")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_xiaoxue);
		} else if (weathername.contains("中雪")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_zhongxue);
		} else if (weathername.contains("大雪")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_daxue);
		} else if (weathername.contains("雾")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_wu);
		} else if (weathername.contains("冻雨")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_dongyu);
		} else if (weathername.contains("强") && weathername.contains("沙尘暴")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_shachenbao_qiang);
		} else if (weathername.contains("沙尘暴")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_shachenbao);
		} else if (weathername.contains("冻雨")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_dongyu);
		} else if (weathername.contains("尘")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_fuchen);
		} else if (weathername.contains("沙")) {
			weatherLogo.setImageResource(R.drawable.weatherlogo_yangsha);
		}

		fl_layout.removeAllViews();
		fl_layout.addView(noticeLayout);

		// The Timer runs HomePageTimerTask at once and then every 3000 ms on its own thread until
		// onDestroy cancels it.
		if (firstRun) {
			HomePageTimerTask task = new HomePageTimerTask(this);
			weatherTimer = new Timer();
			weatherTimer.schedule(task, 0, 3000);
			firstRun = false;
		}
	}

	/**
	 * 首页功能菜单初始化
	 */
	void setupFunctionGrid(List<HomePageFunctionGridViewModel> homePageFunctionGridViewModelsList) {
		// The adapter is created before the version and unread requests are sent, so the unread
		// handler can find menuAdapter non-null. Those requests go out only while the fragment is
		// attached.
		menuAdapter = new HomePageGridAdapter(getAppContext(),
				R.layout.homepagefuncitem, homePageFunctionGridViewModelsList);
		if (isAdded()) {
			homePageRequest.checkUpdateVersion();
			homePageRequest.getUnreadNum(userInfo.getUserNumber());
		}
		menuAdapter.setListener(new HomePageGridListener(this));
		functionGridView.setAdapter(menuAdapter);

		// The click listener gets the same list the adapter shows, so a clicked position maps to
		// the same model.
		functionGridView.setOnItemClickListener(new HomePageItemClickListener(this,
				homePageFunctionGridViewModelsList));
	}

	/**
	 * 处理下载图标
	 */
	private void handleMenuIcons(List<String> menuIconList, List<String> menuFeaturesIDList,
			List<String> l_nvcNameList) {
		// With a null or empty icon list, or a detached fragment, nothing happens and the grid is
		// not built here.
		if (menuIconList != null && menuIconList.size() > 0) {
			int listsize = menuIconList.size();
			if (isAdded()) {
				// 首页菜单 是否删除旧的图标
				if (CommonUtils.isMenuFilesChanged(imageCachePath, menuFeaturesIDList)) {
					// 有新菜单图标清除掉全部之前的缓存图标
					CommonUtils.deleteMenuFiles(imageCachePath);
					LogUtil.error("test", "首页菜单 ：有菜单新图标 并且删除旧图标 ");
					// Starts one FunctionIconTask per menu index j; each gets the three parallel
					// lists plus its own index.
					for (int j = 0; j < listsize; j++) {
						FunctionIconTask functionIconTask = new FunctionIconTask(this, menuIconList, j,
								menuFeaturesIDList, l_nvcNameList);
						functionIconTask.execute();
					}
				} else {
					LogUtil.error("test", "首页菜单 ：无菜单新图标 直接初始化");
					// When the cached icons still match the feature IDs, the grid is built at once
					// from functionModels without downloading.
					setupFunctionGrid(functionModels);
				}
			}
		}
	}

	/**
	 * 保存菜单图标
	 */
	void saveMenuIcon(byte[] data, int j, List<String> menuFeaturesIDList) {
		FileOutputStream outputStream = null;
		File file = new File(imageCachePath);
		// 如果文件夹没创建 则创建
		if (!file.exists()) {
			file.mkdirs();
		}
		LogUtil.debug("test", "l_menuFeaturesIDList.get(j)" + menuFeaturesIDList.get(j));
		LogUtil.debug("test", "j" + j);
		LogUtil.debug("test", "SAVE_PIC_PATH" + imageCachePath);
		try {
			// Each icon is stored as "meun" plus the feature ID at index j inside imageCachePath,
			// e.g. ID 7 gives meun7; an existing file is overwritten.
			File imageFile = new File(imageCachePath, "meun" + menuFeaturesIDList.get(j));
			if (!imageFile.exists()) {
				imageFile.createNewFile();
			}
			LogUtil.debug("test", "save path =" + imageCachePath);
			outputStream = new FileOutputStream(imageFile);
			// With null or empty data the file is still created and left empty, since opening the
			// stream truncates it.
			if (data != null && data.length > 0)
				outputStream.write(data, 0, data.length);
			outputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the stream even when the write fails; IOExceptions are
			// only printed and never reach the caller.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * The dialog cannot be cancelled; its retry and exit buttons are handled by
	 * HomePageOkDialogListener and HomePageConfirmDialogListener.
	 */
	private void showErrorDialog(String message) {
		new JsAlertDialog(getActivity(),
				message, "", "重试", new HomePageOkDialogListener(this), "退出",
				new HomePageConfirmDialogListener(this)).setCancelable(false);
	}

	final void refreshHomePage() {
		refreshing = true;
		// Posts HomePageRefreshRunnable to run once HttpRequests.defaultTimeout has passed.
		Runnable r = new HomePageRefreshRunnable(this);
		handler.removeCallbacks(r);
		handler.postDelayed(r, HttpRequests.defaultTimeout);
		// When online, it shows the loading dialog (built in onCreate before this call) and logs
		// in again. When offline, it sends no request and shows the error dialog, the banner and a
		// toast.
		if (networkUtil.isNetworkAvailable()) {
			loadingDialog.show();
			login();
		} else {
			String description = "网络已断开,请检查网络！";
			showErrorDialog(description);
			internetLayout.setVisibility(View.VISIBLE);
			showToast("当前网络不可用，请检查网络设置");
		}
	}

	private void requestAppVersion() {
		homePageRequest.getStartImg(AppConfig.APP_NAME_KEY);
	}

	/**
	 * 注册广播
	 */
	private void registerReceivers() {
		// Registers for three custom actions (weather, notice and homePagePublicReceiver) plus
		// connectivity, then sets the flag that onDestroy checks.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("weather");
		getActivity().registerReceiver(weatherReceiver, intentFilter);
		IntentFilter filter = new IntentFilter();
		filter.addAction("notice");
		getActivity().registerReceiver(noticeReceiver, filter);
		IntentFilter homepageFilter = new IntentFilter();
		homepageFilter.addAction("homePagePublicReceiver");
		getActivity().registerReceiver(homePageReceiver, homepageFilter);
		IntentFilter noticefilter = new IntentFilter();
		noticefilter.addAction("notice");
		registerConnectionReceiver();
		receiversRegistered = true;
	}

	/**
	 * Reads the city saved under 1 and queries its weather through a WeatherFragment built around
	 * this fragment.
	 */
	private void startWeatherLocate() {
		WeatherFragment wf = new WeatherFragment(this, 1);
		String savedCity = wf.getSavedCityName(1);
		LogUtil.debug("test", "启动首页 ,优先从本地获取保存的位置（\"\" 则开始定位） = " + savedCity);
		wf.queryWeatherByCity(savedCity);
	}

	/**
	 * userInfo comes from the base fragment; without it the user is sent back to log in.
	 */
	private void login() {
		if (userInfo != null) {
			loginRequest.login(userInfo.getUserId(), userInfo.getUserPwd(), "1");
		} else {
			toLogin();
		}
	}

	/**
	 * 清除登录状态并回到登录页
	 */
	private void toLogin() {
		// Login data is cleared before the new screen starts and this activity finishes.
		CommonUtils.clearLoginData(getActivity());
		startActivity(new Intent(getActivity(), LoginFragment.class));
		getActivity().finish();
	}

	private void loadUserInfo() {
		// Reads the object stored under key_user_model; the cast assumes it is a UserInfoModel.
		storedUserInfo = (UserInfoModel) SharedPrefs.getInstance().getObject("key_user_model");
	}

	@Override
	public void onAsyncComplete(int what, Object result) {
		super.onAsyncComplete(what, result);

		// Each case parses result with XmlBinder; codes not listed do nothing beyond the base
		// call.
		switch (what) {
		// 登录的返回
		case 0:
			if (result != null) {
				LogUtil.debug(logTag, "账号验证 = " + result);
				// 解析到实体
				publicEntity =
						(PublicEntityModel) XmlBinder.parseObject(result,
								PublicEntityModel.class);
				// On success the chain continues: the stored user is reloaded, the start image
				// requested, push enabled, the menu requested and the weather located. The success
				// toast shows only when IS_ONLINE flips from false to true.
				if (publicEntity.isSUCCESS()) {
					if (!AppConfig.IS_ONLINE) {
						showToast("登录成功");
						AppConfig.IS_ONLINE = true;
					}
					LogUtil.debug(logTag, "执行完成登录账号验证");
					// 登录成功
					loadUserInfo();
					requestAppVersion();
					CommonUtils.ensurePushEnabled(getAppContext());
					homePageRequest.getMenu();
					startWeatherLocate();
				} else {
					// 失败
					if (publicEntity.getERROR_CODE().equals("U00001")
							|| !publicEntity.isSUCCESS()) {
						// A failed login dismisses loading, shows a toast, clears login data and
						// opens the login screen.
						dismissLoading();
						showToast("密码错误或密码已更改！");
						toLogin();
					}
				}
			} else {
				onRequestFailed();
			}
			break;
		case 2:
			// Cleared as soon as the menu response arrives, even when it is null.
			refreshing = false;
			LogUtil.debug("test", "菜单图片 result =" + result);
			if (result == null) {
				onRequestFailed();
			} else {
				List<MenuEntityModel> menuEntityModel = XmlBinder.parseList(result, MenuEntityModel.class);
				List<String> menuIconList = new ArrayList<String>();
				List<String> menuFeaturesIDList = new ArrayList<String>();
				List<String> l_nvcNameList = new ArrayList<String>();
				// 解析菜单图标，菜单ID 菜单名称 获得了 三个list后 进入handleMenuIcons(menuIconList,menuFeaturesIDList,l_nvcNameList);进行下载图标或者直接读取本地缓存。
				for (MenuEntityModel m : menuEntityModel) {
					String menuFeaturesID = m.getFeaturesID();
					String menuIconUrl = m.getMenuIcon();
					String nvcName = m.getNvcName();
					menuFeaturesIDList.add(menuFeaturesID);
					menuIconList.add(menuIconUrl);
					l_nvcNameList.add(nvcName);
				}
				LogUtil.debug("test", "menuFeaturesIDs detail" + Arrays.toString(menuFeaturesIDList.toArray()));
				handleMenuIcons(menuIconList, menuFeaturesIDList, l_nvcNameList);
			}
			break;
		case 3:
			if (result != null) {
				//获取欢迎页图片
				PublicEntityModel publicEntityModel = (PublicEntityModel) XmlBinder.parseObject(result, PublicEntityModel.class);
				// 检查 是否 有成功标记
				if (publicEntityModel.isSUCCESS()) {

					String newestWelcomeImageMsg = publicEntityModel.getMESSAGE();
					LogUtil.debug("test", "接口图片MSG =" + newestWelcomeImageMsg);
					if (!newestWelcomeImageMsg.isEmpty()) {
						// MESSAGE must be decimal digits; it is read as a long and compared with
						// the value saved under key_newest_welcome_image. For example, a server
						// value of 12 against a saved 10 starts DownLoadService with the image
						// path and 12, while 10 or less skips the download.
						long newestLong = Long.valueOf(newestWelcomeImageMsg);
						long mNewest_welcome_image = SharedPrefs.getInstance().getLong("key_newest_welcome_image");
						LogUtil.debug("test", "本地图片MSG =" + mNewest_welcome_image);
						if (newestLong > mNewest_welcome_image) {
							// RETURN_RESULT存放图片路径
							String newWelcomeImagePath = publicEntityModel.getRETURN_RESULT();
							Bundle args = new Bundle();
							args.putString("newWelcomeImagePath", newWelcomeImagePath);
							args.putLong("newestWelcomeImageMsg", newestLong);
							startServiceWithExtras(DownLoadService.class, args);
							LogUtil.debug("test", "欢迎页 更新图片名称=" + newWelcomeImagePath);
						} else {
							LogUtil.debug("test", "欢迎页 最新 图片 MSG=" + publicEntityModel.getMESSAGE() + ",不需要下载更新");
							// 欢迎页图片暂不更新
						}
					}
				}
			}
			break;
		/**
		 * 更新版本
		 */
		case 1:
			if (result == null) {
				showToast("请求失败！");
			} else {
				LogUtil.debug(logTag, "新的result==" + result);
				// 解析成为版本实体对象
				VersionEntityModel versionEntityModel = (VersionEntityModel) XmlBinder.parseObject(result, VersionEntityModel.class);

				AppUpdater.checkForUpdate(getActivity(), versionEntityModel,
						new NewVersionBadgeListener(this), false);
				LogUtil.debug("test", "开始下载");
			}
			break;
		case 41:
			// 获取未读消息 接口返回数据
			if (isErrorResult(result)) {
				showToast(R.string.request_failed);
			} else {
				List<MenuCountEntityModel> menuCountEntityModelList = XmlBinder.parseList(result, MenuCountEntityModel.class);
				// Unread counts are applied only when the list has entries and setupFunctionGrid
				// has already created menuAdapter.
				if (menuCountEntityModelList != null && menuCountEntityModelList.size() > 0 && menuAdapter != null) {
					// 初始化首页功能菜单 展示未读数
					menuAdapter.setUnreadData(true, menuCountEntityModelList);
				}
				LogUtil.debug("test", "unRead WHAT_GETUNREADNUM result" + result);
				LogUtil.debug("test", "unRead WHAT_GETUNREADNUM .size()" + menuCountEntityModelList.size());
			}
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibTakePhoto:
			CameraHelper cameraHelper = new CameraHelper();
			cameraHelper.openCamera(getActivity());
			break;

		case R.id.ibScanCode:
			addFragmentForResultWithAnimation(new ScanQRcodeFragment(), null, menuPage, -1);
			break;
		case R.id.ibWeather:
			addFragment(new WeatherFragment());
			break;
		case R.id.lin_internet:
			// Tapping the no-network banner opens the system Wi-Fi settings.
			startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(false);
		setLeftButtonVisible(false);
		// The layout must be set before initViews, which finds views inside it.
		setContentLayout(R.layout.homepagelayout);

		// 初始化网络工具
		networkUtil = NetworkHelper.getInstance(getActivity());

		initViews();
		// The network helper, loading dialog and receivers must all exist before refreshHomePage,
		// which uses the first two at once.
		loadingDialog =
				new LoadingDialog(getActivity(), false, "加载数据中\n请稍等", screenWidth / 3, -1);
		loadingDialog.setCancelable(false);
		// 注册广播
		registerReceivers();
		refreshHomePage();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the notice timer so its task no longer fires once the fragment is destroyed.
		if (weatherTimer != null) {
			weatherTimer.cancel();
		}
		if (receiversRegistered)
			unregisterReceivers();
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.debug("test", "首页  super.onResume();");
		String noticeRedirect = SharedPrefs.getInstance().getString("key_noticeredirect");
		String have_click_notice = SharedPrefs.getInstance().getString("key_have_click_notice");
		// The redirect is read only when the click flag equals HAVE_CLICK_NOTICE. The redirect's
		// prefix picks the screen; the rectify and self-check IDs both open
		// PendingRectifyFragment.
		if (have_click_notice.equals("HAVE_CLICK_NOTICE")) {
			LogUtil.debug("test", "推送 HomePage OnResume (有推送并点击了广播)");
			if (noticeRedirect.startsWith(AppConfig.MENU_PROJECT_MESSAGES_ID)) {
				addFragment(new ProjectMessageFragment());
			} else if (noticeRedirect.startsWith(AppConfig.MENU_SYSTEM_MESSAGES_ID)) {
				addFragment(new SystemMessageFragment());
			} else if (noticeRedirect.startsWith(AppConfig.MENU_FILE_NOTICES_ID)) {
				addFragment(new FileNoticeFragment());
			} else if (noticeRedirect.startsWith(AppConfig.MENU_PENDING_RECTIFY_ID)) {
				addFragment(new PendingRectifyFragment());
			} else if (noticeRedirect.startsWith(AppConfig.MENU_PROJECT_SELF_CHECK_ID)) {
				addFragment(new PendingRectifyFragment());
			} else if (noticeRedirect.startsWith(AppConfig.MENU_IMAGE_PROGRESS_ID)) {
				addFragment(new ProjectImageProgressFragment());
			} else if (noticeRedirect.startsWith(AppConfig.MENU_TASK_CENTER_ID)) {
				addFragment(new TaskCenterFragment());
			} else if (noticeRedirect.startsWith(AppConfig.MENU_MEMORANDUM_ID)) {
				addFragment(new MemorandumFragment());

			} else if (noticeRedirect.startsWith(AppConfig.MENU_PROJECT_INFO_ID)) {
				addFragment(new ProjectInfoFragment());
			} else {
				LogUtil.debug("test", "stringExtra=" + noticeRedirect);
			}
			// Both keys are blanked so the same notification click is not acted on again at the
			// next resume.
			SharedPrefs.getInstance().put("key_noticeredirect", "");
			SharedPrefs.getInstance().put("key_have_click_notice", "");
		}
		if (menuAdapter != null) {
			// Makes the grid rebuild its item views on every resume.
			menuAdapter.notifyDataSetInvalidated();
		}

		// A new ProgressLoadAsyncTask is started on every resume, not only the first.
		new ProgressLoadAsyncTask(this).execute();
	}

}
