package com.baidu.searchbox.share.social.share.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.searchbox.share.ShareCallback;
import com.baidu.searchbox.share.ShareException;

import org.json.JSONObject;

/**
 * Hands the answer of a share app (WeChat through WXEntryActivity, the Weibo/Baidu share SDK
 * through BDShareResponseActivity) to the callback of the share that went out to it. SocialShare
 * keeps that callback here when it sends the share; one answer ends the wait.
 */
public class ShareHandler {
    /** Result code of the answer: ERR_OK, ERR_USER_CANCEL or any other code for an error. */
    public static final String EXTRA_ERR_CODE = "share_err_code";
    /** Message of a failed answer. */
    public static final String EXTRA_ERR_MSG = "share_err_msg";
    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;

    private static ShareCallback sWaitingCallback;

    /** Keeps the callback of the share that was just sent until its answer arrives. */
    public static synchronized void waitForResult(ShareCallback callback) {
        sWaitingCallback = callback;
    }

    public static void handleShareResult(Activity activity, Intent intent) {
        deliver(intent == null ? null : intent.getExtras());
    }

    static void deliver(Bundle result) {
        ShareCallback callback;
        synchronized (ShareHandler.class) {
            callback = sWaitingCallback;
            sWaitingCallback = null;
        }
        if (callback == null) {
            return;
        }
        if (result == null || !result.containsKey(EXTRA_ERR_CODE)) {
            callback.onError(new ShareException("share answer without result"));
            return;
        }
        int code = result.getInt(EXTRA_ERR_CODE);
        if (code == ERR_OK) {
            JSONObject json = new JSONObject();
            try {
                for (String key : result.keySet()) {
                    json.put(key, JSONObject.wrap(result.get(key)));
                }
            } catch (org.json.JSONException e) {
                callback.onError(new ShareException(e.getMessage()));
                return;
            }
            callback.onObjectSuccess(json);
        } else if (code == ERR_USER_CANCEL) {
            callback.onCancel();
        } else {
            callback.onError(new ShareException(code, result.getString(EXTRA_ERR_MSG)));
        }
    }
}
