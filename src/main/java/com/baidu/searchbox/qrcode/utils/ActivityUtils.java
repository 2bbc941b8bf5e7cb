package com.baidu.searchbox.qrcode.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the activity behind a view's context.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * @return the activity the context is or wraps, or null when there is none
     */
    public static Activity getActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Finishes the activity behind the context.
     *
     * @return true when there was an activity to finish
     */
    public static boolean finish(Context context) {
        Activity activity = getActivity(context);
        if (activity == null) {
            return false;
        }
        activity.finish();
        return true;
    }
}
