package com.baidu.browser.sailor.feature.jsapi;

import com.baidu.browser.sailor.platform.featurecenter.BdSailorJsFeature;
import com.baidu.browser.sailor.util.AsyncExecutor;

/**
 * The page's "bd_account" object: answers the page's callback with the signed-in user's name.
 * The engine has no sign-in of its own, so the answer is empty: no user is signed in.
 */
public class BdJsAccountFeature extends BdSailorJsFeature {
    @Override
    public void jsExec(String action, String data, String cb) {
        if (cb != null && cb.length() > 0) {
            runJsCallback(AsyncExecutor.buildScript(cb, "", "'"));
        }
        super.jsExec(action, data, cb);
    }
}
