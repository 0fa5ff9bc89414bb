/*
 * Splash screen that shows a cached or bundled welcome image, starts a three-tick countdown thread
 * and schedules one navigation 3000 ms later through WelcomeHandler. checkFirstInstall compares
 * the version code and name stored in the isFirstInstall preferences with the running app: equal
 * values schedule enterApp, while any difference schedules the guide and saves the current values.
 * Tapping skip calls enterApp at once, which removes both pending navigation messages and starts
 * the next screen according to the stored login flag.
 */
package cn.ellerex.jianantong;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.fragment.LoginFragment;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.SharedPrefs;

import java.io.File;

public class WelcomeActivity extends FragmentActivity {

	/**
	 * Message codes handled by WelcomeHandler; 1000, 1001 and 1002 must stay distinct.
	 */
	final static int MSG_ENTER_APP = 1000;
	final static int MSG_GO_GUIDE = MSG_ENTER_APP + 1;
	final static int MSG_COUNTDOWN_TICK = MSG_ENTER_APP + 2;
	private final static int DELAY_MS = 3000;

	private int lastVerCode = -1;
	private String lastVerName = "-1";
	private String logTag = "test";
	TextView countDownText;
	/**
	 * Next number to show; WelcomeHandler shows it and then decrements it on each tick, so three
	 * ticks show 3, 2 and 1.
	 */
	int countdown = 3;
	private LinearLayout skipLayout;
	private TextView skipLoginText;
	/**
	 * Static, so it lives across instances in the process; each onCreate reassigns it.
	 */
	private static boolean isLogin;
	private ImageView welcomeImage;
	/**
	 * Loaded in onCreate before loadWelcomeImage; any value above 0 selects the cached image file.
	 */
	private long newestImageTime;

	/**
	 * 判断是否第一次安装和是否升级
	 */
	private void checkFirstInstall() {
		SharedPreferences mySharedPreferences = this.getSharedPreferences(
				"isFirstInstall", Activity.MODE_PRIVATE);
		// Missing keys read as 0 and an empty name, so unless the running app reports those same
		// values, a first install takes the guide branch.
		lastVerCode = mySharedPreferences.getInt("lastVerCode", 0);
		lastVerName = mySharedPreferences.getString("lastVerName", "");
		// 获取当前版本信息
		int currentVerCode = CommonUtils
				.getVersionCode(getApplicationContext());
		String currentVerName = CommonUtils
				.getAppVersionName(getApplicationContext());
		LogUtil.debug(
				logTag,
				"lastVerCode=" + lastVerCode + ",curl_VerCode=" + currentVerCode
						+ ",lastVerName=" + lastVerName + ",curl_VerName="
						+ currentVerName);

		// Started in both branches, so the ticks run alongside whichever delayed navigation is
		// queued below.
		startCountdown(handler);
		// 判断当前版本信息和保存的是否一致
		if (lastVerCode == currentVerCode && TextUtils.equals(lastVerName, currentVerName)) {
			// 延时3秒后 进入主页面
			handler.sendEmptyMessageDelayed(MSG_ENTER_APP, DELAY_MS);
			LogUtil.debug(logTag, "lastVerCode == l_VerCode");
		} else {
			// 跳转到引导页面
			LogUtil.debug(logTag, "lastVerCode != l_VerCode");
			// The guide is scheduled before the new version is saved; commit writes synchronously,
			// so the next launch of the same version goes straight to enterApp.
			handler.sendEmptyMessageDelayed(MSG_GO_GUIDE, DELAY_MS);
			SharedPreferences.Editor myEditor = mySharedPreferences.edit();
			myEditor.putInt("lastVerCode", currentVerCode);
			myEditor.putString("lastVerName", currentVerName);
			myEditor.commit();
		}
	}
	/**
	 * 开始倒计时
	 * @param handler
	 */
	private void startCountdown(Handler handler) {
		// The thread is not kept in a field; it sends its ticks independently of the navigation
		// messages.
		Thread countdownThread = new Thread(new CountdownRunnable(this,handler));
		countdownThread.start();
	
		
	}

	/**
	 * 向容器中添加Fragment
	 */
	public static void addFragment(WelcomeActivity activity,Fragment fragment) {
		// Uses the framework fragment manager to match the android.app.Fragment parameter; commit
		// only schedules the add.
		activity.getFragmentManager().beginTransaction()
				.add(R.id.container, fragment).commit();
	}

