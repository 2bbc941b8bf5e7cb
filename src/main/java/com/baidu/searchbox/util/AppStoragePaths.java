package com.baidu.searchbox.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's storage folders: the external storage root (null when none is mounted), the app's
 * data root there, and its cache folder.
 */
public final class AppStoragePaths {
    private AppStoragePaths() {
    }

    /** The external storage's root, or null when it is not mounted. */
    public static String getStorageDirectory(Context context) {
        if (!Utility.isExternalStorageWriteable()) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getRootPath(Context context) {
        return getStorageDirectory(context);
    }

    /** The app's folder on the external storage, or its private files folder without one. */
    public static String getDataRootPath(Context context) {
        String root = getStorageDirectory(context);
        if (root == null) {
            return context.getFilesDir().getAbsolutePath();
        }
        return new File(root, "baidu/searchbox").getAbsolutePath();
    }

    public static String getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }
}
