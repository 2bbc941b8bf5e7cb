/*
 * Shows a novel web page inside a light browser view, using a request described by intent extras,
 * with a centered shimmer while loading and a network error view whose button retries. onCreate
 * builds the views, then initWebView wires the web view client, a JavaScript bridge, a long-click
 * listener and the reuse log context, and performs the first load; onNewIntent retitles and
 * reloads the same view. The download receiver lives from onStart to onStop, and the JavaScript
 * flow runs from onResume to onPause. The static accessors let the separate listener and runnable
 * classes reach the web view and trigger a reload.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.browser.BrowserUtils;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.BdSailorWebViewClient;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.browser.UtilsJavaScriptInterface;
import com.baidu.searchbox.common.strings.JsLogger.LogContextSource;
import com.baidu.searchbox.downloads.ui.DownloadNotifier;
import com.baidu.searchbox.lightbrowser.LightBrowserView;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.BdShimmerView;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import org.apache.http.util.EncodingUtils;

public class DiscoveryNovelSecondActivity extends NativeBottomNavigationActivity {

    /**
     * Combining with true leaves the value equal to AppContextHolder.DEBUG.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    public BdActionBar mTitleBar;
    public LightBrowserWebView mWebView;
    public LightBrowserView mWebViewContainer;
    public LogContextSource mReuseContext;
    public NovelJavaScriptInterface jsInterface;

    public DownloadNotifier mDownloadTip;

    // Accessors used by the helper listener classes of this activity.
    public static LightBrowserWebView getWebViewOf(DiscoveryNovelSecondActivity activity) {
        return activity.mWebView;
    }

    public static void loadWebViewOf(DiscoveryNovelSecondActivity activity, Intent intent) {
        activity.loadWebView(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The browser engine is initialized before the layout holding the LightBrowserView is
        // inflated.
        BrowserInitializer.getInstance(this).init();
        setPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
        setContentView(R.layout.discovery_novel_second_layout);
        mTitleBar = getBdActionBar();
        mWebViewContainer = (LightBrowserView) findViewById(R.id.novel_second_webview);
        // The container and the inner web view are both kept, since loading and error handling go
        // through the container while the bridge and listeners attach to the inner view.
        mWebView = mWebViewContainer.getLightBrowserWebView();

        // Must follow the mTitleBar assignment, or setTitle would run on a null bar.
        updateTitle(getIntent());
        initWebView();
        setActionBarBackground(R.drawable.novel_titile_bar_bg, BdActionBar.ActionbarTemplate.WHITE_TITLE_TEMPLATE);
        this.setEnableSliding(true);
    }

    private void updateTitle(Intent intent) {
        String title = intent.getStringExtra("key_novel_title");
        // The tool bar is hidden only when the title exactly equals the novel search string; a
        // null or empty title is still passed to setTitle.
        if (!TextUtils.isEmpty(title) && TextUtils.equals(title, getString(R.string.novel_search))) {
            dismissToolBar();
        }
        mTitleBar.setTitle(title);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        updateTitle(intent);
        loadWebView(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh notifier is created on every start, and its receiver is unregistered in onStop.
        mDownloadTip = new DownloadNotifier(this);
        mDownloadTip.registerDownloadReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mDownloadTip != null) {
            mDownloadTip.unregisterDownloadReceiver();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startNextFlow();

        SharedPreferences sPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag defaults to false and the callback name to an empty string; when set, the
        // callback runs 300 ms later on the web view's thread. The flag is not cleared here, so it
        // fires again on each resume while it stays true.
        boolean callback = sPreferences.getBoolean("key_buy_more_callback", false);
        if (callback) {
            String onBackName = sPreferences.getString("key_buy_more_callback_name", "");
            if (mWebView != null) {
                mWebView.getWebView().postDelayed(new SecondJsCallRunnable(this, onBackName), 300);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        endFlow();
    }

    private View initLoadingView() {
        BdShimmerView shimmerView = new BdShimmerView(this);
        shimmerView.setType(1);
        FrameLayout.LayoutParams shimmerLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        shimmerLayoutParams.gravity = Gravity.CENTER;
        shimmerView.setLayoutParams(shimmerLayoutParams);
        return shimmerView;
    }

    private View initErrorView() {
        NetworkErrorView errorView = new NetworkErrorView(this);
        // The error view's style is picked once from the night mode state at creation; a later
        // theme switch does not update it.
        errorView.updateUI(NightModeHelper.isNightMode() ? 2 : 0);
        errorView.setTextButtonClickListener(new SecondRetryClickListener(this));
        return errorView;
    }

    private void initWebView() {
        // Created before the utils interface gets it, so web logs can reuse this activity's
        // context.
        mReuseContext = new SecondWebInfoProvider(this);
        mWebViewContainer.setErrorView(initErrorView());
        mWebViewContainer.setLoadingView(initLoadingView());
        mWebViewContainer.setExternalWebViewClient(new NovelWebViewClient());
        jsInterface = new NovelJavaScriptInterface(this, mWebView.getWebView());
        // Page scripts reach the novel bridge under the name Bdbox_android_novel.
        mWebView.getWebView().addJavascriptInterface(jsInterface, "Bdbox_android_novel");
        UtilsJavaScriptInterface utilsInterface = mWebView.getUtilsJavaScriptInterface();
        if (utilsInterface != null) {
            utilsInterface.setReuseLogContext(mReuseContext);
        }

        mWebView.getWebView().setOnLongClickListener(new SecondLongClickListener(this));
        loadWebView(getIntent());
    }

    private void loadWebView(Intent intent) {
        // Offline, the error view is shown and no intent extras are read; the retry listener can
        // reload later.
        if (!Utility.isNetworkConnected(this)) {
            mWebViewContainer.onLoadFailure();
        } else {
            String url = intent.getStringExtra("key_request_url");
            String method = intent.getStringExtra("key_request_method");
            String postdata = intent.getStringExtra("key_request_postdata");
            // Parameters are added unless the extra is explicitly false, because a missing extra
            // defaults to true.
            boolean needParam = intent.getBooleanExtra("key_need_params", true);
            if (needParam) {
                UrlProcessor processor = UrlProcessor.getInstance(getApplicationContext());
                url = processor.processUrl(url);
            }

            // Clearing and showing the loader first keeps a reload from onNewIntent from showing
            // the previous page.
            mWebView.getWebView().clearView();
            mWebViewContainer.showLoadingView();

            // A POST needs the method to be exactly lowercase "post" and non-empty data; for
            // example, "POST" or an empty body falls back to a plain loadUrl.
            if (TextUtils.equals("post", method) && !TextUtils.isEmpty(postdata)) {
                mWebViewContainer.postUrl(url, EncodingUtils.getBytes(postdata, "BASE64"));
            } else {
                mWebViewContainer.loadUrl(url);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Each step is null-checked, so this is harmless if onCreate failed before the views were
        // assigned.
        super.onDestroy();
        if (mWebViewContainer != null) {
            mWebViewContainer.onDestroy();
        }
        if (mWebView != null) {
            BrowserUtils.removeWebView(mWebView.getWebView());
        }
    }

    protected void startNextFlow() {
        if (jsInterface != null) {
            // Does nothing before initWebView has created the bridge; the flow starts with an
            // empty argument.
            jsInterface.startNextFlow("");
        }
    }

    protected void endFlow() {
        if (jsInterface != null) {
            jsInterface.endPrevFlow();
        }
    }

    /**
     * Every navigation is loaded into the same view and reported as handled, so links never leave
     * this screen.
     */
    class NovelWebViewClient extends BdSailorWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(BdSailorWebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(BdSailorWebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(BdSailorWebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    @Override
    protected int getToolBarStyle() {
        // Fixed style values read by the base navigation activity; the menu style below works the
        // same way.
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 5;
    }
}