	/**
	 * Handler:跳转到不同界面
	 */
	private Handler handler = new WelcomeHandler(this);

	/**
	 * 跳转到主页面
	 */
	final void enterApp() {
		// 移除延迟跳转的Message
		handler.removeMessages(MSG_ENTER_APP);
		// Removing both codes means a skip tap within the 3-second delay stops the timed
		// navigation from running a second time; countdown ticks are left in place.
		handler.removeMessages(MSG_GO_GUIDE);
		// Both branches call finish, so back does not return to the splash.
		if (isLogin) {
			LogUtil.debug(logTag, "isLogin 执行登录");
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} else {
			startActivity(new Intent(this, LoginFragment.class));
			finish();
		}
	}
	
	
	/**
	 * 加载欢迎页面图片
	 */
	private void loadWelcomeImage() {
		// Any positive stored time uses the cached file; 0 or less uses the bundled image.
		if (newestImageTime > 0) {
			// 根据图片的全路径和图片名称，将图片读取为Bitmap对象
			String ImageCache_path = AppConfig.CACHE_DIR + "/ImageCache";
			String filePath = ImageCache_path + "/" + "welcomeImg.jpg";
			File file = new File(filePath);
			if (file.exists()) {
				// decodeFile returns null for a file it cannot decode, which leaves the view
				// without an image.
				Bitmap b = BitmapFactory.decodeFile(file.getPath());// 将图片内容解析成bitmap对象
				welcomeImage.setImageBitmap(b);
				LogUtil.debug("test", "欢迎页 读取图片路径 =" + file.getPath());
			} else { // 有 新图片但是更新失败 时，设置默认图片 并将重新下载
				LogUtil.debug("test", "有 新图片但是更新失败 时，设置默认图片 并将重新下载");
				String timeStr = "0";
				// Storing 0 sends later launches to the bundled-image branch until a new time is
				// stored.
				SharedPrefs.getInstance().put("key_newest_welcome_image",
						Long.parseLong(timeStr));
				welcomeImage.setImageResource(R.drawable.welcome_android);
			}
		} else { // 不需要更新 时
					// 每次发布新版本时，默认图片要先换
			LogUtil.debug("test", "不需要更新 时 每次发布新版本时，默认图片要先换");
			welcomeImage.setImageResource(R.drawable.welcome_android);
		}
	}
	
	/**
	 * 显示引导页
	 */
	final void goToGuide() {
		Intent intent = new Intent(this, GuideActivity.class);
		startActivity(intent);
		// finish removes the splash from the back stack, as in enterApp.
		finish();
	}


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome);
		// Read before any navigation can run, since enterApp branches on it.
		isLogin = SharedPrefs.getInstance().getBoolean("key_login_state");
		welcomeImage = (ImageView) findViewById(R.id.welcomeImage);
		countDownText = (TextView)findViewById(R.id.TimeCountDown);
		skipLoginText = (TextView)findViewById(R.id.SkipToLogin);
		skipLayout = (LinearLayout)findViewById(R.id.Welcome_Skip);
		skipLayout.setOnClickListener(new SkipClickListener(this));
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		welcomeImage.setScaleType(ImageView.ScaleType.FIT_XY);
		welcomeImage.setLayoutParams(lp1);
		newestImageTime = SharedPrefs.getInstance().getLong("key_newest_welcome_image");
		loadWelcomeImage();
		// Must run after welcomeImage and countDownText are bound, because the ticks and the
		// delayed navigation start here.
		checkFirstInstall();
	}
	



	/**
	 * 删除文件
	 * 
	 * @param key
	 */
	@Override
	public boolean deleteFile(String key) {
		// Looks for key under the ImageCacheTest/ImageCa cache folder and deletes it for up to
		// three passes, returning true only once a pass finds it absent, e.g. a file removed on
		// pass 0 gives true on pass 1; it stays false if the file still exists after all three
		// passes.
		boolean result = false;
		int count = 0; // 删除次数
		int try_count = 3; // 允许删除次数
		String path = AppConfig.CACHE_DIR + "/ImageCacheTest/ImageCa";
		while (count < try_count) {
			File file = new File(path + "/" + key);
			// 如果文件存在，则直接删除
			if (file.exists()) {
				file.delete();
				result = false;
			} else {
				result = true;
				LogUtil.debug("test", "删除成功！当前删除次数=" + count);
				if (count == 0) {
					LogUtil.debug("test", "不存在该数据");
				}
				break;
			}
			count++;
		}
		return result;
	}

}
