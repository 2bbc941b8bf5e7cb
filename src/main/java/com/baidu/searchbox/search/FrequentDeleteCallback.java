/*
 * Receives the server reply to a frequent-item delete sent by HistoryDeleter.deleteFrequentItem. A
 * reply whose JSON has errno "0" removes the held item from the HisNetCacheManager cache. Every
 * other outcome ends in HistoryDeleter.onFrequentDeleteFailed, which shows an error toast: a
 * non-zero errno, unparsable JSON, no response or a network exception. The item passed to the
 * constructor is the one removed on success.
 */
package com.baidu.searchbox.search;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class FrequentDeleteCallback extends ResponseCallbackAdapter {
    public static Interceptable $ic = null;
    public final SuggestionItem historyItem;

    public FrequentDeleteCallback(SuggestionItem item) {
        this.historyItem = item;
    }

    @Override
    public void handleResponse(int statusCode, List headerList, Object responseBody) {
        // The body is cast to String, so the parser feeding this callback must deliver a String.
        onFrequentDeleteResponse(statusCode, headerList, (String) responseBody);
    }

    @Override
    public void handleNetException(int exceptionType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(43188, this, exceptionType) == null) {
            HistoryDeleter.onFrequentDeleteFailed();
        }
    }

    public void onFrequentDeleteResponse(int statusCode, List<ParamPair<String>> headerList, String responseString) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(43187, this, new Object[]{Integer.valueOf(statusCode), headerList, responseString, null}) == null) {
            // The adapter's default handling runs before the body is inspected.
            super.handleResponse(statusCode, headerList, responseString);
            try {
                JSONObject statusInfo = new JSONObject(responseString);
                String errno = statusInfo.optString("errno");
                if (TextUtils.equals(errno, "0")) {
                    HisNetCacheManager netCache = HisNetCacheManager.getInstance(AppContextHolder.getAppContext());
                    netCache.deleteFrequentHistory(this.historyItem);
                    // Returning here is what skips the failure toast below, and only errno "0"
                    // reaches it.
                    return;
                }
            } catch (JSONException e) {
                // Parse errors are printed only in debug builds and then fall through to the
                // failure path.
                if (HistoryDeleter.DEBUG) {
                    e.printStackTrace();
                }
            }
            HistoryDeleter.onFrequentDeleteFailed();
        }
    }

    @Override
    public void handleNoResponse(int statusCode, List list) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(43189, this, statusCode, list) == null) {
            super.handleNoResponse(statusCode, list);
            HistoryDeleter.onFrequentDeleteFailed();
        }
    }
}
