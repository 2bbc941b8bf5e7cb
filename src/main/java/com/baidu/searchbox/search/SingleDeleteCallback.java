/*
 * Receives the server reply to a single history delete sent by HistoryDeleter.deleteHistoryItem.
 * Only a non-empty reply whose JSON has errno "0" removes the held item from the
 * HisNetCacheManager cache. Every other outcome calls HistoryDeleter.onHistoryDeleteFailed, which
 * shows a toast and records a statistics event: an empty reply, a non-zero errno, unparsable JSON,
 * no response or a network exception. Debug builds log each outcome.
 */
package com.baidu.searchbox.search;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SingleDeleteCallback extends ResponseCallbackAdapter {
    public static Interceptable $ic = null;
    public final SuggestionItem historyItem;

    public SingleDeleteCallback(SuggestionItem item) {
        this.historyItem = item;
    }

    @Override
    public void handleResponse(int statusCode, List headerList, Object responseBody) {
        // The body is cast to String, so a non-String body fails here before any handling.
        onSingleDeleteResponse(statusCode, headerList, (String) responseBody);
    }

    @Override
    public void handleNetException(int exceptionType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(43183, this, exceptionType) == null) {
            if (HistoryDeleter.DEBUG) {
                Log.d("xsp", "handleNetException: Feed Del Single " + exceptionType);
            }
            HistoryDeleter.onHistoryDeleteFailed();
        }
    }

    @Override
    public void handleNoResponse(int statusCode, List list) {
        Interceptable interceptable = $ic;
        // Unlike FrequentDeleteCallback, this path does not call the adapter's default no-response
        // handling.
        if (interceptable == null || interceptable.invokeIL(43184, this, statusCode, list) == null) {
            if (HistoryDeleter.DEBUG) {
                Log.d("xsp", "handleNoResponse: Feed Del Single " + statusCode);
            }
            HistoryDeleter.onHistoryDeleteFailed();
        }
    }

    public void onSingleDeleteResponse(int statusCode, List<ParamPair<String>> headerList, String responseString) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(43182, this, new Object[]{Integer.valueOf(statusCode), headerList, responseString, null}) == null) {
            if (HistoryDeleter.DEBUG) {
                Log.d("xsp", "handleResponse: Feed Del Single " + statusCode + " ; " + responseString);
            }
            // An empty reply fails at once, with no attempt to parse it.
            if (TextUtils.isEmpty(responseString)) {
                HistoryDeleter.onHistoryDeleteFailed();
                return;
            }
            try {
                JSONObject statusInfo = new JSONObject(responseString);
                String errno = statusInfo.optString("errno");
                if (TextUtils.equals(errno, "0")) {
                    HisNetCacheManager netCache = HisNetCacheManager.getInstance(AppContextHolder.getAppContext());
                    netCache.deleteHistory(this.historyItem);
                    // Returning skips the failure call below, which every other path reaches.
                    return;
                }
            } catch (JSONException e) {
                // Parse errors are printed only in debug builds before falling through to the
                // failure call.
                if (HistoryDeleter.DEBUG) {
                    e.printStackTrace();
                }
            }
            HistoryDeleter.onHistoryDeleteFailed();
        }
    }
}
