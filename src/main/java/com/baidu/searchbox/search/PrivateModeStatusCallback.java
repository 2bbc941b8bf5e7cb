/*
 * Reads the private-mode status from a JSON response, stores it app-wide through
 * PrivateModeControl, then notifies an optional HistorySync callback. handleResponse casts the
 * body to String and passes it to parseStatus. parseStatus requires errno "0", a "data" object and
 * a non-empty data.status before it writes anything. Any status other than "0" switches private
 * mode on. The callback runs only after the mode has been written.
 */
package com.baidu.searchbox.search;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.PrivateModeControl;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import org.json.JSONObject;

public final class PrivateModeStatusCallback extends ResponseCallback2.ResponseCallbackAdapter {
    public static Interceptable $ic;
    /**
     * May be null. onFinish is reached only after a status has been applied, never for an error
     * errno, missing fields or an exception.
     */
    public final HistorySync.HistorySyncCallback callback;

    public PrivateModeStatusCallback(HistorySync.HistorySyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleResponse(int statusCode, List header, Object body) {
        // The body is expected to be a String. The cast sits outside parseStatus's try block, so
        // any other type fails here.
        parseStatus(statusCode, header, (String) body);
    }

    public void parseStatus(int statusCode, List<ParamPair<String>> header, String body) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = statusCode;
            args[1] = header;
            args[2] = body;
            if (interceptable.invokeCommon(43496, this, args) != null) {
                return;
            }
        }
        JSONObject dataJson;
        try {
            if (!TextUtils.isEmpty(body)) {
                JSONObject response = new JSONObject(body);
                String errno = response.optString("errno");
                // Both conditions must hold. A nonzero errno, or a success errno with no "data"
                // object, ends without any change and without calling the callback.
                if (TextUtils.equals(errno, "0") && (dataJson = response.optJSONObject("data")) != null) {
                    String status = dataJson.optString("status");
                    // A missing or empty status is neither on nor off. The stored mode keeps its
                    // previous value and the callback is not called.
                    if (TextUtils.isEmpty(status)) {
                        return;
                    }
                    // Example: status "0" gives false, while "1" or "2" gives true.
                    boolean isPrivate = !TextUtils.equals(status, "0");
                    PrivateModeControl.setPrivateMode(AppContextHolder.getAppContext(), isPrivate);
                    if (this.callback != null) {
                        this.callback.onFinish();
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from parsing or from setPrivateMode are swallowed here, and onFinish is
            // not called.
            if (HistorySync.DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
