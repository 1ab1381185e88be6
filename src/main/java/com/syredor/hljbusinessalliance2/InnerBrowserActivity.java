/*
 * In-app browser that takes title, url, html and id from the intent. Non-empty html is rendered
 * directly and takes precedence; otherwise a non-empty url is loaded after the city-code cookie is
 * set for it. Zoom and JavaScript are enabled, touch, page and chrome events go to the helper
 * listener classes, and the back key walks back through the page history before leaving the
 * activity.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

@SuppressLint("SetJavaScriptEnabled")
public class InnerBrowserActivity extends BaseActivity {

	private RelativeLayout backLayout;
	private WebView webView;
	private WebSettings webSettings;
	private TextView titleText;
    ProgressBar loadingBar;
    
    private String title;
    private String url = "";
    private String html;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_innerbrowser);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        html = getIntent().getStringExtra("html");
        id = getIntent().getStringExtra("id");
        System.out.println(url + "");
        initViews();
        initWebView();
        bindListeners();
        // When both extras are present, html wins and url is ignored. With a null base URL the
        // page has no origin of its own for its relative links.
        if (!TextUtils.isEmpty(html)) {
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(url)) {
            syncCookie(url);
            webView.loadUrl(url);
        }
    }

    /**
     * Does nothing when cityCode is empty. Otherwise it stores the cityCode string as a cookie for
     * the target url and syncs it before loadUrl runs. createInstance must come before the
     * getInstance call below.
     */
    private void syncCookie(String url) {
        if (!TextUtils.isEmpty(ApplicationData.cityCode)) {
            CookieSyncManager.createInstance(InnerBrowserActivity.this);
            CookieManager cookieManager  = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, ApplicationData.cityCode);
            CookieSyncManager.getInstance().sync();
        }

    }

    String id;

    private void bindListeners(){
		backLayout.setOnClickListener(new InnerBrowserCloseListener(this));
	}
	
	private void initViews(){
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_innerbrowser);
		webView = (WebView) findViewById(R.id.wv_activity_innerbrowser);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(title);
	}
	
	private void initWebView(){
		webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		// JavaScript is on for every loaded page, including the inline html.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);

		webView.setOnTouchListener(new InnerBrowserTouchListener(this));
		webView.setWebViewClient(new InnerBrowserWebViewClient(this));
        webView.setWebChromeClient(new InnerBrowserChromeClient(this));
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       // Back pops WebView history first and leaves the activity only when there is no earlier
       // page.
       if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
    	   webView.goBack();
           return true;
       }
       return super.onKeyDown(keyCode, event);
    }

}
