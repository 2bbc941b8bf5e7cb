package com.baidu.browser.sailor.feature.jsapi;

import com.baidu.browser.sailor.platform.featurecenter.BdSailorJsFeature;
import com.baidu.browser.sailor.util.AsyncExecutor;

/**
 * The page's "bd_imagemode" object: answers the page's callback with "1" when the web view
 * that called loads images, else "0" (no-image mode).
 */
public class BdJsImageModeFeature extends BdSailorJsFeature {
    @Override
    public void jsExec(String action, String data, String cb) {
        if (cb != null && cb.length() > 0) {
            runJsCallback(AsyncExecutor.buildScript(cb, (mWebView != null && !mWebView.isDestroyed()
                    && !mWebView.getSystemWebView().getSettings().getLoadsImagesAutomatically() ? "0" : "1"), "'"));
        }
        super.jsExec(action, data, cb);
    }
}
