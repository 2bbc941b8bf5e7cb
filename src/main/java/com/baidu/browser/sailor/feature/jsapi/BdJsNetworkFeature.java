package com.baidu.browser.sailor.feature.jsapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.platform.featurecenter.BdSailorJsFeature;
import com.baidu.browser.sailor.util.AsyncExecutor;

/**
 * The page's "bd_network" object: answers the page's callback with the kind of network the
 * device is on: "wifi", "mobile", "other", or "none" when it is offline.
 */
public class BdJsNetworkFeature extends BdSailorJsFeature {
    @Override
    public void jsExec(String action, String data, String cb) {
        if (cb != null && cb.length() > 0) {
            runJsCallback(AsyncExecutor.buildScript(cb, getNetworkType(), "'"));
        }
        super.jsExec(action, data, cb);
    }

    private static String getNetworkType() {
        Context context = BdSailor.getInstance().getAppContext();
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "other";
    }
}
