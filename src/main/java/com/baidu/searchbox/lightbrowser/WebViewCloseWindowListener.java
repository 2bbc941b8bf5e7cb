/*
 * Passes a close request on to the web view's mCloseWindow listener, and does nothing when that
 * listener is null.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.searchbox.schemedispatch.united.module.close.OnCloseListener;

public class WebViewCloseWindowListener implements OnCloseListener {
    // Hook set by the Titan hotfix runtime
    public static Interceptable $ic;
    public final LightBrowserWebView webView;

    public WebViewCloseWindowListener(LightBrowserWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClose() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26758, this) != null) {
            return;
        }
        // mCloseWindow is read at each call, so a listener set or cleared after construction is
        // honoured.
        if (this.webView.mCloseWindow != null) {
            this.webView.mCloseWindow.onClose();
        }
    }
}
