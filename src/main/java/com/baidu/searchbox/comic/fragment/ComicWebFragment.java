/*
 * Shows the page named by the "url" argument in a LightBrowserView. The view gets a network error
 * view, a shimmer loading view, a novel JavaScript interface, and a web client that offers each
 * navigation to SchemeDispatcher first. loadPageUrl shows the error view when offline, otherwise
 * the loading view and then the page. Scheme callbacks are posted to the UI thread through
 * JsCallbackRunnable while the browser view exists.
 */
package com.baidu.searchbox.comic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.BdSailorWebViewClient;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.comic.utils.ComicHelper;
import com.baidu.searchbox.discovery.novel.NovelJavaScriptInterface;
import com.baidu.searchbox.lightbrowser.LightBrowserView;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.schemedispatch.dispatcher.SchemeDispatcher;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.ui.BdShimmerView;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.util.Utility;
import com.baidu.webkit.sdk.WebSettings;

public class ComicWebFragment extends TrackedFragment implements CallbackHandler{

    public String pageUrl;
    public LightBrowserView browserView;
    public LightBrowserWebView browserWebView;
    public BdShimmerView mLoadingView;
    public Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle; a missing "url" leaves pageUrl null.
        pageUrl = getArguments().getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getContext();
        // Without a context no view is built.
        if (mContext == null) {
            return null;
        }
        // The browser engine is initialized before the first LightBrowserView is created.
        BrowserInitializer.getInstance(mContext).init();
        browserView = new LightBrowserView(mContext);
        browserWebView = browserView.getLightBrowserWebView();
        browserWebView.getWebView().setVerticalScrollBarEnabled(false);

        browserView.setErrorView(initErrorView());
        browserView.setLoadingView(initLoadingView());
        browserView.setExternalWebViewClient(new WebViewClient());

        NovelJavaScriptInterface novelJavaScriptInterface = new NovelJavaScriptInterface(getContext(), browserWebView.getWebView());
        // Page scripts reach this object under the name Bdbox_android_novel.
        browserWebView.getWebView().addJavascriptInterface(novelJavaScriptInterface, "Bdbox_android_novel");

        ComicHelper.installWebListener(browserWebView);
        browserWebView.getWebView().getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        browserWebView.setHost("comic");
        browserWebView.getWebView().getSettings().setWebViewFrameNameSailor("comic");
        // Runs last, once error view, loading view and client are in place.
        loadPageUrl();
        return browserView;
    }

    private View initErrorView() {
        NetworkErrorView customErrorView = new NetworkErrorView(getContext());
        // Error view styling is chosen from night mode once, at creation.
        customErrorView.updateUI(NightModeHelper.isNightMode() ? 2 : 0);
        customErrorView.setTextButtonClickListener(new RetryClickListener(this));
        return customErrorView;
    }

    private View initLoadingView() {
        // Built once and reused on later calls.
        if (mLoadingView == null) {
            mLoadingView = new BdShimmerView(getActivity());
            mLoadingView.setType(1);
        }
        return mLoadingView;
    }

    void loadPageUrl() {
        if (browserWebView != null) {
            // Clears old content so a reload starts blank.
            browserWebView.getWebView().clearView();
        }

        if (browserView != null) {

            // When offline, the error path is taken and no request is made.
            if (!com.baidu.searchbox.common.util.NetworkUtils.isNetworkConnected(mContext)) {
                browserView.onLoadFailure(3);
            } else {
                browserView.showLoadingView();
                // An empty URL leaves the loading view showing with nothing loaded.
                if (!TextUtils.isEmpty(pageUrl)){
                    browserView.loadUrl(pageUrl);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (browserView != null) {
            browserView.onDestroy();
            // Nulled so later loadPageUrl and scheme callbacks skip it; the browserWebView field
            // is left as is.
            browserView = null;
        }
    }

    @Override
    public void handleSchemeDispatchCallback(String callback, String result) {
        if (browserView != null && browserView.getLightBrowserWebView() != null) {
            // Web view calls must run on the UI thread, so the callback is posted rather than run
            // here.
            Utility.runOnUiThread(new JsCallbackRunnable(this, callback, result));
        }

    }

    @Override
    public String getCurrentPageUrl() {
        // Null before the view is created.
        return browserWebView != null ? browserWebView.getCurrentPageUrl() : null;
    }

    class WebViewClient extends BdSailorWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(BdSailorWebView webView, String url) {
            // True means the dispatcher consumed the URL and the web view does not load it; false
            // falls back to default handling.
            boolean canHandle = SchemeDispatcher.dispatch(ComicWebFragment.this.getContext(), webView.getUrl(), url,
                    browserWebView);
            if (canHandle) {
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    // Accessors used by the listeners and runnables of this package.
    public static LightBrowserWebView getBrowserWebView(ComicWebFragment owner) {
        return owner.browserWebView;
    }
}
