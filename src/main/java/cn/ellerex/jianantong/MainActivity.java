/*
 * Home screen built on a sliding-menu activity. onCreate attaches a left menu fragment and a
 * secondary right menu fragment, a ViewPager holding one HomePageFragment, and a top bar whose
 * height is scaled from the screen height, then clears cached photo files. Every resume uploads
 * crash logs and starts a RingtoneLoadTask on a new thread. A message extra in the launching or a
 * later Intent is stored in SharedPrefs when non-empty and rebroadcast with action "notice". The
 * back key is consumed either through the sliding menu or by sending the user to the home screen.
 */
package cn.ellerex.jianantong;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.fragment.HomePageFragment;
import cn.ellerex.jianantong.fragment.LeftMenuFragment;
import cn.ellerex.jianantong.fragment.RightMenuFragment;
import cn.ellerex.jianantong.helper.StatusBarHelper;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.NetworkStateChangeListenService;
import cn.ellerex.jianantong.utils.SharedPrefs;

import com.jiangjsheng.slidingmenu.SlidingMenu;
import com.jiangjsheng.slidingmenu.app.SlidingFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends SlidingFragmentActivity {

	private TextView welcomeTitle;
	private ImageView leftMenuButton;
	private ImageView rightMenuButton;
	public ViewPager viewPager;
	private FragmentPagerAdapter fragmentAdapter;
	/**
	 * Filled with a single HomePageFragment in initViewPager before the adapter is attached to the
	 * pager.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	
	Handler handler = new MainMenuHandler(this);

	/**
	 * 沉浸式状态栏
	 * 
	 * @param win
	 */
	@SuppressLint("NewApi")  
	private void initStatusBar(Window win) {
		if ( Build.VERSION.SDK_INT >= 14) {  
			win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
			win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);  
			StatusBarHelper status = new StatusBarHelper(this);  
			status.setStatusBarTintEnabled(true);  
			status.setTintResource(R.color.theme_color);  
			//内容显示区域 不会被 状态栏 覆盖
			win.getDecorView().setFitsSystemWindows(true);  

		} 
	}

	/**
	 * 启动网络状态变化监听服务
	 */
	private void startNetworkListenService() {
		startService(new Intent(this, NetworkStateChangeListenService.class));
		LogUtil.info("test", "已启动网络状态变化监听");
	}

	/**
	 * 停止网络状态变化监听服务
	 */
	private void stopNetworkListenService() {
		stopService(new Intent(this, NetworkStateChangeListenService.class));
		LogUtil.info("test", "已停止网络状态变化监听");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title request has to come before setContentView, and the menus, pager and top bar
		// are looked up only after the content view exists.
		setContentView(R.layout.activity_main_init);
		initLeftMenu();
		initViewPager();
		initTopBar();
		handleNoticeIntent();
		// Runs once per creation, not on each resume.
		CommonUtils.clearTakePhotoCache();
		LogUtil.debug("test", "执行删除本地临时拍照文件");
	}

	
	/**
	 * 初始化顶部标题栏
	 */
	private void initTopBar() {
		welcomeTitle = (TextView) findViewById(R.id.homepage_WelcomeTitle);
		String  version = CommonUtils.getAppVersionName(getApplicationContext());
		// E.g. a version name of 2.1 shows 欢迎使用建安通V2.1.
		welcomeTitle.setText("欢迎使用建安通V" + version);
		leftMenuButton = (ImageView) findViewById(R.id.homepage_gotoleftmenu);
		leftMenuButton.setOnClickListener(new MainLeftMenuClickListener(this));
		rightMenuButton = (ImageView) findViewById(R.id.homepage_gotorightmenu);
		rightMenuButton
				.setOnClickListener(new MainRightMenuClickListener(this));
		adjustTitleHeight();
		
	}
	
	/**
	 * 动态调整标题栏的高度
	 */
	private void adjustTitleHeight() {
		RelativeLayout rightWeatherLayout = (RelativeLayout) findViewById(R.id.activity_TitleLayout);
		final ViewGroup.LayoutParams layoutParams = rightWeatherLayout.getLayoutParams();
		int screem_height = MyApplication.getScreenHeight();
		// One thirteenth of the screen height with integer division, e.g. 1920 / 13 = 147 pixels;
		// 0 if MyApplication has not measured the screen.
		layoutParams.height = screem_height / 13;
		// The params are handed to a LayoutParamsApplier posted to the layout's message queue, so
		// that work runs later on the UI thread rather than inside onCreate.
		rightWeatherLayout.post(new LayoutParamsApplier(this,rightWeatherLayout,layoutParams));
		
	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.id_viewpager);
		HomePageFragment frag = new HomePageFragment();
		fragments.add(frag);
		fragmentAdapter = new MainPagerAdapter(this,
				getSupportFragmentManager());
		viewPager.setAdapter(fragmentAdapter);
		
	}

	private long lastBackPressTime = 0;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so each return to the foreground uploads crash logs again and
		// starts another RingtoneLoadTask thread; the threads are not kept or stopped here.
		CommonUtils.uploadCrashLogs(AppConfig.CRASH_LOG_DIR);
		startBackgroundTask();
		LogUtil.debug("test", "MainActivity.onResume");
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come first, because handleNoticeIntent reads getIntent() and would
		// otherwise still see the previous Intent.
		setIntent(intent);
		handleNoticeIntent();
	}

	/**
	 * 处理通知广播
	 */
	public void handleNoticeIntent() {
		// 接收推送来的参数；
		Intent intent = getIntent();
		// Null when the Intent carries no message extra; the broadcast below then carries a null
		// message.
		String stringExtra = intent.getStringExtra("message");
		Log.i("test", "stringExtra =" + stringExtra);
		Intent in_broadcast = new Intent();
		// The notice broadcast is sent on every call, with or without a message; only the stored
		// preferences depend on it.
		in_broadcast.setAction("notice");
		in_broadcast.putExtra("message", stringExtra);
		// Records a notice click, with the tapped notice's message, only when there is a non-empty
		// message.
		if (stringExtra != null && !stringExtra.isEmpty()) {
			SharedPrefs.getInstance().put("key_noticeredirect", stringExtra);
			SharedPrefs.getInstance().put("key_have_click_notice",
					"HAVE_CLICK_NOTICE");
			LogUtil.debug("test", "推送 MainActivity redrect(有推送并点击了广播)");
		}
		MyApplication.getAppContext().sendBroadcast(in_broadcast);
	}

	/**
	 * 启动后台任务
	 */
	private void startBackgroundTask() {
		// A fresh thread on each call, running a RingtoneLoadTask that is given this activity.
		Thread bgTask = new Thread(new RingtoneLoadTask(this));
		bgTask.start();
	}

	/**
	 * 两次按键间隔不超过2秒时退出
	 */
	private void handleBackPressed() {
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			lastBackPressTime = System.currentTimeMillis();
			Toast.makeText(getApplicationContext(), "再按一下退出建安通", Toast.LENGTH_SHORT).show();
		} else {
			exitApp();
		}
	}

	/** 关闭应用程序 */
	private void exitApp() {
		CommonUtils.restartApp(getApplicationContext());
	}


	/**
	 * 返回画面
	 */
	private boolean goHome() {
		// Starting the HOME category moves the user to the launcher without finishing this
		// activity, so it stays alive in its task.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (a().f()) {
				a().showContextMenu();
				LogUtil.debug("test", "case KeyEvent.KEYCODE_BACK0: 回到主页");
			} else {
				goHome();
				LogUtil.debug("test", "case KeyEvent.KEYCODE_BACK1:回到桌面");
			}
			break;
		default:
			LogUtil.debug("test", "case KeyEvent.其他:");
			// Keys other than back are logged and handed to the superclass, whose result is
			// returned.
			return super.onKeyDown(keyCode, event);
		}
		// Returns true for back, so the default handling of back never
		// runs.
		return true;
	}

	/**
	 * Takes a View so it fits a click-handler signature; the argument is not used.
	 */
	public void showLeftMenu(View view) {
		a().b();

	}

	public void showRightMenu(View view) {
		a().c();
	}

	public void initLeftMenu() {
		Fragment mFragment = new LeftMenuFragment();
		a(R.layout.left_menu_frame);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Each menu fragment is added in its own transaction; commit schedules the change, so the
		// fragments are not yet in place when this method returns.
		transaction.replace(R.id.id_left_menu_frame, mFragment).commit();
		// 右侧菜单：联系人
		a().setSecondaryMenu(R.layout.right_menu_frame);
		fm.beginTransaction().replace(R.id.id_right_menu_frame, new RightMenuFragment()).commit();

		// a() returns the SlidingMenu, as this assignment shows.
		SlidingMenu menu = a();
		// Menu mode, touch mode and fade are set on the same menu whose layouts were attached just
		// above.
		menu.setMode(2);
		menu.setTouchModeAbove(1);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset); // 设置菜单宽度
		menu.setFadeDegree(0.35f);
	}

}
