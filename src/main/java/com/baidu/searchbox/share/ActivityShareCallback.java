/*
 * Wraps another share callback so that any share event, including onStart, closes the activity
 * hosting the share flow and then relays the same event. The wrapped callback is optional.
 */
package com.baidu.searchbox.share;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;

// Finishes the hosting activity before forwarding each callback.
public class ActivityShareCallback implements ShareCallback {
    /**
     * Must be non-null: every callback calls finish on it without a check.
     */
    public Activity activity;
    public ShareCallback callback;

    public ActivityShareCallback(Activity activity, ShareCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(ShareException t) {
        activity.finish();
        // With no wrapped callback, the activity still finishes.
        if (callback != null) {
            callback.onError(t);
        }
    }

    @Override
    public void onStart() {
        activity.finish();
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onArraySuccess(final JSONArray arr) {
        activity.finish();
        if (callback != null) {
            callback.onArraySuccess(arr);
        }
    }

    @Override
    public void onObjectSuccess(final JSONObject json) {
        activity.finish();
        if (callback != null) {
            callback.onObjectSuccess(json);
        }
    }

    @Override
    public void onCancel() {
        activity.finish();
        if (callback != null) {
            callback.onCancel();
        }
    }
}
