/*
 * Listens for the prompt-rule decision on offering the add-to-home-screen banner. On acceptance it
 * hands itself to a banner task run on the UI thread, and skipped prompts are ignored whatever the
 * reason code.
 */
package com.baidu.browser.framework;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.browser.webapps.prompt.PromptRules;
import com.baidu.searchbox.util.Utility;

public class AddHomeScreenCallback implements PromptRules.PromptListener {
    public final BdFrameView frameView;
    public final BdSailorWebView webView;
    public final String url;
    public final String bannerParam;

    public AddHomeScreenCallback(BdFrameView frameView, BdSailorWebView webView, String url, String param) {
        this.frameView = frameView;
        this.webView = webView;
        this.url = url;
        this.bannerParam = param;
    }

    @Override
    public void onAccepted() {
        // The task reads frameView, webView, url and bannerParam directly from this object, so
        // these fields must be set before it runs.
        Utility.runOnUiThread(new AddHomeScreenBannerTask(this));
    }

    @Override
    public void onSkipped(int reason) {
    }
}
