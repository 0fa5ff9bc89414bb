/*
 * Full-screen activity that shows one web page with a title bar and a bottom bar of back, forward,
 * stop and refresh buttons. start checks that the title and URL are non-empty and launches the
 * activity with both as intent extras; onCreate reads them back and builds the views only when
 * both are present. initViews wires the buttons, resizes the bottom bar and calls initWebView,
 * which configures the WebView and loads the URL through loadPage. The back key and the title-bar
 * back button go through handleBack. It queues WebViewCheckTask after 100 ms, and goBackOrFinish
 * either steps back in the page history or closes with RESULT_OK.
 */
package cn.ellerex.jianantong.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ellerex.jianantong.MyApplication;
import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.utils.LogUtil;

/**
 *	包含标题栏的通用网页浏览器
 */
@SuppressLint({ "ValidFragment", "NewApi" })
public class PublicWebViewActivity extends Activity implements View.OnClickListener{	
    public static final int WEB_REQUEST_CODE = 0x123;
	// 页面窗口标题
	public static String EXTRA_WEB_TITLE = "PublicWebViewActivity_WEBTITLE";
	// 页面请求URL
	public static String EXTRA_REQUEST_URL = "PublicWebViewActivity_REQUESTURL";
	
	//标题栏控件
	private ImageView goBackView;
	private TextView closeView;
	private TextView titleView;
	
	//标题数据
	private String webTitle;
	// Filled from EXTRA_REQUEST_URL in onCreate; initWebView passes it to loadPage.
	private String requestUrl;
	
	//页面控制按钮
	LinearLayout bottomMenu;
	ImageButton lastPagerButton;
	ImageButton nextPagerButton;
	private ImageButton refreshButton;
	ImageButton stopButton;
	
	//页面内容对象
	WebView webView = null;
	private Handler handler = new Handler();
	
	public PublicWebViewActivity() {
		
	}
	
	//启动的构造函数
	public PublicWebViewActivity(String webTitle,String requestUrl) {
		this.webTitle = webTitle;
		this.requestUrl = requestUrl;
	}
	
	private void initViews() {
		// 标题栏的返回按钮
		goBackView = (ImageView)this.findViewById(R.id.pwfPageGoBack);
		goBackView.setOnClickListener(this);
		// 标题栏的关闭按钮
		closeView = (TextView)this.findViewById(R.id.pwfClose);
		closeView.setOnClickListener(this);	
		// 标题栏的文字
		titleView = (TextView)this.findViewById(R.id.pwfPageTitle);
		
		bottomMenu = (LinearLayout)this.findViewById(R.id.pwfBottomMenu);
		
		//动态调整底部菜单的高度
		ViewGroup.LayoutParams param = bottomMenu.getLayoutParams();
		// The bar is a fourteenth of the screen height; for example, 1920 px gives 137 px, because
		// integer division drops the remainder.
		param.height = MyApplication.getScreenHeight()/14;
		// ActivityLayoutParamsTask receives the changed parameters and is posted to run on the
		// bar's message queue.
		bottomMenu.post(new ActivityLayoutParamsTask(this, param));		

		// 初始化停止加载按钮
		stopButton = (ImageButton)this.findViewById(R.id.stoploading);
		stopButton.setOnClickListener(this);
		
		//初始化前一页按钮
		lastPagerButton = (ImageButton)this.findViewById(R.id.last_pager);
		lastPagerButton.setOnClickListener(this);
		// 初始化后一页按钮
		nextPagerButton = (ImageButton)this.findViewById(R.id.next_pager);
		nextPagerButton.setOnClickListener(this);		
		// 页面刷新按钮
		refreshButton = (ImageButton)this.findViewById(R.id.refresh);
		refreshButton.setOnClickListener(this);
		
		//初始化网页
		initWebView();
	}
	
	//延时关闭页面
	private void closeWithDelay(int delay){
		//设置页面返回结果码
		setResult(Activity.RESULT_OK, null);
				
		//关闭动作延时执行
		if(handler != null){
			// RESULT_OK is set before the finish task is queued. The delay comes from the caller:
			// 0 from goBackOrFinish and 100 from the close button.
			handler.postDelayed(new ActivityFinishTask(this), delay);
		}
		else{
			//直接关闭窗口
			this.releaseWebView();
			this.finish();
			LogUtil.debug("test", "网页查看页 过程 6");		
		}
	}
	
	// Nothing starts, and only an error is logged, when the activity is null or either string is
	// null or empty.
	public static void start(Activity activity,String webtitle,String webUrl){
		if (activity != null && webtitle != null && !webtitle.isEmpty()
				&& webUrl != null && !webUrl.isEmpty())
		{
			Intent intent = new Intent(activity, PublicWebViewActivity.class);
			intent.putExtra(PublicWebViewActivity.EXTRA_WEB_TITLE, webtitle);
			intent.putExtra(PublicWebViewActivity.EXTRA_REQUEST_URL, webUrl);
			activity.startActivity(intent);
		}
		else
		{
			Log.e("test", "缺少参数");
		}
	}
	
