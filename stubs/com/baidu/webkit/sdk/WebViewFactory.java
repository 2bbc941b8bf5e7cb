// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

import android.content.Context;

/**
 * Stand-in for the web kernel SDK's WebViewFactory (the kernel is an outside engine that no
 * registry serves): it keeps the application context it is started with; no kernel is loaded.
 */
public final class WebViewFactory {
    private static Context sContext;

    private WebViewFactory() {
    }

    public static void initOnAppStart(Context context, boolean loadZeus, boolean async) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
