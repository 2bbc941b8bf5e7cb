package com.baidu.searchbox.downloads.ui;

import android.content.Intent;
import android.text.TextUtils;

/**
 * Reloads the category list when a download of its category completes.
 */
public class CategoryDownloadCompleteRunnable implements Runnable {
    public final DownloadedCategorySecActivity activity;
    public final Object data;

    public CategoryDownloadCompleteRunnable(DownloadedCategorySecActivity activity, Object data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        Intent intent = (Intent) data;
        if (TextUtils.equals(intent.getAction(), "com.baidu.searchbox.download.COMPLETE")
                && intent.getIntExtra("category_key", -1) == activity.mCategory) {
            activity.sendUpdateMessage();
        }
    }
}
