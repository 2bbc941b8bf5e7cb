/*
 * A light browser screen for wallet pages. start builds the intent with the start URL, an optional
 * wallet app id, the append-parameter flag and a menu flag, then launches it through
 * Utility.startActivitySafely. Once the light browser has initialised, the activity connects to
 * its web view. It gives the web view's JavaScript interface a log context, a close-window
 * listener, forced light sharing and the source "other_". It also sets a close-window callback on
 * the web view.
 */
package com.baidu.searchbox.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.searchbox.browser.UtilsJavaScriptInterface;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.searchbox.util.Utility;

/**
 * 打开wallet页面
 *
 */
public class WalletBrowserActivity extends LightBrowserActivity {
    public JsLogger.LogContextSource mReuseContext;
    public UtilsJavaScriptInterface mWalletInterface;
    public LightBrowserWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitLightBrowser() {
        super.onInitLightBrowser();
        // The wallet hooks go in after the base initialisation, because initWalletJs reads the web
        // view from mLightBrowserView.
        initWalletJs();
    }

    @Override
    protected String getHost() {
        return "WalletBrowserActivity";
    }

    private void initWalletJs() {
        mWebView = mLightBrowserView.getLightBrowserWebView();
        // Without a web view, nothing is hooked and the fields stay null.
        if (mWebView != null) {
            mWalletInterface = mWebView.getUtilsJavaScriptInterface();
            // If the JavaScript interface is missing, the log context and listener setup are
            // skipped. The close callback below is still set.
            if (mWalletInterface != null) {
                mReuseContext = new WalletBrowserHost(WalletBrowserActivity.this);
                mWalletInterface.setReuseLogContext(mReuseContext);
                mWalletInterface.setCloseWindowListener(this);
                mWalletInterface.setForceShareLight(true);
                mWalletInterface.setSource("other_");
            }
            mWebView.setCloseWindowCallback(new WalletBrowserCloseListener(this));
        }
    }

    /**
     * 打开URL页面。
     * @param context Context。
     * @param url 需要访问的URL。
     * @param appId wallet提供的appid。
     * @param appendParam 是否需要在URL上添加参数。
     */
    public static void start(Context context, String url, String appId, boolean appendParam) {
        Intent intent = new Intent();
        intent.setClass(context, WalletBrowserActivity.class);
        intent.putExtra("bdsb_light_start_url", url);
        // The app id extra is added only when it is non-empty, so an empty id leaves the key
        // absent.
        if (!TextUtils.isEmpty(appId)) {
            intent.putExtra("bdsb_wallet_appid", appId);
        }
        intent.putExtra("bdsb_append_param", appendParam);
        // The menu flag is always set to true.
        intent.putExtra("create_menu_key", true);
        Utility.startActivitySafely(context, intent);
    }
}
