/*
 * Asks a server for lock-screen settings and stores three of them as strings. update builds a
 * parameter map holding the ROM version and posts it without waiting. The response goes to the
 * callback object created in the constructor, which is given this instance. applyConfig is the
 * static way in to the private saveConfig, which writes a parsed config's values.
 */
package com.baidu.searchbox.lockscreen.config;

import android.util.Log;

import com.baidu.searchbox.common.util.RomUtils;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.http.request.HttpRequestParasBuilder;
import com.baidu.searchbox.http.request.PostFormRequest;
import com.baidu.searchbox.lockscreen.LockScreenPrefs;
import com.baidu.searchbox.lockscreen.LockScreenGlobals;
import com.baidu.searchbox.lockscreen.net.LockScreenHttpClient;
import com.baidu.searchbox.lockscreen.report.TraceUtils;
import com.baidu.searchbox.lockscreen.util.LockScreenUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ConfigSync {
    public static final String TAG = ConfigSync.class.getSimpleName();
    /**
     * Set by the constructor, so every instance has a callback before postConfigRequest uses it.
     */
    public ResponseCallback responseCallback;

    public ConfigSync() {
        responseCallback = new ConfigResponseCallback(this);
    }

    public static void applyConfig(ConfigSync fetcher, LockScreenConfig config) {
        fetcher.saveConfig(config);
    }

    public static void update() {
        ConfigSync fetcher = new ConfigSync();
        Map<String, String> params = new HashMap<String, String>();
        params.put("rom_version", RomUtils.getVersion());
        fetcher.postConfigRequest(params);
    }

    public void postConfigRequest(Map<String, String> params) {
        PostFormRequest.PostFormRequestBuilder builder = null;
        String url = LockScreenHttpClient.buildRequestUrl("209");
        // Only URLs beginning with https get the cookie manager attached further down.
        boolean isHttpsRequest = url.startsWith("https://");
        if (LockScreenUtil.GLOBAL_DEBUG) {
            Log.i(TAG, TraceUtils.getCallerMethodName() + ",url:" + url);
        }
        builder = (HttpManager.getDefault(LockScreenGlobals.getAppContext())
                .postFormRequest()
                .url(url));
        // The whole map goes out as one JSON form field named data, for example
        // {"rom_version":"<value>"}.
        HttpRequestParasBuilder paramsBuilder = builder.addParam("data", new Gson().toJson(params));
        if (isHttpsRequest) {
            paramsBuilder.cookieManager(LockScreenGlobals.getLockScreenContext().createCookieManager(true, false));
        }
        // Returns at once, and the result only reaches responseCallback.
        paramsBuilder.build().executeAsyncOnUIBack(responseCallback);
    }

    private void saveConfig(LockScreenConfig config) {
        // String.valueOf turns each getter's value into text, so readers must parse it back.
        LockScreenPrefs.putStringToProvider("fingerprint_listen", String.valueOf(config.getFingerprintListen()));
        LockScreenPrefs.putStringToProvider("lockservice_daemon", String.valueOf(config.getLockserviceDaemon()));
        LockScreenPrefs.putStringToProvider("daemon_periodic", String.valueOf(config.getDaemonPeriodic()));
    }
}
