/*
 * Routes page navigations inside InnerBrowserActivity. A URL containing a fixed host marker leaves
 * the browser for a native screen, tel: links open the dialer, and any other URL loads in the
 * WebView. The loading bar is hidden whenever a page finishes loading.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class InnerBrowserWebViewClient extends WebViewClient {
	final InnerBrowserActivity activity;
	InnerBrowserWebViewClient(InnerBrowserActivity activity) {
		this.activity=activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		System.out.println("跳转的页面url:" + url);
		if (url != null && url.contains("www.baidu.com")) {
			// A non-empty activity id opens coupon details for that id; otherwise the cart screen
			// opens. Either way the browser activity finishes.
			if (activity.id != null && !"".equals(activity.id)) {
				Intent intent = new Intent(activity, CouponDetailsActivity.class);
				intent.putExtra("id", activity.id);
				activity.startActivity(intent);
				activity.finish();
			}else{
				Intent i = new Intent(activity, GouWuCheActivity.class);
				activity.startActivity(i);
				activity.finish();
			}

		}else if(url != null && url.contains("tel:")){// 拨打电话
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			activity.startActivity(intent);
			return true;
		}
		// Returning false lets the WebView load the URL itself.
		return false;
	}

	@Override
	public void onPageFinished(WebView arg0, String arg1) {
		super.onPageFinished(arg0, arg1);
		activity.loadingBar.setVisibility(View.GONE);
	}

}
