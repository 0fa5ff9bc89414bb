/*
 * Loads each requested URL into the same WebView, then returns the superclass result; a null view
 * loads nothing.
 */
package cn.ellerex.jianantong.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ActivityWebViewClient extends WebViewClient {
	
	final PublicWebViewActivity activity;
	
	ActivityWebViewClient(PublicWebViewActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (view != null) {
			if(android.os.Build.VERSION.SDK_INT > 16 && !activity.isDestroyed()){
				view.loadUrl(url);
			}else{
				view.loadUrl(url);
			}
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
}
