/*
 * Writes the string result or failure message of an ad request to the log under the ADRequester
 * tag, and only while ADRequester.DEBUG is on; otherwise every callback does nothing.
 */
package com.baidu.searchbox.feed.net;

import android.util.Log;

import com.baidu.searchbox.http.callback.StringResponseCallback;

public final class AdDebugLogCallback extends StringResponseCallback {

    @Override
    public void onSuccess(String response, int statusCode) {
        if (ADRequester.DEBUG) {
            Log.d("ADRequester", "onSuccess: " + response + ", statusCode = " + statusCode);
        }
    }

    @Override
    public void onFail(Exception e) {
        if (ADRequester.DEBUG) {
            if (e == null) {
                return;
            }
            Log.d("ADRequester", "onFail: " + e.getMessage());
        }
    }
}
