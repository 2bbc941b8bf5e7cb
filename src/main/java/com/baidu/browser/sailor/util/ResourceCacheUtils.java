package com.baidu.browser.sailor.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.browser.sailor.BdSailor;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Cache helpers of the sailor resource loaders: the stored markers (such as a resource's
 * Last-Modified value) live in one preferences file, the cached bodies in the app's files
 * directory, and the loads run on one background thread.
 */
public final class ResourceCacheUtils {

    private static final String PREFS_NAME = "sailor_resource_cache";

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ResourceCacheUtils() {
    }

    private static SharedPreferences getPreferences() {
        Context context = BdSailor.getInstance().getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True when the file of that name exists in the app's files directory and is not empty.
     */
    public static boolean isFileValid(String fileName) {
        Context context = BdSailor.getInstance().getAppContext();
        if (context == null || fileName == null) {
            return false;
        }
        File file = new File(context.getFilesDir(), fileName);
        return file.isFile() && file.length() > 0;
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /**
     * Stores the value under the key; null removes it.
     */
    public static void writeCache(String key, String value) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return;
        }
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public static String readCache(String key) {
        SharedPreferences prefs = getPreferences();
        return prefs == null ? null : prefs.getString(key, null);
    }
}
