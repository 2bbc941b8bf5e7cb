package com.baidu.browser.sailor.feature.jsapi;

import com.baidu.browser.sailor.platform.featurecenter.BdSailorJsFeature;
import com.baidu.browser.sailor.util.AsyncExecutor;

/**
 * The page's "bd_wise" object: a search result page reports its events (the action names the
 * event, the data is its JSON message) to the page monitor, stamped with the time of the call.
 */
public class BdJsWiseFeature extends BdSailorJsFeature {
    @Override
    public void jsExec(String action, String data, String cb) {
        if (action != null) {
            AsyncExecutor.post(new WiseMonitorTask(this, mWebView, action, data,
                    System.currentTimeMillis()));
        }
        super.jsExec(action, data, cb);
    }
}
