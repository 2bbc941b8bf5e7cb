package com.baidu.searchbox.util;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.downloads.ui.DownloadedCategorySecActivity;

/**
 * Starts pages of the app from any context.
 */
public final class LauncherUtils {

    private LauncherUtils() {
    }

    /**
     * Opens the downloaded-files list of category 9 in its own task.
     */
    public static void launchCategoryPage(Context context) {
        Intent intent = new Intent(context, DownloadedCategorySecActivity.class);
        intent.putExtra("category_type", 9L);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utility.startActivitySafely(context, intent);
    }
}
