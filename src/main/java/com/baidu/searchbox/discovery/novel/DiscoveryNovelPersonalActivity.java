/*
 * Shows a web page inside a light browser container, loading the request described by the
 * launching intent's extras on creation and again for every new intent. onCreate builds the title
 * bar, the web view, the loading and error views, the clients and the JavaScript bridges in a
 * fixed order, and initWebView ends by calling loadWebView. The page title reported by the chrome
 * client replaces the initially empty action bar title, and a close request from the page's
 * utility bridge finishes the activity. Key events reach the web view first, and a download
 * notifier is registered from onStart until onStop.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.android.ext.widget.LoadingView;
import com.baidu.browser.BrowserUtils;
import com.baidu.browser.sailor.BdSailorWebChromeClient;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.BdSailorWebViewClient;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.browser.CloseWindowListener;
import com.baidu.searchbox.browser.UtilsJavaScriptInterface;
import com.baidu.searchbox.common.strings.JsLogger.LogContextSource;
import com.baidu.searchbox.downloads.ui.DownloadNotifier;
import com.baidu.searchbox.lightbrowser.LightBrowserView;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import org.apache.http.util.EncodingUtils;

public class DiscoveryNovelPersonalActivity extends NativeBottomNavigationActivity implements CloseWindowListener {
    public static final String TAG = "DiscoveryNovelPersonalActivity";
    /**
     * Same value as AppContextHolder.DEBUG, since and-ing with true leaves it unchanged.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    public BdActionBar mTitleBar;
    public LightBrowserWebView mWebView;
    public LightBrowserView mWebViewContainer;
    public LogContextSource mReuseContext;

    public DownloadNotifier mDownloadTip;

    @Override
    protected int getToolBarMenuStyle() {
        // Fixed style value handed to the bottom-navigation base class;
        // DiscoveryNovelSecondActivity returns the same pair.
        return 5;
    }

    @Override
    protected int getToolBarStyle() {
        return 3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so browser initialization has happened by the time the
        // layout's web view is created.
        BrowserInitializer.getInstance(this).init();
        setPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
        setContentView(R.layout.discovery_novel_second_layout);
        mTitleBar = getBdActionBar();
        // Must come after mTitleBar is assigned; the back listener is attached only when
        // getBdActionBar returned a bar.
        setTitleBarLeftArrowIsWebViewGoBack();
        // Starts blank; NovelWebChromeClient.onReceivedTitle fills it in once the page reports its
        // title.
        setTitleBar("");
        mWebViewContainer = (LightBrowserView) findViewById(R.id.novel_second_webview);
        // Both the container and its inner web view must be assigned before initWebView, which
        // uses each.
        mWebView = mWebViewContainer.getLightBrowserWebView();
        initWebView();

        // Toolbar menu clicks go to a listener that receives this activity.
        setOnCommonToolItemClickListener(new PersonalMenuListener(this));

        setActionBarBackground(R.drawable.novel_titile_bar_bg, BdActionBar.ActionbarTemplate.WHITE_TITLE_TEMPLATE);
    }

    private void setTitleBarLeftArrowIsWebViewGoBack() {
        if (mTitleBar != null) {
            mTitleBar.setLeftZoneOnClickListener(new PersonalBackClickListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setTitleBar(String title) {
        mTitleBar.setTitle(title);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses the same web view, so a new intent replaces the current page with the one its
        // extras describe; the old title stays until the new page reports one.
        loadWebView(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh notifier is created on every start, and the previous one was unregistered in
        // onStop, so registrations pair one to one with start and stop.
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

    private View initLoadingView() {
        LoadingView loadingView = new LoadingView(this);
        loadingView.setMsg(R.string.novel_loading);
        return loadingView;
    }

    private View initErrorView() {
        NetworkErrorView errorView = new NetworkErrorView(this);
        // The night-mode look is chosen once, when the view is built; this activity does not
        // update it if the mode changes later.
        errorView.updateUI(NightModeHelper.isNightMode() ? 2 : 0);
        errorView.setTextButtonClickListener(new PersonalRetryClickListener(this));
        return errorView;
    }

    private void initWebView() {
        // Created first because the utility bridge below is given this context.
        mReuseContext = new PersonalWebInfoProvider(this);
        mWebViewContainer.setErrorView(initErrorView());
        mWebViewContainer.setLoadingView(initLoadingView());
        mWebViewContainer.setExternalWebViewClient(new NovelWebViewClient());
        mWebViewContainer.setExternalWebChromeClient(new NovelWebChromeClient());
        // Pages reach NovelJavaScriptInterface as the global object Bdbox_android_novel; it is
        // registered before the first load at the end of this method.
        mWebView.getWebView().addJavascriptInterface(new NovelJavaScriptInterface(this,
                mWebView.getWebView()), "Bdbox_android_novel");
        UtilsJavaScriptInterface utilsInterface = mWebView.getUtilsJavaScriptInterface();
        // The utility bridge may be absent, in which case neither the close-window listener nor
        // the log context is attached.
        if (utilsInterface != null) {
            utilsInterface.setCloseWindowListener(this);
            utilsInterface.setReuseLogContext(mReuseContext);
        }

        // Long presses go to a listener that receives this activity, and the web view's close
        // callback goes to PersonalCloseListener.
        mWebView.getWebView().setOnLongClickListener(new PersonalLongClickListener(this));
        mWebViewContainer.getLightBrowserWebView().setCloseWindowCallback(new PersonalCloseListener(this));

        loadWebView(getIntent());
    }

    /**
     * Package-private and final, so classes in this package can reload from an intent but
     * subclasses cannot change how. Without a network connection it only shows the container's
     * failure view and reads no extras. Otherwise the URL goes through UrlProcessor unless
     * key_need_params is explicitly false; a missing extra counts as true.
     */
    final void loadWebView(Intent intent) {
        if (!Utility.isNetworkConnected(this)) {
            mWebViewContainer.onLoadFailure();
        } else {
            String url = intent.getStringExtra("key_request_url");
            String method = intent.getStringExtra("key_request_method");
            String postdata = intent.getStringExtra("key_request_postdata");
            boolean needParam = intent.getBooleanExtra("key_need_params", true);
            if (needParam) {
                UrlProcessor processor = UrlProcessor.getInstance(getApplicationContext());
                url = processor.processUrl(url);
            }
            // Clears the old page and shows the loading view before the request, so a reload does
            // not leave the previous content on screen while loading.
            mWebView.getWebView().clearView();
            mWebViewContainer.showLoadingView();
            // Only the exact lowercase method "post" sends a POST; any other value, including a
            // missing extra, loads the URL with GET. The body is converted by
            // EncodingUtils.getBytes with the charset name given.
            if (TextUtils.equals("post", method)) {
                mWebViewContainer.postUrl(url, EncodingUtils.getBytes(postdata, "BASE64"));
            } else {
                mWebViewContainer.loadUrl(url);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets each key first; only keys it does not consume reach the activity.
        if (mWebView != null && mWebView.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mWebView != null && mWebView.getWebView().onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The container is torn down before the inner web view is removed through BrowserUtils;
        // both are null-checked so a destroy before they were assigned does nothing.
        super.onDestroy();
        if (mWebViewContainer != null) {
            mWebViewContainer.onDestroy();
        }
        if (mWebView != null) {
            BrowserUtils.removeWebView(mWebView.getWebView());
        }
    }

    @Override
    public void doCloseWindow() {
        // Reached through the close-window listener set on the utility bridge in initWebView.
        finish();
    }

    /**
     * Each override only delegates to BdSailorWebViewClient, so URL loading and page events keep
     * the base behaviour.
     */
    class NovelWebViewClient extends BdSailorWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(BdSailorWebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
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

    class NovelWebChromeClient extends BdSailorWebChromeClient {
        @Override
        public void onReceivedTitle(BdSailorWebView view, String title) {
            super.onReceivedTitle(view, title);
            // Mirrors the page's title into the action bar every time the web view reports one.
            setTitleBar(title);
        }
    }
}
