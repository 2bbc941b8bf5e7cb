package com.baidu.browser.sailor.lightapp;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to one light app call of a page: the page's success and error functions are called
 * with the result, either as a JSON object ({"result": true|false, and the added fields}) by
 * notifyResult, or with a given argument by notifyCallback. The script runs through the listener
 * (the action client bound to the page).
 */
public class BdLightappKernelJsCallback {
    private final String mSuccessCallback;
    private final String mErrorCallback;
    private final JSONObject mFields = new JSONObject();
    private boolean mResult;
    private BdLightappActionClient mListener;

    public BdLightappKernelJsCallback(String successCallback, String errorCallback) {
        mSuccessCallback = successCallback;
        mErrorCallback = errorCallback;
    }

    public void setCallbackListener(BdLightappActionClient listener) {
        mListener = listener;
    }

    public void addField(String name, String value) {
        try {
            mFields.put(name, value);
        } catch (JSONException e) {
            // a null name is not kept
        }
    }

    public void setResult(boolean result) {
        mResult = result;
    }

    /** Calls the success function when the result is true, else the error function. */
    public void notifyResult() {
        try {
            mFields.put("result", mResult);
        } catch (JSONException e) {
            // "result" is a valid name
        }
        notifyCallback(mResult ? mSuccessCallback : mErrorCallback, mFields.toString());
    }

    /** Calls the page's function of that name with the argument (a JS value); an empty name is skipped. */
    public void notifyCallback(String function, String argument) {
        if (mListener != null && !TextUtils.isEmpty(function)) {
            mListener.onJsCallback(function + "(" + argument + ");");
        }
    }
}
