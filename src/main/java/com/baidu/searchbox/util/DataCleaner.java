package com.baidu.searchbox.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

/**
 * Removes what the pages left behind: cookies, web storage and the cache folder.
 */
public final class DataCleaner {
    private DataCleaner() {
    }

    public static void cleanPrivateData(Context context) {
        try {
            CookieManager.getInstance().removeAllCookies(null);
            WebStorage.getInstance().deleteAllData();
        } catch (RuntimeException e) {
            // no web kernel in this process
        }
        java.io.File[] children = context.getCacheDir().listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                Utility.deleteFile(child);
            }
        }
    }
}
