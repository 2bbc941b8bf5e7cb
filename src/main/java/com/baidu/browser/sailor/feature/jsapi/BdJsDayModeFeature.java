package com.baidu.browser.sailor.feature.jsapi;

import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.platform.featurecenter.BdSailorJsFeature;
import com.baidu.browser.sailor.util.AsyncExecutor;

/**
 * The page's "bd_daymode" object: answers the page's callback with the browser's theme,
 * "night" or "day".
 */
public class BdJsDayModeFeature extends BdSailorJsFeature {
    @Override
    public void jsExec(String action, String data, String cb) {
        if (cb != null && cb.length() > 0) {
            runJsCallback(AsyncExecutor.buildScript(cb, (BdSailor.getInstance().getSailorSettings().isNightTheme() ? "night" : "day"), "'"));
        }
        super.jsExec(action, data, cb);
    }
}
