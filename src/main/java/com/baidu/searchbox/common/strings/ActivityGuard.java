package com.baidu.searchbox.common.strings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.android.common.logging.Log;

/**
 * Guards the app's screens and receivers against intents whose extras cannot be read (a foreign
 * app may send a Parcelable or Serializable that this app lacks, which would crash it when
 * read). A screen given such an intent is finished before it builds anything.
 */
public final class ActivityGuard {
    private static final String TAG = "ActivityGuard";

    private ActivityGuard() {
    }

    /** True when the intent's extras cannot be unparcelled. */
    public static boolean isInvalidIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                extras.containsKey(null);
                for (String key : extras.keySet()) {
                    extras.get(key);
                }
            }
            return false;
        } catch (RuntimeException e) {
            Log.w(TAG, "invalid intent " + intent, e);
            return true;
        }
    }

    /** Finishes the activity when its intent is invalid; true when it did. */
    public static boolean shouldSkipCreate(Activity activity) {
        if (activity != null && isInvalidIntent(activity.getIntent())) {
            activity.finish();
            return true;
        }
        return false;
    }

}
