/*
 * Drives the activity's loading controls from WebView progress callbacks. Below 100 it shows the
 * progress bar and stop button in place of the next button, then moves the bar. At 100 it hides
 * the bar and stop button, shows the next button again, and sets the back and forward icons and
 * enabled state from the WebView's history.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.ellerex.jianantong.R;

class ActivityWebChromeClient extends WebChromeClient {
	
	final PublicWebViewActivity activity;
	
	private final ProgressBar progressBar;
	
	ActivityWebChromeClient(PublicWebViewActivity activity, ProgressBar bar){
		this.activity = activity;
		this.progressBar = bar;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Once the activity's webView field is null, every callback returns here before any view
		// is touched.
		if (activity.webView == null) {
			if(Build.VERSION.SDK_INT > 16 && activity != null && activity.isDestroyed()){
				return;
			}else{
				return;
			}
		}
		if (newProgress == 100) {// 加载完成则不显示加载进度条
			progressBar.setVisibility(View.GONE);
			activity.stopButton.setVisibility(View.GONE);
			activity.nextPagerButton.setVisibility(View.VISIBLE);
			// History is read only at 100, so the buttons reflect the page that finished loading.
			if (activity.webView.canGoBack()) {
				activity.lastPagerButton.setImageResource(R.drawable.last_pager_haslast);
				activity.lastPagerButton.setEnabled(true);
			} else {
				activity.lastPagerButton.setImageResource(R.drawable.last_pager_nolast);
				activity.lastPagerButton.setEnabled(false);

			}
			if (activity.webView.canGoForward()) {
				activity.nextPagerButton.setImageResource(R.drawable.next_pager_hasnext);
				activity.nextPagerButton.setEnabled(true);
			} else {
				activity.nextPagerButton.setImageResource(R.drawable.next_pager_nonext);
				activity.nextPagerButton.setEnabled(false);
			}

		} else {
			// Visibility is swapped only on the first callback after the bar was GONE; later
			// callbacks only move the bar.
			if (View.GONE == progressBar.getVisibility()) {// 开始加载网页时显示进度条
				progressBar.setVisibility(View.VISIBLE);
				activity.nextPagerButton.setVisibility(View.GONE);
				activity.stopButton.setVisibility(View.VISIBLE);
			}
			// 更新进度
			progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
	
	
}
