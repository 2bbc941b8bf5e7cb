package com.baidu.searchbox.home.feed.util;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;

/**
 * The feed landing pages' bridge ("Bdbox_android_feed"): the page reads the feed item's context
 * (the JSON the feed opened it with) and hands on its ad statistics (adAlsEvent).
 */
public class FeedDetailJavaScriptInterface extends FeedDetailBaseJavaScript {
    /** The name pages call it by. */
    public static final String JAVASCRIPT_INTERFACE_NAME = "Bdbox_android_feed";
    /** Told of each ad statistics event of the page (its JSON). */
    public interface AdAlsEventListener {
        void onAdAlsEvent(String json);
    }

    public AdAlsEventListener mAdAlsEventListener;
    public String mContextJsonStr;

    public FeedDetailJavaScriptInterface(Context context, LightBrowserWebView webView) {
        super(context, webView != null ? webView.getWebView() : null);
    }

    public void setAdAlsCallback(AdAlsEventListener listener) {
        mAdAlsEventListener = listener;
    }

    public void setContextJsonStr(String contextJsonStr) {
        mContextJsonStr = contextJsonStr;
    }

    /** The feed item's context JSON; "" when the page was opened without one. */
    @JavascriptInterface
    public String getContextJsonStr() {
        new JsLogger(mLogContext).setMethod("getContextJsonStr").log();
        return mContextJsonStr != null ? mContextJsonStr : "";
    }

    @JavascriptInterface
    public void adAlsEvent(String json) {
        new JsLogger(mLogContext).setMethod("adAlsEvent").addParam("json", json).log();
        if (mAdAlsEventListener != null) {
            mAdAlsEventListener.onAdAlsEvent(json);
        }
    }
}
