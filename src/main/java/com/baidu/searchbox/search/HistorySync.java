/*
 * Sends search-history requests to server URLs taken from AppConfig and run through UrlProcessor.
 * It does so only when the account manager reports a login and the "search_his_sync_switch"
 * preference, which defaults to true, is on. Each request uses a Requester with
 * setSkipResponse(true) and passes its outcome to a callback object wrapped in a NetTaskResult. A
 * boolean argument chooses between executeAsync and the blocking send.
 */
package com.baidu.searchbox.search;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.net.parser.DefaultResponseParser;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.UrlProcessor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class HistorySync {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Called through PrivateModeStatusCallback when a sync request started by
     * syncHistoryWithCallback finishes.
     */
    public interface HistorySyncCallback {
        void onFinish();
    }

    /**
     * Same as syncHistoryWithCallback with no callback.
     */
    public static void syncHistory(boolean asynchronous) {
        syncHistoryWithCallback(asynchronous, null);
    }

    /**
     * Does nothing when logged out or when the switch is off. With asynchronous false, send runs
     * the request on the calling thread.
     */
    public static void syncHistoryWithCallback(boolean asynchronous, HistorySyncCallback callback) {
        boolean shouldSync = PreferenceUtils2.getBoolean("search_his_sync_switch", true);
        if (BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).isLogin() && shouldSync) {
            String url = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(AppConfig.getHistorySyncUrl());
            Requester requester = new Requester<>(AppContextHolder.getAppContext());
            requester.setSkipResponse(true);
            PrivateModeStatusCallback longConnectionCallback = new PrivateModeStatusCallback(callback);
            RequestInfo requestInfo = new RequestInfo(url, (byte) 2);
            NetTaskResult result = new NetTaskResult<>(requestInfo, longConnectionCallback);
            if (asynchronous) {
                requester.executeAsync(requestInfo, null, new DefaultResponseParser(), result);
            } else {
                requester.send(requestInfo, null, new DefaultResponseParser(), result);
            }
        }
    }

    /**
     * Returns true without sending anything when logged out or when the switch is off. Otherwise
     * it returns postResults[0] as it stands when the requester call returns;
     * isNextHistoryStateOpen selects executeAsync instead of send.
     */
    public static boolean postHistoryStatus(boolean status, long timestamp, boolean isNextHistoryStateOpen) {
        boolean shouldSync = PreferenceUtils2.getBoolean("search_his_sync_switch", true);
        boolean postResult = true;
        if (BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).isLogin() && shouldSync) {
            String url = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(AppConfig.getHistoryStatusUrl());
            Requester requester = new Requester<>(AppContextHolder.getAppContext());
            requester.setSkipResponse(true);
            List pairs = new ArrayList<>();
            pairs.add(new ParamPair<String>("data", buildStatusJson(status, timestamp)));
            // Filled in by the callback once the request completes.
            boolean[] postResults = new boolean[1];
            PrivateModeQueryCallback longConnectionCallback = new PrivateModeQueryCallback(postResults);
            RequestInfo requestInfo = new RequestInfo(url, (byte) 2, 5000);
            NetTaskResult result = new NetTaskResult<>(requestInfo, longConnectionCallback);
            if (isNextHistoryStateOpen) {
                requester.executeAsync(requestInfo, pairs, new DefaultResponseParser(), result);
            } else {
                requester.send(requestInfo, pairs, new DefaultResponseParser(), result);
            }
            postResult = postResults[0];
        }
        return postResult;
    }

    /**
     * Both values are sent as strings. Example: status true with timestamp 1500 gives
     * {"timestamp":"1500","status":"1"}. A JSONException is printed only in debug builds, and
     * whatever was already added is still returned.
     */
    private static String buildStatusJson(boolean status, long timestamp) {
        JSONObject json = new JSONObject();
        try {
            json.put("timestamp", String.valueOf(timestamp));
            json.put("status", status ? "1" : "0");
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }
}