	private void initWebView() {
		//标题设置
		titleView.setText(this.webTitle);
		LogUtil.error("test", "浏览器参数：webTitle 3" + webTitle);
		LogUtil.debug("test", "网页访问请求 requestUrl = " + requestUrl);
		
		//进度条和webView
		ProgressBar progressBar = (ProgressBar)findViewById(R.id.pbProgressBar);
		webView = (WebView)findViewById(R.id.pbWebView);		
		
		WebSettings settings = webView.getSettings();
		// 使用宽视口
		settings.setUseWideViewPort(true);
		// 自适应大小
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(true);
		// 显示缩放图标
		settings.setBuiltInZoomControls(true);
		// Settings apply in call order, so this later setUseWideViewPort(false) is the value in
		// effect, and the second setLoadWithOverviewMode(true) repeats the first.
		settings.setUseWideViewPort(false);
		settings.supportMultipleWindows();
		// 不使用缓存
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 可以使用文件
		settings.setAllowFileAccess(true);
		settings.setNeedInitialFocus(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);
		settings.setAppCacheEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setJavaScriptEnabled(true);
		
		// Page events go to ActivityWebViewClient, and loading progress goes to
		// ActivityWebChromeClient, which is given the progress bar.
		webView.setWebViewClient(new ActivityWebViewClient(this));
		webView.setWebChromeClient(new ActivityWebChromeClient(this, progressBar));
		
		//加载页面
		loadPage(webView, this.requestUrl);
	}
	
	//释放webView
	final void releaseWebView(){

		//清除浏览记录并释放
		if(webView != null){
			// Once the reference is set to null, the button handlers and goBackOrFinish skip the
			// WebView through their null checks.
			webView.clearHistory();
			webView.destroyDrawingCache();
	        webView.freeMemory();
	        webView = null;
		}
	}
	
	//浏览器返回上一页，或者关闭界面
	final void goBackOrFinish(){
		LogUtil.debug("test", "webView == null ? 2" + String.valueOf(webView == null));
		if(webView != null){
			LogUtil.debug("test", "webView canGoBack ? " + String.valueOf(webView.canGoBack()));
		}
		
		// 判断有没有上一页，如果有则继续在浏览器中返回，否则关闭页面
		if ((webView != null) && webView.canGoBack()) {
			// 设置webView返回到上一页
			webView.goBack();
			LogUtil.debug("test", "网页查看页 过程 3");							
		} else {
			// When there is no earlier page or no WebView, the activity closes with no extra delay
			// and RESULT_OK.
			this.closeWithDelay(0);
			LogUtil.debug("test", "网页查看页 过程 4");				
		}
	}
	
	/**
	 * 当点击返回的时候进行回调
	 * */
	private boolean handleBack(){
		LogUtil.debug("test", "网页查看页 onBackPressed()");
		LogUtil.debug("test", "网页查看页 过程 0");
		//返回键动作延时执行
		if(handler != null){
			// The back action runs 100 ms later through WebViewCheckTask; without a handler,
			// goBackOrFinish runs at once.
			handler.postDelayed(new WebViewCheckTask(this), 100);
		}
		else{
			goBackOrFinish();
			LogUtil.debug("test", "网页查看页 过程 2");			
		}
		
		return false;
	}
	
	/**
	 * @ 描述 ：webview的具体加载函数
	 * @ 参数 ：webView , URL
	 */
	public void loadPage(WebView w, String URL){
		//加载正常网址
		if (URL.startsWith("http://") || URL.startsWith("https://")){
			w.loadUrl(URL);
			Log.i("test", "url has http=" + URL);
		}
		else {
			w.loadUrl("http://" + URL);
			Log.i("test", "url no http=" + "http://" + URL);
		}
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the default back handling does not finish the
		// activity; handleBack decides instead.
		handleBack();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.pwfPageGoBack:
			LogUtil.debug("test", "webView == null ? 0 " + String.valueOf(webView == null));
			handleBack();
			break;
		case R.id.pwfClose:
			// Close ignores page history and finishes after 100 ms.
			closeWithDelay(100);
			break;
		case R.id.last_pager:
			// The back and forward buttons move within the WebView history and do nothing at
			// either end of it.
			if(webView != null){
				if (webView.canGoBack()) {
					webView.goBack();
				}
			}
			break;
		case R.id.next_pager:
			if(webView != null){
				if (webView.canGoForward()) {
					webView.goForward();
				}
			}
			break;
		case R.id.stoploading:
			if(webView != null){
				webView.stopLoading();
			}
			break;
		case R.id.refresh:
			if(webView != null){
				webView.reload();
			}
			break;
		default:
			break;
		}
	}
	
	/*
	 * Activity 生命周期函数
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//无标题窗口
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature has to run before setContentView, as Android requires.
		this.setContentView(R.layout.publicwebviewfragment);
		//窗口参数检查_1
	    Intent intent = getIntent();
	    // A missing title skips the URL check too. In every failing branch initViews is not
	    // called, so titleView and webView stay null.
	    if(intent != null && intent.getExtras() != null){
		    if(intent.getStringExtra(EXTRA_WEB_TITLE) != null){
		    	this.webTitle = intent.getStringExtra(EXTRA_WEB_TITLE);
			    //窗口参数检查_2
			    if(intent.getStringExtra(EXTRA_REQUEST_URL) != null){
			    	this.requestUrl = intent.getStringExtra(EXTRA_REQUEST_URL);
			    	//窗口传入数据检查通过
			    	initViews();
			    }
			    else{
			    	Log.e("PublicWebViewActivity", "未传参数:requestUrl");
			    }
		    }
		    else{
		    	Log.e("PublicWebViewActivity", "未传参数:webTitle");
		    }
		}
	    else{
    		Log.e("PublicWebViewActivity", "未传参数:webTitle、requestUrl");
	    }
	}
}
