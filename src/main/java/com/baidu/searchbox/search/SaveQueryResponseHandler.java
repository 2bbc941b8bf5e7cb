/*
 * Network callback for saving a query to server-side history. When the server answers with errno
 * "0", the query is also recorded in the local HisNetCacheManager cache. lastQuery holds the JSON
 * that was sent, and its "query" field is what gets stored.
 */
package com.baidu.searchbox.search;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SaveQueryResponseHandler extends ResponseCallback2.ResponseCallbackAdapter {

    public final String lastQuery;

    public SaveQueryResponseHandler(String lastQuery) {
        this.lastQuery = lastQuery;
    }
    
    @Override
    public void handleResponse(int acctionId, List reqParams,
            Object response) {
        String actual = (String) response;
        handleSaveResponse(acctionId, reqParams, actual);
    }

    public void handleSaveResponse(int actionId, List<ParamPair<String>> reqParams,
            String serverData) {
        if (SearchManager.DEBUG) {
            Log.d("SearchManager", "receive server data :" + serverData);
        }
        try {
            JSONObject jsonObj = new JSONObject(serverData);
            String errCode = jsonObj.optString("errno");
            if (TextUtils.equals(errCode, "0")) { // save successfully
                // lastQuery is parsed here, so {"query":"abc"} inserts "abc", while an empty or
                // missing query stores nothing. A JSONException from either the response or
                // lastQuery is swallowed, so failures pass silently.
                jsonObj = new JSONObject(lastQuery);
                String query = jsonObj.optString("query");
                if (!TextUtils.isEmpty(query)) {
                    HisNetCacheManager.getInstance(AppContextHolder.getAppContext()).insertHistory(query);
                }
            }
        } catch (JSONException e) {
            if (SearchManager.DEBUG) {
                e.printStackTrace();
            }
        }
    }

}
