package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.android.common.util.APIUtils;
import com.baidu.browser.BrowserUtils;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.BdSailorWebViewClient;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.discovery.novel.NovelJavaScriptInterface;
import com.baidu.searchbox.lightbrowser.LightBrowserView;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

/**
 * Ranking tab of the novel home: the ranking web page with the novel JavaScript interface.
 */
public class NovelRankTab extends NovelBaseTab {

    public static final boolean DEBUG =  AppContextHolder.GLOBAL_DEBUG & true;

    public String sortUrl;
    public LightBrowserView browserView;
    public LightBrowserWebView webView;
    public NovelJavaScriptInterface jsInterface;
    public View stateView;
    public Context mContext;
    public String pageTitle;
    public View.OnLongClickListener longClickListener = new NovelRankTabLongClickListener(this);

    /** Gives the tab's listeners the context captured in onCreateView. */
    public static Context getHostContext(NovelRankTab tab) {
        return tab.mContext;
    }

    /** Lets the tab's listeners reload the page. */
    public static void reloadData(NovelRankTab tab) {
        tab.reloadPage();
    }

    public NovelRankTab(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BrowserInitializer.getInstance(getContext()).init();
        mContext = getContext();
        BrowserInitializer.getInstance(mContext).init();
        sortUrl = UrlProcessor.getInstance(mContext).processUrl(AppConfig.getString("NOVEL_RANK_URL", AppConfig.getServerUrl() + "?action=novel_top"));
        browserView = new LightBrowserView(mContext, 2);
        webView = browserView.getLightBrowserWebView();
        stateView = browserView.getStateView();
        webView.getWebView().setVerticalScrollBarEnabled(false);
        browserView.setErrorView(initErrorView());
        browserView.setExternalWebViewClient(new RankWebViewClient());
        if (jsInterface == null) {
            jsInterface = new NovelJavaScriptInterface(getContext(), webView.getWebView());
        }
        webView.getWebView().addJavascriptInterface(jsInterface,
                "Bdbox_android_novel");
        webView.getWebView().setOnLongClickListener(longClickListener);
        webView.getWebView().cancelLongPress();
        webView.getWebView().setLongClickable(false);
        webView.getWebView().getSettings().setAllowFileAccess(true);
        webView.getWebView().getSettings().setCacheMode(1);
        webView.getWebView().setOnTouchListener(new NovelRankTabTouchListener(this));
        if (pageTitle == null) {
            pageTitle = NovelUtility.buildStatJson("novel_top", "", "novel_top");
        }
        return browserView;
    }

    protected void startFlow() {
        if (jsInterface == null) {
            jsInterface = new NovelJavaScriptInterface(
                    getContext(), webView != null ? webView.getWebView() : null);
        }
        if (pageTitle == null) {
            pageTitle = NovelUtility.buildStatJson("novel_top", "", "novel_top");
        }
        jsInterface.startNextFlow(pageTitle);
    }

    protected void endFlow() {
        if (jsInterface != null) {
            jsInterface.endPrevFlow();
        }
    }

    private View initErrorView(){
        NetworkErrorView errorView = new NetworkErrorView(getContext());
        errorView.updateUI(NightModeHelper.isNightMode() ? 2 : 0);
        errorView.setTextButtonClickListener(new NovelRankTabRetryListener(this));
        return errorView;
    }

    private void reloadPage() {
        if (webView != null) {
            webView.getWebView().clearView();
        }
        if (browserView != null) {
            if (!Utility.isNetworkConnected(getContext())) {
                browserView.onLoadFailure(3);
            } else {
                browserView.showLoadingView();
                if (!TextUtils.isEmpty(sortUrl)) {
                    browserView.loadUrl(sortUrl);
                }
            }
        }
    }

    @Override
    public void onTabReload() {
        super.onTabReload();
        reloadPage();
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();
        attachWebView();
        startFlow();
    }

    private void attachWebView(){
        if (APIUtils.hasLollipop()) {
            if (webView != null && webView.getWebView().getParent() == null && browserView != null) {
                browserView.addView(webView.getWebView());
                if (DEBUG) {
                    Log.i("java_bing", "NovelRankTab onTabSelected");
                }
            }
            if (stateView != null && stateView.getParent() == null && browserView != null) {
                browserView.addView(stateView);
            }
        }
    }

    @Override
    public void onTabUnselected() {
        super.onTabUnselected();
        endFlow();
        if (webView != null) {
            BrowserUtils.removeWebView(webView.getWebView());
        }
        BrowserUtils.removeView2(stateView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        endFlow();
        if (webView != null) {
            BrowserUtils.removeWebView(webView.getWebView());
        }
        BrowserUtils.removeView2(stateView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (browserView != null) {
            browserView.onDestroy();
            browserView = null;
        }
    }

    class RankWebViewClient extends BdSailorWebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(BdSailorWebView view, String url) {
            String host = url != null ? Uri.parse(url).getHost() : null;
            if (host != null && !TextUtils.isEmpty(sortUrl)
                    && host.equalsIgnoreCase(Uri.parse(sortUrl).getHost())) {
                view.loadUrl(url);
            } else {
                // Another site opens in the browser, away from this view's novel script bridge.
                Utility.loadUrl(view.getContext(), url, true, false);
            }
            return true;
        }
    }
}
