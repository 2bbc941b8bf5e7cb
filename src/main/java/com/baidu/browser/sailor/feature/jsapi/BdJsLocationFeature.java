package com.baidu.browser.sailor.feature.jsapi;

import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.platform.featurecenter.BdSailorJsFeature;
import com.baidu.browser.sailor.util.AsyncExecutor;

/**
 * The page's "bd_location" object: answers the page's callback with the location that the
 * host's sailor client last found (empty when it has none).
 */
public class BdJsLocationFeature extends BdSailorJsFeature {
    @Override
    public void jsExec(String action, String data, String cb) {
        if (cb != null && cb.length() > 0) {
            runJsCallback(AsyncExecutor.buildScript(cb, getLocation(), "'"));
        }
        super.jsExec(action, data, cb);
    }

    private static String getLocation() {
        String location = BdSailor.getInstance().getSailorClient().getLocationInfo();
        return location == null ? "" : location;
    }
}
