/*
 * Reacts to one incoming Intent: on the download-complete action it reloads the activity's data,
 * but only when the intent carries category 2.
 */
package com.baidu.searchbox.downloads.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;

/**
 * Reloads the pictures when an image download completes.
 */
public class DownloadCompleteTask implements Runnable {
    public final PictureCategoryActivity activity;
    public final Object data;

    public DownloadCompleteTask(PictureCategoryActivity activity, Object data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        // The data is cast without a check, so anything that is not an Intent throws
        // ClassCastException here.
        Intent intent = (Intent) data;
        if (TextUtils.equals(intent.getAction(), "com.baidu.searchbox.download.COMPLETE")) {
            if (PictureCategoryActivity.DEBUG) {
                Log.v(PictureCategoryActivity.TAG, "receive download complete action");
            }

            // A missing extra defaults to 5, so intents without a category never trigger a reload.
            int category = intent.getIntExtra("category_key",
                    5);
            if (2 == category) {
                activity.initData();
            }
        }
    }
}
