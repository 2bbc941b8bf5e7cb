/*
 * Posts a page's action name and H5 parameters to the server endpoint picked for that action.
 * getInstance lazily creates one shared forwarder. forwardTo sends the two values as a form with
 * the app cookie manager, and the response is handed to the caller's callback. The boolean result
 * tells only whether a request was sent, which happens only while the network is connected.
 */
package com.baidu.searchbox.browser;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.util.Utility;

import java.util.HashMap;
import java.util.Map;

public class ServerForwarder {

    public static ServerForwarder instance;

    /**
     * Double-checked locking: the lock is taken only while instance is null, and the inner check
     * keeps two racing threads from both creating one.
     */
    public static ServerForwarder getInstance() {
        if (instance == null) {
            synchronized (ServerForwarder.class) {
                if (instance == null) {
                    instance = new ServerForwarder();
                }
            }
        }
        return instance;
    }

    public static HashMap<String, String> actionUrls;
    static {
        // Maps each of the two supported action names to its endpoint.
        actionUrls = new HashMap<String, String>(2);
        actionUrls.put("redpacket", "https://events.example/app?action=redpacket");
        actionUrls.put("follow", "https://events.example/app?action=follow");
    }

    public boolean forwardTo(String action, String h5Params, ResponseCallback<String> callback) {
        Map<String, String> map = new HashMap<String, String>(2);
        map.put("action", action);
        map.put("h5params", h5Params);
        if (AppContextHolder.DEBUG) Log.d("ForwardToServer", "forwardTo: map = " + map);
        if (NetworkUtils.isNetworkConnected(AppRuntime.getAppContext())) {
            // The endpoint is looked up by action and passed through processUrl; the connection
            // times out after 3000 ms.
            HttpManager.getDefault(AppRuntime.getAppContext())
                    .postFormRequest()
                    .addParams(map)
                    .url(Utility.processUrl(AppRuntime.getAppContext(),
                            actionUrls.get(action)))
                    .cookieManager(new SearchBoxCookieManager(false, false))
                    .connectionTimeout(3000)
                    .build()
                    .executeAsyncOnUIBack(callback);
            // true means the request was queued, not that it succeeded; the outcome arrives
            // through callback.
            return true;
        } else {
            // When offline, no request is sent and callback is never called.
            return false;
        }
    }

    /**
     * Holds one response string in a public, mutable field.
     */
    static class ResponseHolder {
        public String mResponse;

        public ResponseHolder(String mResponse) {
            this.mResponse = mResponse;
        }
    }

}
