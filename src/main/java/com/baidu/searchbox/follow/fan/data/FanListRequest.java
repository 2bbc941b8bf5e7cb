/*
 * Starts an asynchronous request for one page of the fan list and routes its outcome to a
 * FanListCallback. With no network, onEmpty is posted to the UI thread and no request is made. If
 * building the body fails, onFailure is posted instead. Otherwise a form POST goes out, and
 * FanListResponseCallback parses the reply and posts the result back to the UI thread.
 */
package com.baidu.searchbox.follow.fan.data;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class FanListRequest {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public void requestFanList(
            Context context,
            int limit,
            int pageNumber,
            FanListCallback fanListCallback) {

        // Created up front, but used only for the HTTP call at the end.
        FanListResponseCallback responseCallback = new FanListResponseCallback(this, fanListCallback);

        boolean isNetWorkAvailable = NetworkUtils.isNetworkConnected(context);
        // no network: report through onEmpty
        if (!isNetWorkAvailable) {

            // A null callback is allowed; the outcome is then dropped.
            if (fanListCallback != null) {
                Utility.runOnUiThread(new FanListEmptyTask(this, fanListCallback));
            }

            return;
        }

        String url = UrlProcessor.getInstance(context).processUrl(AppConfig.getFanListUrl());

        JSONObject json = new JSONObject();
        try {
            // Both values are sent as strings, so a limit of 20 becomes "20".
            json.put("limit", "" + limit);
            json.put("pn", "" + pageNumber);
        } catch (JSONException e) {
            if (DEBUG) {
                Log.e("FanListRequest", "requestFanList JSONException", e);
            }
            if (fanListCallback != null) {
                Utility.runOnUiThread(new FanListRequestErrorTask(this, fanListCallback));
            }
            return;
        }

        // The whole page query travels as one form parameter named data that holds the JSON text,
        // for example {"limit":"20","pn":"1"}.
        HttpManager.getDefault(AppContextHolder.getAppContext())
                .postFormRequest()
                .url(url)
                .addParam("data", json.toString())
                .cookieManager(new SearchBoxCookieManager(true, false))
                .build()
                .executeAsync(responseCallback);
    }

    /**
     * Receives the outcome of requestFanList; the tasks that FanListRequest and its response
     * callback post call these methods on the UI thread.
     */
    public interface FanListCallback {

        void onSuccess(FanListResult fanListResult);

        void onFailure();

        void onEmpty();

    }

}
