/*
 * Shows a web page inside the app's fragment frame, with a title bar and a bottom bar of back,
 * forward, stop and refresh buttons. The constructor stores the title and URL; onCreate sets the
 * content layout and calls initViews, which binds the buttons, sizes the bottom bar and then calls
 * setupWebView to configure the WebView and load the page. Back presses and the top back button
 * both go through handleBack. handleBack either posts a FragmentReloadTask on mainHandler or steps
 * back in web history, and closes the page once no history is left. Closing always sends RESULT_OK
 * first, then either posts a FragmentFinishTask or releases the WebView and finishes directly.
 */
package cn.ellerex.jianantong.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.utils.LogUtil;

/**
 * 通用网页查看fragment
 */
@SuppressLint({"ValidFragment","NewApi"})
public class PublicWebViewFragment extends ProjectBaseFragment implements
		OnClickListener {
	public static final int REQUEST_CODE = 291;

	private String title = null;

	private String requestUrl = null;

	private TextView titleView = null;

	WebView webView = null;

	private TextView closeButton = null;

	private ImageView goBackButton = null;

	private ImageButton refreshButton = null;

	LinearLayout bottomMenu; // 下部导航

	ImageButton lastPagerButton; // 上一页

	ImageButton nextPagerButton; // 下一页

	ImageButton stopLoadingButton; // 停止

	// Empty constructor for framework re-creation; title and requestUrl then stay null, so
	// setupWebView shows no title and loadUrl loads nothing for the null URL.
	public PublicWebViewFragment() {
		super();
	}

	public PublicWebViewFragment(String title, String requestUrl) {
		super();
		this.title = title;
		this.requestUrl = requestUrl;
	}

	/**
	 * 关闭窗口
	 */
	private void closeWithDelay(int i) {
		// The result is sent before any delay, so the caller receives RESULT_OK with no data even
		// when the finish task runs later; without a mainHandler the WebView is released before
		// finish.
		sendResult(Activity.RESULT_OK, null);
		if (mainHandler != null) {
			// i is the delay in milliseconds: 0 when coming from goBackOrClose, 100 from the close
			// button.
			mainHandler.postDelayed(new FragmentFinishTask(this), i);
		} else {
			releaseWebView();
			finish();
			LogUtil.debug("test", "网页查看页 过程 6");
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		goBackButton = (ImageView) findView(R.id.pwfPageGoBack);
		goBackButton.setOnClickListener(this);
		closeButton = (TextView) findView(R.id.pwfClose);
		closeButton.setOnClickListener(this);
		titleView = (TextView) findView(R.id.pwfPageTitle);

		bottomMenu = (LinearLayout) findView(R.id.pwfBottomMenu);
		LayoutParams params = bottomMenu.getLayoutParams();
		// The bottom bar height is a fourteenth of screenHeight in integer division, e.g. 1920 /
		// 14 = 137. The params are handed to a FragmentLayoutParamsTask posted to the bar's
		// message queue.
		params.height = screenHeight / 14;
		bottomMenu.post(new FragmentLayoutParamsTask(this, params));
		stopLoadingButton = (ImageButton) findView(R.id.stoploading); // 停止
		stopLoadingButton.setOnClickListener(this);
		lastPagerButton = (ImageButton) findView(R.id.last_pager); // 上一页
		lastPagerButton.setOnClickListener(this);
		nextPagerButton = (ImageButton) findView(R.id.next_pager); // 下一页
		nextPagerButton.setOnClickListener(this);
		refreshButton = (ImageButton) findView(R.id.refresh); // 刷新
		refreshButton.setOnClickListener(this);
		// setupWebView must run after titleView is bound, because it writes the title into it
		// first.
		setupWebView();
	}

	/**
	 * 设置webview委托实例
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		titleView.setText(title);
		LogUtil.debug("test", "网页访问请求 requestUrl = " + requestUrl);
		
		ProgressBar progressBar = (ProgressBar) findView(R.id.pbProgressBar);
		webView = (WebView) findView(R.id.pbWebView);

		WebSettings webSetting = webView.getSettings();
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);//自适应屏幕
        webSetting.setSupportZoom(true);//支持变焦
        webSetting.setBuiltInZoomControls(true);//内置缩放控件

		// This later call overrides the earlier setUseWideViewPort(true), so the wide viewport
		// ends up disabled.
		webSetting.setUseWideViewPort(false);
		// 支持多窗口
		webSetting.supportMultipleWindows();
		// LOAD_NO_CACHE makes each load go to the network instead of the HTTP cache.
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 文件权限
		webSetting.setAllowFileAccess(true);
		// 获取焦点
		webSetting.setNeedInitialFocus(true);
		// 自动打开窗口
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		// DomStorage
		webSetting.setDomStorageEnabled(true);
		// 缓存
		webSetting.setAppCacheEnabled(true);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setLoadsImagesAutomatically(true);
		webSetting.setJavaScriptEnabled(true);
		// Both clients receive this fragment; the chrome client also receives the progress bar
		// found above.
		webView.setWebViewClient(new FragmentWebViewClient(this));
		webView.setWebChromeClient(new FragmentWebChromeClient(this,
				progressBar));
		// Loads the stored requestUrl; a null URL leaves the page blank.
		loadUrl(webView, requestUrl);
	}

	/** 释放webview。 */
	final void releaseWebView() {
		// The null check makes repeated calls harmless. Clearing the field also makes the bottom
		// buttons skip the WebView afterwards, and makes goBackOrClose close the page.
		if (webView != null) {
			webView.clearHistory();
			webView.destroyDrawingCache();
			webView.freeMemory();
			webView = null;
		}
	}

	/** 后退，或关闭窗口。 */
	final void goBackOrClose() {
		LogUtil.debug("test", "webView == null ? 2" + String.valueOf(webView == null));
		if (webView != null) {
			LogUtil.debug("test", "webView canGoBack ? "
					+ String.valueOf(webView.canGoBack()));
		}

		// Each back step uses web history first; only on the first page, or after release, does
		// the fragment close, with no delay.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
			LogUtil.debug("test", "网页查看页 过程 3");
		} else {
			closeWithDelay(0);
			LogUtil.debug("test", "网页查看页 过程 4");
		}
	}

	// With a mainHandler, the back action is deferred 100 ms into a FragmentReloadTask; only
	// without one does it go back or close at once.
	private boolean handleBack() {
		LogUtil.debug("test", "网页查看页 onBackPressed()");
		LogUtil.debug("test", "网页查看页 过程 0");
		if (mainHandler != null) {
			mainHandler.postDelayed(new FragmentReloadTask(this), 100);
		} else {
			goBackOrClose();
			LogUtil.debug("test", "网页查看页 过程 2");
		}
		return false;
	}

	public void loadUrl(WebView webView, String url) {
		if (url == null) {
			return;
		}
		if (url.startsWith("http://") || url.startsWith("https://")) {
			webView.loadUrl(url);
			Log.i("test", "url has http=" + url);
		} else {
			webView.loadUrl("https://" + url);
			Log.i("test", "url no http=" + "https://" + url);
		}
	}

	/** 返回键处理 */
	@Override
	public boolean onBackPressed() {
		handleBack();
		// Returns true so the host treats the back press as consumed; the navigation itself is
		// left to handleBack.
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pwfPageGoBack:
			LogUtil.debug("test", "webView == null ? 0 "
					+ String.valueOf(webView == null));
			handleBack();
			break;
		case R.id.pwfClose:
			// The close button ignores web history and closes after 100 ms, while the top back
			// button goes through handleBack.
			closeWithDelay(100);
			break;
		// 底部按钮栏
		case R.id.last_pager: // 上一页
			// The bottom buttons act only on a live WebView, so they do nothing after
			// releaseWebView.
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			}
			break;
		case R.id.next_pager: // 下一页
			if (webView != null && webView.canGoForward()) {
				webView.goForward();
			}
			break;
		case R.id.stoploading: // 停止
			if (webView != null) {
				webView.stopLoading();
			}
			break;
		case R.id.refresh: // 刷新
			if (webView != null) {
				webView.reload();
			}
			break;

		default:
			break;
		}
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(true);
		setRightButtonVisible(false);
		setLeftButtonVisible(true);
		setRightButtonVisible(false);
		// setContentLayout must run before initViews, since initViews looks up this layout's views
		// through findView.
		setContentLayout(R.layout.publicwebviewfragment);
		initViews();
	}
}
