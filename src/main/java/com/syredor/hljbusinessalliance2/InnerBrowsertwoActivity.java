/*
 * Shows a web page inside the app. onCreate reads title, url, html and id from the launching
 * intent, binds the views, and sets up the WebView with JavaScript and zoom. It also hands the
 * WebView touch, page and chrome callbacks, each built with this activity. Inline html wins over
 * url, and a url is only loaded after the city-code cookie is set for it. The back key steps
 * through the WebView history before it falls back to closing the activity.
 */
package com.syredor.hljbusinessalliance2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class InnerBrowsertwoActivity extends BaseActivity {

	private WebView webView;
	private String url = "";
	private String title;
	private String html;
	private WebSettings webSettings;
	private RelativeLayout backLayout;
	private TextView titleView;
	LinearLayout qrLayout;
	ProgressBar progressBar;
	
	String pageId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_innerbrowser);

		// Extras are read before initViews because initViews puts title into the header text view;
		// any missing extra is null.
		title = this.getIntent().getStringExtra("title");
		url = this.getIntent().getStringExtra("url");
		html = this.getIntent().getStringExtra("html");
		pageId = this.getIntent().getStringExtra("id");
		System.out.println(url+"");
		// initViews must run before initWebView and the scroll settings, since it is what assigns
		// webView.
		initViews();

		initWebView();

		webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
		webView.setHorizontalScrollBarEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		

		setBackListener();
		// If both html and url are empty or null, nothing is loaded and the page stays blank.
		if (!TextUtils.isEmpty(html)) {
			webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		} else {
			if (!TextUtils.isEmpty(url)) {
				syncCookie(url);
				webView.loadUrl(url);
			}
		}
	}

	/**
	 * Stores ApplicationData.cityCode as the cookie string for url so the page request carries it;
	 * when the code is empty, no cookie is written.
	 */
	private void syncCookie(String url) {
		if (!TextUtils.isEmpty(ApplicationData.cityCode)) {
			CookieSyncManager.createInstance(this);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.setCookie(url, ApplicationData.cityCode);
			CookieSyncManager.getInstance().sync();
		}
	}

	private void setBackListener() {
		backLayout.setOnClickListener(new InnerBrowsertwoCloseListener(this));
	}


	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_innerbrowser);
		progressBar = (ProgressBar) findViewById(R.id.pb_loading);
		qrLayout=(LinearLayout)findViewById(R.id.erweimaLl);
		webView = (WebView) findViewById(R.id.wv_activity_innerbrowser);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(title);
		
	}

	@SuppressLint("SetJavaScriptEnabled") private void initWebView() {
		webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		webSettings.setJavaScriptEnabled(true);// 可用JS
		webSettings.setBuiltInZoomControls(true);

		webView.setOnTouchListener(new InnerBrowsertwoTouchListener(this));

		webView.setWebViewClient(new InnerBrowsertwoWebViewClient(this));
		webView.setWebChromeClient(new InnerBrowsertwoChromeClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back press, so the activity only closes once the WebView has
		// no history left.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
