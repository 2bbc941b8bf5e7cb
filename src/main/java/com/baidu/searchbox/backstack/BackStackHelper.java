package com.baidu.searchbox.backstack;

import android.app.Activity;
import android.content.Intent;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Back from a screen that an outside link opened: when the screen is the root of its task (no
 * screen of the app lies beneath it), leaving it opens the app's main screen once it has stopped,
 * so the user lands in the app and not outside it.
 */
public final class BackStackHelper {

    private static final Set<Activity> RETURNING = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    private BackStackHelper() {
    }

    /** Leaves the screen; a task root is marked so that onStop opens the main screen. */
    public static void back(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activity.isTaskRoot()) {
            RETURNING.add(activity);
        }
        activity.finish();
    }

    /** Opens the app's main screen when the stopped screen was left by back as a task root. */
    public static void onStop(Activity activity) {
        if (activity == null || !RETURNING.remove(activity)) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }
}
