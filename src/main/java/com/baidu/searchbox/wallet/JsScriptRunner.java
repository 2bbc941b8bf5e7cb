/*
 * Turns a script into a javascript: URL and, when run, loads it in the web view of the wallet
 * JavaScript interface it was given, logging the result in debug builds.
 */
package com.baidu.searchbox.wallet;

import com.baidu.android.common.logging.Log;

public class JsScriptRunner implements Runnable {
    public final WalletJavascriptInterface javascriptInterface;
    public final String script;

    public JsScriptRunner(WalletJavascriptInterface javascriptInterface, String script) {
        this.javascriptInterface = javascriptInterface;
        this.script = script;
    }

    @Override
    public void run() {
        String str = this.script;
        // The scheme is added only when missing, so "cb('ok')" becomes "javascript:cb('ok')" and
        // an already prefixed script loads unchanged.
        if (!str.startsWith("javascript:")) {
            str = "javascript:" + str;
        }
        if (WalletJavascriptInterface.DEBUG) {
            Log.d("WalletJavascriptInterface", "share result:" + str);
        }
        this.javascriptInterface.mWebView.loadUrl(str);
    }
}
