/*
 * Parses a JSON response body and records whether the server reported success. An errno of "0"
 * sets slot 0 of a caller-supplied boolean array to true, and any other errno sets it to false.
 * The array is the only result this callback hands back, so the caller passes one with at least
 * one element and reads slot 0 itself.
 */
package com.baidu.searchbox.search;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import org.json.JSONObject;

public final class PrivateModeQueryCallback extends ResponseCallback2.ResponseCallbackAdapter {
    public static Interceptable $ic;
    /**
     * Shared with whoever built the callback. Only index 0 is ever written.
     */
    public final boolean[] resultHolder;

    public PrivateModeQueryCallback(boolean[] resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public void handleResponse(int statusCode, List header, Object body) {
        parseErrno(statusCode, header, (String) body);
    }

    public void parseErrno(int statusCode, List<ParamPair<String>> header, String body) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = statusCode;
            args[1] = header;
            args[2] = body;
            // When the static hook is set and returns a non-null result, parsing is skipped and
            // resultHolder is left as it was.
            if (interceptable.invokeCommon(43499, this, args) != null) {
                return;
            }
        }
        try {
            // A null or empty body leaves resultHolder[0] at whatever value it already held.
            if (!TextUtils.isEmpty(body)) {
                JSONObject response = new JSONObject(body);
                String errno = response.optString("errno");
                // optString yields "" when errno is absent, so a body such as {"data":1} is
                // recorded as false.
                if (TextUtils.equals("0", errno)) {
                    this.resultHolder[0] = true;
                } else {
                    this.resultHolder[0] = false;
                }
                if (HistorySync.DEBUG) {
                    Log.d("PrivateModeSyncManager", "errno = " + errno);
                }
            }
        } catch (Exception e) {
            // Malformed JSON ends up here and, like an empty body, leaves the holder unchanged.
            // The stack trace is printed only when debugging is on.
            if (HistorySync.DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
