/*
 * Calls a named JavaScript function in the light browser page with two string arguments by loading
 * a javascript: URL.
 */
package com.baidu.searchbox.lightbrowser;

import android.util.Log;

public class CallbackJsRunnable implements Runnable {

    public final LightBrowserActivity activity;
    public final String callback;
    public final String callbackArg;
    public final String params;

    public CallbackJsRunnable(LightBrowserActivity activity,
                              String callback, String callbackArg, String params) {
        this.activity = activity;
        this.callback = callback;
        this.callbackArg = callbackArg;
        this.params = params;
    }

    @Override
    public void run() {
        // The call is skipped when the browser view has no web view.
        if (activity.mLightBrowserView.getLightBrowserWebView() != null) {
            // For callback "cb", argument "a" and params "p" the loaded URL is
            // javascript:cb('a','p'); it is logged only when DEBUG is set.
            String loadFormat = "javascript:%s('%s','%s')";
            String format = String.format(loadFormat, callback, callbackArg, params);
            if (LightBrowserActivity.DEBUG) {
                Log.d("LightBrowserActivity", format);
            }
            activity.mLightBrowserView.getLightBrowserWebView().loadUrl(format);
        }
    }

}
