package com.baidu.browser.sailor.webkit;

import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorWebView;

/**
 * Pauses the page timers of the web kernel while the app is in the background. Android's WebView
 * pauses them for every web view of the process through any one of them.
 */
public final class WebkitTimerController {
    private static final WebkitTimerController INSTANCE = new WebkitTimerController();

    private WebkitTimerController() {
    }

    public static WebkitTimerController getInstance() {
        return INSTANCE;
    }

    /** True when the timers were paused: there is a web view in front to pause them through. */
    public boolean pauseTimers() {
        BdSailorWebView webView = BdSailor.getInstance().getCurSailorWebView();
        if (webView == null) {
            return false;
        }
        webView.pauseTimers();
        return true;
    }
}
