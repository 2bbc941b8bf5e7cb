/*
 * Diagnostic check that logs when the URL of the window's web view differs from the window's own
 * current URL; it changes no state.
 */
package com.baidu.browser.framework;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.titan.runtime.Interceptable;

public class UrlMismatchLogRunnable implements Runnable {
    public static Interceptable $ic;
    public final BdWindow.JavaScriptInterface jsInterface;

    public UrlMismatchLogRunnable(BdWindow.JavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8823, this) == null) {
            // TextUtils.equals treats two nulls as equal, so a null counts as a mismatch only when
            // the other side is non-null.
            if (!TextUtils.equals(this.jsInterface.window.mExploreView.getWebView().getUrl(), this.jsInterface.window.getCurrentUrl())) {
                // Both URLs are read again for the message, so it shows their values at the moment
                // of logging.
                Log.i("BdWindow", "mExploreView.getUrl() " + this.jsInterface.window.mExploreView.getWebView().getUrl() + " doesn't equal to getCurrentUrl()  " + this.jsInterface.window.getCurrentUrl());
            }
        }
    }
}
