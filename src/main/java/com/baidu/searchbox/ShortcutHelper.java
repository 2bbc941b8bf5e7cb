package com.baidu.searchbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.util.ShortcutUtils;
import com.baidu.searchbox.util.Utility;

/**
 * The app's own home-screen shortcut (to MainActivity): ShortcutCreateTask decides at start-up
 * whether it is wanted (OEM config, once per flag) and posts shortcutTask, which asks the launcher
 * to pin it; DelayedShortcutTask checks 5 s later whether it is there and asks again while retries
 * remain. With ask set, the user is asked first (ShortcutDialogConfirmListener).
 */
public final class ShortcutHelper {
    private static final String PREFS_NAME = "shortcut_helper";
    private static final String KEY_HAS_SHORTCUT = "KEY_HAS_SHORTCUT";
    private static final int MAX_RETRIES = 3;

    /** Retries of the pin request that are left. */
    public static int retryCount = MAX_RETRIES;

    /** Asks the launcher to pin the shortcut, and checks for it 5 s later. */
    public static final Runnable shortcutTask = new Runnable() {
        @Override
        public void run() {
            Context context = AppRuntime.getAppContext();
            ShortcutUtils.addShortcut(context, context.getString(R.string.app_name), null,
                    Intent.ACTION_MAIN, MainActivity.class.getName(), null, null, 0);
            Utility.runOnUiThread(new DelayedShortcutTask(), 5000L);
        }
    };

    private ShortcutHelper() {
    }

    /**
     * Starts the shortcut check off the main thread; with ask set, asks the user first whether to
     * put the shortcut on the home screen (not when it is there already).
     */
    public static void showIfNeeded(Activity activity, boolean ask) {
        if (ask) {
            if (!hasShortcut(activity, false)) {
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.shortcuts_first_tip)
                        .setPositiveButton(android.R.string.ok, new ShortcutDialogConfirmListener())
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
            return;
        }
        TaskExecutor.execute(new ShortcutCreateTask(activity), "shortcut_create");
    }

    public static void onShortcutDialogConfirm() {
        retryCount = MAX_RETRIES;
        Utility.runOnUiThread(shortcutTask);
    }

    public static void onRetry() {
        retryCount--;
    }

    /**
     * Whether the app's shortcut is pinned; with cached set, the last answer the launcher gave is
     * used instead of asking it again.
     */
    public static boolean hasShortcut(Context context, boolean cached) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (cached) {
            return prefs.getBoolean(KEY_HAS_SHORTCUT, false);
        }
        boolean found = false;
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager != null) {
            for (ShortcutInfo info : manager.getPinnedShortcuts()) {
                Intent intent = info.getIntent();
                if (intent != null && intent.getComponent() != null
                        && MainActivity.class.getName().equals(intent.getComponent().getClassName())) {
                    found = true;
                    break;
                }
            }
        }
        prefs.edit().putBoolean(KEY_HAS_SHORTCUT, found).apply();
        return found;
    }

    public static boolean getFlag(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void setFlag(String key, boolean value) {
        AppRuntime.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(key, value).apply();
    }
}
