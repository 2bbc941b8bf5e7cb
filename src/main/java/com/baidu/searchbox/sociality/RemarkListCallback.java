/*
 * Receives a remark-list response and stores each non-empty value in the DbControl database. Each
 * value is keyed by SocialCrypto.getSocialEncryption applied to the response key and a fixed
 * prefix. It then reports the outcome to an optional DataCallback. Network exceptions and empty
 * responses skip storage and only call onFailor with the status code.
 */
package com.baidu.searchbox.sociality;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.AccountUtils;
import com.baidu.searchbox.follow.followaddrlist.db.DbControl;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.sociality.data.DataCallback;
import com.baidu.titan.runtime.Interceptable;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class RemarkListCallback extends ResponseCallback2.ResponseCallbackAdapter {
    public static Interceptable $ic;
    /**
     * May be null; every notification checks it first.
     */
    public final DataCallback listener;

    public RemarkListCallback(DataCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(int statusCode, List headers, Object result) {
        // The cast is unchecked, so a result that is not an ApiResponse throws ClassCastException
        // here.
        handleResult(statusCode, headers, (ApiResponse) result);
    }

    @Override
    public void handleNetException(int statusCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(47807, this, statusCode) == null) {
            super.handleNetException(statusCode);
            if (this.listener != null) {
                this.listener.onFailor(statusCode, null);
            }
        }
    }

    @Override
    public void handleNoResponse(int statusCode, List headers) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(47808, this, statusCode, headers) == null) {
            super.handleNoResponse(statusCode, headers);
            if (this.listener != null) {
                this.listener.onFailor(statusCode, null);
            }
        }
    }

    public void handleResult(int statusCode, List<ParamPair<String>> headers, ApiResponse result) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeCommon(47806, this,
                    new Object[]{statusCode, headers, result, null}) != null) {
                return;
            }
        }
        super.handleResponse(statusCode, headers, result);
        // Storage runs before the error code is examined, so values are written even for a
        // response later reported as failed. Any exception, including one from a null result or
        // null JSON data, is caught and printed so the listener is still notified below.
        try {
            JSONObject jSONObject = result.getJsonData();
            Iterator<String> it = jSONObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                String value = jSONObject.optString(key);
                // Keys whose value is empty are skipped rather than stored.
                if (!TextUtils.isEmpty(value)) {
                    DbControl db = DbControl.getInstance(AppContextHolder.getAppContext());
                    if (db != null) {
                        db.put(AccountUtils.SocialCrypto.getSocialEncryption(key,
                                "baiduuid_"), value, true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.listener != null) {
            if (result != null && result.getErrorCode() == 0) {
                // On error code 0 the JSON data is passed on in its string form.
                this.listener.onSuccess(result.getJsonData() + "");
            } else {
                // Any other error code, or a null result, is reported as failure with the status
                // code and the response's error message when a response exists.
                this.listener.onFailor(statusCode, result != null ? result.getErrorMessage() : null);
            }
        }
    }

}
