/*
 * Runs a JavaScript snippet in the WebView held by the login JS interface, and does nothing when
 * that WebView is null or the script is empty.
 */
package com.baidu.searchbox.browser;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;

public class ShareResultRunnable implements Runnable {

    public final LoginManagerJavaScriptInterface jsInterface;
    public final String jsScript;

    public ShareResultRunnable(LoginManagerJavaScriptInterface jsInterface, String jsScript) {
        this.jsInterface = jsInterface;
        this.jsScript = jsScript;
    }

    @Override
    public void run() {
        if (jsInterface.mWebView != null && !TextUtils.isEmpty(jsScript)) {
            String js = jsScript;
            // loadUrl runs script only under the javascript: scheme, so it is added when missing,
            // e.g. "cb(1)" becomes "javascript:cb(1)".
            if (!jsScript.startsWith("javascript:")) {
                js = "javascript:" + jsScript;
            }
            if (LoginManagerJavaScriptInterface.DEBUG) Log.d("LoginManagerJavaScriptInterface", "share result:" + js);
            jsInterface.mWebView.loadUrl(js);
        }
    }
}
