package com.baidu.searchbox.push;

import android.util.Log;

import com.baidu.searchbox.http.callback.StringResponseCallback;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

/**
 * Turns an HTTP string reply into a feedback result. A body with errno 0 reports its data object
 * as a string. Any other errno, or a body that cannot be read, reports failure. Nothing is
 * reported when callback is null.
 */
public final class FetchMessageCallback extends StringResponseCallback {
    public static Interceptable $ic;
    public final PushFeedbackReporter.FeedbackCallback callback;

    public FetchMessageCallback(PushFeedbackReporter.FeedbackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(Exception e) {
        Interceptable interceptable = $ic;
        // If an interceptor is installed and returns a non-null result, the whole body is skipped.
        if (interceptable == null || interceptable.invokeL(37418, this, e) == null) {
            if (PushFeedbackReporter.DEBUG) {
                Log.i("FetchMessage", "onFail exception:" + e);
            }
            if (this.callback != null) {
                this.callback.onFailure();
            }
        }
    }

    @Override
    public void onSuccess(String response, int code) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(37420, this, response, code) == null) {
            if (PushFeedbackReporter.DEBUG) {
                Log.i("FetchMessage", "onSuccess response:" + response + ",code:" + code);
            }
            // getInt and getJSONObject throw on a missing or mistyped key, so a body without errno
            // or data ends in the catch and reports failure.
            try {
                JSONObject json = new JSONObject(response);
                int errno = json.getInt("errno");
                if (this.callback != null) {
                    if (errno == 0) {
                        this.callback.onSuccess(json.getJSONObject("data").toString());
                    } else {
                        this.callback.onFailure();
                    }
                }
            } catch (Exception e) {
                if (PushFeedbackReporter.DEBUG) {
                    Log.i("FetchMessage", "onSuccess e:" + e);
                }
                if (this.callback != null) {
                    this.callback.onFailure();
                }
            }
        }
    }
}
