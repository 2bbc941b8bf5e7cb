package com.baidu.searchbox.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the app anew: its launcher screen in a fresh task, after which the old screens are
 * gone; with killProcess the process ends too, so everything starts from nothing.
 */
public final class AppRestarter {
    private AppRestarter() {
    }

    public static void restart(Context context) {
        restartWithFlags(context, false, true);
    }

    public static void restart(Context context, boolean killProcess) {
        restartWithFlags(context, killProcess, true);
    }

    public static void restartApp(Context context, boolean killProcess) {
        restartWithFlags(context, killProcess, true);
    }

    /** clearTask: the new launcher screen replaces the whole task. */
    public static void restartWithFlags(Context context, boolean killProcess, boolean clearTask) {
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        if (killProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
