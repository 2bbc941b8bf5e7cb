package com.baidu.browser.abblock;

import com.baidu.browser.sailor.BdSailorWebView;

/**
 * Tells the user, on the page's web view, whether an element the user blocked was saved.
 */
public class AdBlockSaveResultCallback implements AdBlockManager.ResultCallback {
    public final BdSailorWebView webView;

    public AdBlockSaveResultCallback(BdSailorWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onResult(boolean success) {
        webView.post(success ? new AdBlockSuccessTask(this) : new AdBlockFailureTask(this));
    }
}
