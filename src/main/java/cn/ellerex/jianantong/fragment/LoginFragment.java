/*
 * Activity that runs the login screen. onCreate reads the saved login flag and the duplicate-login
 * intent extra, builds the loading dialog and wires the input listeners; onResume resizes the
 * layout, shows the warning once and jumps straight to MainActivity when already logged in. The
 * login button checks the network and both fields, sends loginWithTerminal through UserRequest,
 * disables itself and shows the loading dialog. onAsyncComplete re-enables the button, parses a
 * PublicEntityModel, splits its MESSAGE on "&" into user fields, stores the login state, user
 * model and account, then opens the main screen. Pressing Back restarts the app instead of leaving
 * this screen.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.BaseFragmentActivity;
import cn.ellerex.jianantong.MainActivity;
import cn.ellerex.jianantong.MyApplication;
import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.data.model.PublicEntityModel;
import cn.ellerex.jianantong.data.model.UserInfoModel;
import cn.ellerex.jianantong.dialog.LoadingDialog;
import cn.ellerex.jianantong.http.api.UserRequest;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.NetworkHelper;
import cn.ellerex.jianantong.utils.SharedPrefs;

import java.util.Arrays;

@SuppressWarnings("deprecation")
public class LoginFragment extends BaseFragmentActivity implements View.OnClickListener {
	ImageView	                         logoImage;

	LinearLayout	                         usernameRowLayout, passwordRowLayout;
	private LoadingDialog	                 loadingDialog;

	// 标记登录状态 isLoggedIn=true ,已经登录过，下次启动直接进入主界面
	private static boolean	                 isLoggedIn;
	EditText	                         usernameEdit, passwordEdit;
	private TextView	                 forgetPasswordText, debugInfoText;

	RelativeLayout	                         delUserNameLayout,
			                         delPassWordLayout;
	private String	                         userId, userPassword;
	private UserInfoModel	                 userInfo;
	Button	                                 loginButton;

	/**
	 * Screen size read at construction; initScreen reads it again on every resume.
	 */
	int	                                 screenHeight = MyApplication.getScreenHeight();
	int	                                 screenWidth   = MyApplication.getScreenWidth();
	private PublicEntityModel	         resultModel;
	/**
	 * Requests are bound to this activity, whose onAsyncComplete and onAsyncCancle receive the
	 * results.
	 */
	private UserRequest	                 loginRequest	 = new UserRequest(this);
	private NetworkHelper	                 networkChecker;

	boolean	                                 showDuplicateLoginWarning	 = false;	// 是否显示账号重复登录的警告
	private int	                         resetPwRequestCode	         = 0x123;	// 找回密码请求码

	// //////////////////////////////////////////private
	// methods///////////////////////////////////////////

	/**
	 * 描述：初始化屏幕宽度（有小键盘等，屏幕高度会变的更小）
	 */
	private void initScreen() {
		screenWidth = MyApplication.getScreenWidth();
		screenHeight = MyApplication.getScreenHeight();

		LogUtil.debug("test", "login screenWidth=" + screenWidth);
		logoImage = (ImageView) findViewById(R.id.imageView1);
		// The posted runnable runs after the logo view has been laid out, when its measured size
		// is available.
		logoImage.post(new LoginLogoLayoutRunnable(this));
		LogUtil.debug("test", "screenWidth  < 500 ?" + String.valueOf(screenWidth < 500));
		// Narrow screens below 500 pixels get both input rows at 80% width, e.g. 480 gives 384.
		if (screenWidth < 500) {
			usernameRowLayout = (LinearLayout) findViewById(R.id.lgpos1);
			usernameRowLayout.getLayoutParams().width = (int) (screenWidth * 0.8);
			passwordRowLayout = (LinearLayout) findViewById(R.id.lgpos2);
			passwordRowLayout.getLayoutParams().width = (int) (screenWidth * 0.8);

			usernameRowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LoginButtonLayoutListener(this));
		}

		// The warning cannot be cancelled and is dismissed only by its button; the flag is cleared
		// so later resumes do not show it again.
		if (showDuplicateLoginWarning) {
			AlertDialog.Builder builder;
			// From SDK 14 the builder is given the device default light theme; older versions use
			// the plain constructor.
			if (Build.VERSION.SDK_INT >= 14) {
				builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			} else {
				builder = new AlertDialog.Builder(this);
			}
			builder.setTitle("警告");
			builder.setMessage("当前用户已在另一台设备上登录，若需要继续操作，请重新登录系统！");
			builder.setCancelable(false);
			builder.setNegativeButton("确定", null);
			builder.create().show();
			showDuplicateLoginWarning = false;
		}

	}

	private void gotoResetPassword(Activity ctx) {
		Intent intent = new Intent(ctx, ResetPwFragment.class);
		String phoneNum = usernameEdit.getText().toString().trim();
		// The number is passed to the reset screen only when the trimmed input is exactly 11
		// characters.
		if (phoneNum.length() == 11) {
			intent.putExtra("PHONE_NUMBER", phoneNum);
		}
		this.startActivityForResult(intent, resetPwRequestCode);

	}

	private void initViews() {
		usernameEdit = (EditText) findViewById(R.id.username);
		passwordEdit = (EditText) findViewById(R.id.password);

		debugInfoText = (TextView) findViewById(R.id.lg_DebugInfo);
		CommonUtils.showDebugInfo(debugInfoText);
		forgetPasswordText = (TextView) findViewById(R.id.lgForgetPassword);
		SpannableString content = new SpannableString("忘记密码");
		// The underline spans indexes 0 to 4, which covers all four characters of the text.
		content.setSpan(new UnderlineSpan(), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		forgetPasswordText.setText(content);
		forgetPasswordText.setOnClickListener(this);

		loginButton = (Button) findViewById(R.id.btnLogin);
		delUserNameLayout = (RelativeLayout) findViewById(R.id.delUserName);
		delPassWordLayout = (RelativeLayout) findViewById(R.id.delPassWord);

		loginButton.setOnClickListener(this);
		bindListeners();

		// 加载上一次登录的帐号
		String lastAcount = SharedPrefs.getInstance().getString("key_account_password");
		// With a remembered account, focus moves to the password field and the username clear
		// button is hidden.
		if (lastAcount != null && !lastAcount.isEmpty()) {
			usernameEdit.setText(lastAcount);
			passwordEdit.requestFocus();
			delUserNameLayout.setVisibility(View.GONE);
		}
	}

	final void dismissLoadingDialog() {
		// No-op when the dialog is null or already hidden, so onAsyncComplete and onDestroy can
		// both call it.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	private void bindListeners() {
		usernameEdit.addTextChangedListener(new PhoneTextWatcher(this));
		usernameEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
		passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
		// 密码框监听
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));

		delUserNameLayout.setOnClickListener(new ClearPhoneClickListener(this));
		delPassWordLayout.setOnClickListener(new ClearPasswordClickListener(this));
	}

	/**
	 * 描述：进入主界面
	 */
	public void gotoMain(Activity ctx) {
		// gotoMain already finishes this activity; callers also call finish afterwards.
		startActivity(new Intent(ctx, MainActivity.class));
		showMessage("执行进入主页");
		finish();
	}

	// //////////////////////////////////////////////////network
	// message receive////////////////////////////////////
	@Override
	public void onAsyncCancle(int actionId) {
		super.onAsyncCancle(actionId);
		LogUtil.error("test", "登录请求被取消");
	}

	@Override
	public void onAsyncComplete(int actionId, Object resultObject) {
		super.onAsyncComplete(actionId, resultObject);
		// The button was disabled when the request was sent, so it is re-enabled here before the
		// result is parsed.
		loginButton.setClickable(true);
		dismissLoadingDialog();

		if (resultObject == null) {
			// 请求登录失败
			showToast("请求登录失败！");
		} else {
			LogUtil.debug("test", "result login=" + resultObject);
			// 解析登录结果
			resultModel = XmlBinder.parseObject(resultObject, PublicEntityModel.class);
			if (resultModel.isSUCCESS()) {
				// 解析用户信息实体类
				showToast("登录成功");
				// 完善的接口拆分登录名,职位,工号,头像链接
				String[] parts = resultModel.getMESSAGE().split("&");
				userInfo = new UserInfoModel();
				userInfo.setUserId(userId);
				userInfo.setUserPwd(userPassword);
				userInfo.setUserName(parts[0]);
				if (parts != null && parts.length > 2) {
					String totalJsonString = resultModel.getMESSAGE();
					userInfo.setJob(parts[1]);
					userInfo.setUserNumber(parts[2]);
					LogUtil.debug("test", "头像资源 原始数据 = " + Arrays.toString(parts));
					if (parts.length == 4) {
						userInfo.setHeadImage(parts[3]);
						LogUtil.debug("test", "头像资源 链接 = " + parts[3]);
					}
				}

				// Storing key_login_state as true makes the next onCreate set isLoggedIn, so
				// onResume skips this screen.
				SharedPrefs.getInstance().put("key_login_state", true).put("key_user_model", userInfo);
				SharedPrefs.getInstance().put("key_account_password", userId);
				gotoMain(this);
				finish();
			} else {
				showToast("用户名或密码错误！");
			}
		}

	}

	@Override
	public void onBackPressed() {
		// Back does not simply close the screen; it hands off to CommonUtils.restartApp.
		CommonUtils.restartApp(getApplicationContext());
	}

	// /////////////////////////////////////////////////Component
	// Click///////////////////////////////////////
	// 控件点击事件
	@Override
	public void onClick(View v) {
		// The keyboard is hidden for every handled click before the switch runs.
		CommonUtils.hideKeyboardForView(v, true);
		switch (v.getId()) {
			case R.id.lgForgetPassword:
				gotoResetPassword(this);
				break;
			case R.id.btnLogin:
				// Clear buttons are hidden before any login attempt, whatever its outcome.
				delPassWordLayout.setVisibility(View.GONE);
				delUserNameLayout.setVisibility(View.GONE);
				boolean isAvabile = networkChecker.isNetworkAvailable();
				if (isAvabile) {
					// 执行登录的逻辑
					userId = usernameEdit.getText().toString().trim();
					userPassword = passwordEdit.getText().toString().trim();
					// Both trimmed fields must be non-empty, so whitespace-only input is refused
					// like empty input.
					if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userPassword)) {
						loginRequest.loginWithTerminal(userId, userPassword, CommonUtils.getDeviceId(this), AppConfig.APP_TYPE);
						loginButton.setClickable(false);
						// onCreate always creates the dialog, so the null check only guards
						// against showing it twice.
						if (loadingDialog != null && !loadingDialog.isShowing()) {
							loadingDialog.show();
						}
					} else {
						showToast("请输入用户名或密码");
					}
				} else {
					showToast("网络异常");
				}

				break;
			default:
				break;
		}

	}

	// /////////////////////////////////////////////////Override
	// Methods///////////////////////////////////////
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置没有ActivityTitle
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loginin);
		networkChecker = NetworkHelper.getInstance(this);
		// 标记登录状态 isLoggedIn=true ,已经登录过，下次启动直接进入主界面
		isLoggedIn = SharedPrefs.getInstance().getBoolean("key_login_state");
		LogUtil.debug("test", "api版本号：" + CommonUtils.getSdkVersion());
		showDuplicateLoginWarning = getIntent().getBooleanExtra("isshowdialog", false);// 是否显示账号重复登录的警告
		// The loading dialog is a third of screenWidth wide and can be cancelled, which calls
		// LoginProgressCallback.
		loadingDialog = new LoadingDialog(this, false, "登录中...", screenWidth / 3, -1);
		loadingDialog.setCancelable(true);
		loadingDialog.setCancelCallback(new LoginProgressCallback(this));

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The loading dialog is dismissed when the activity is destroyed, even if a request is
		// still pending.
		dismissLoadingDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();
		/** 计算屏幕尺寸调整logo */
		initScreen();

		// 已经登录过，下次启动直接进入主界面
		if (isLoggedIn) {
			// An already logged-in user leaves this screen on every resume, after initScreen has
			// run.
			gotoMain(this);
			finish();
		}
	}

}
