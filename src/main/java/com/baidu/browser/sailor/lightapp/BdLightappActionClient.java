package com.baidu.browser.sailor.lightapp;

import com.baidu.browser.sailor.BdSailorWebView;

/**
 * The app's side of the light app (site service) calls that a page makes through the web
 * engine: the engine hands each call to the client set on the web view with
 * setLightappActionClientExt, and the client answers the page through a
 * {@link BdLightappKernelJsCallback} whose listener it is.
 */
public abstract class BdLightappActionClient {
    private BdSailorWebView mWebView;

    /** Binds this client to the web view whose page it answers. */
    public void setWebView(BdSailorWebView webView) {
        mWebView = webView;
    }

    /** Runs a callback's script in the bound page; without a page it is dropped. */
    public void onJsCallback(String script) {
        if (mWebView != null && !mWebView.isDestroyed()) {
            mWebView.evaluateJavascript(script, null);
        }
    }

    public abstract void invokeWz(String wzUrl, String params);

    public abstract void addWz(String wzUrl);

    public abstract void addseniorWz(String extraParam, String wzUrl);

    public abstract void consult(String extraParam, String callbackId);

    public abstract int queryWzStatus(String wzUrl);

    public abstract void deleteWz(String pid, String wzUrl);

    public abstract void queryZhidaStatus(String wzUrl, String zhidaId);

    public abstract void follow(String wzDataJson, String extraJson);
}
