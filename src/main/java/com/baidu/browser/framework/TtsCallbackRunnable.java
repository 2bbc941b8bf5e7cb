/*
 * Delivers a TTS status code to the page by calling the JS callback function name stored on the
 * TTS interface, with the status as its only argument.
 */
package com.baidu.browser.framework;

public class TtsCallbackRunnable implements Runnable {
    public final BdWindow.TtsJsInterface jsInterface;
    public final int status;

    public TtsCallbackRunnable(BdWindow.TtsJsInterface jsInterface, int status) {
        this.jsInterface = jsInterface;
        this.status = status;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.jsInterface.window.mExploreView != null) {
            // The javascript: scheme is added only when it is missing. For example, callback
            // "onTts" with status 2 loads "javascript:onTts(2)", and "javascript:f" with status 0
            // loads "javascript:f(0)".
            if (!this.jsInterface.callback.startsWith("javascript:")) {
                this.jsInterface.window.mExploreView.getWebView().loadUrl("javascript:" + this.jsInterface.callback + String.format("(%d)", Integer.valueOf(this.status)));
            } else {
                this.jsInterface.window.mExploreView.getWebView().loadUrl(this.jsInterface.callback + String.format("(%d)", Integer.valueOf(this.status)));
            }
        }
    }
}
