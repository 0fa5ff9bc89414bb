package cn.ellerex.jianantong.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps link navigation inside the fragment's WebView instead of handing it to an external
 * browser.
 */
class FragmentWebViewClient extends WebViewClient {
	
	final PublicWebViewFragment fragment;
	
	FragmentWebViewClient(PublicWebViewFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (view != null) {
			// getActivity() is null once the fragment is detached, so it is checked first; both
			// branches load the URL anyway.
			if(android.os.Build.VERSION.SDK_INT > 16 && fragment.getActivity() != null && !fragment.getActivity().isDestroyed()){
				view.loadUrl(url);
			}else{
				view.loadUrl(url);
			}
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
}
