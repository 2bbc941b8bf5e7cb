/*
 * Network callback for a request to clear all search history on the server. The raw response is
 * cast to String and parsed, and only an errno of "0" counts as success, which clears the local
 * HisNetCacheManager cache. A non-zero errno, an empty body, a parse error, a network exception or
 * no response all end in showClearFailure, which posts ClearHistoryErrorTask to the UI thread.
 */
package com.baidu.searchbox.search;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.util.Utility;

import java.util.List;

import org.json.JSONObject;

public final class ClearHistoryResponseHandler extends ResponseCallback2.ResponseCallbackAdapter {

    @Override
    public void handleResponse(int actionId, List reqParams,
            Object response) {
        String actual = (String) response;
        handleClearResponse(actionId, reqParams, actual);
    }

    private void showClearFailure() {
        Utility.runOnUiThread(new ClearHistoryErrorTask(this));
    }

    public void handleClearResponse(int actionId, List<ParamPair<String>> reqParams,
            String serverData) {
        // ok stays true only on the single success path; each failing branch sets it false, so the
        // toast is shown once at the end.
        boolean ok = true;
        try {
            if (!TextUtils.isEmpty(serverData)) {
                JSONObject jsonObj = new JSONObject(serverData);
                String errCode = jsonObj.optString("errno");
                if (TextUtils.equals(errCode, "0")) { // clear all successfully
                    if (SearchManager.DEBUG) {
                        Log.d("SearchManager", "clear all history successfully");
                    }
                    //clear cache
                    HisNetCacheManager.getInstance(AppContextHolder.getAppContext()).clear();
                } else { // clear all failed
                    ok = false;
                }
            } else { // clear all failed
                ok = false;
            }
        } catch (Exception e) {
            if (SearchManager.DEBUG) {
                e.printStackTrace();
            }
            ok = false;
        }
        if (!ok) { // clear all failed
            // inform user
            showClearFailure();
        }
    }

    @Override
    public void handleNetException(int errType) {
        // clear all failed
        // inform user
        showClearFailure();
    }

    @Override
    public void handleNoResponse(int statusCode, List reqParams) {
        // clear all failed
        // inform user
        showClearFailure();
    }

}
