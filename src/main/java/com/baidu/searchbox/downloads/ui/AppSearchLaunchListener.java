/*
 * Click listener for DownloadedCategoryAppActivity that launches through AppSearchUtils only when
 * that utility reports it installed; otherwise the click does nothing.
 */
package com.baidu.searchbox.downloads.ui;

import android.util.Log;
import android.view.View;

import com.baidu.appsearch.lite.AppSearchUtils;

public class AppSearchLaunchListener implements View.OnClickListener {
    public final DownloadedCategoryAppActivity activity;

    public AppSearchLaunchListener(DownloadedCategoryAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppSearchUtils.isAppSearchInstalled(this.activity.getApplicationContext())) {
            // The activity itself is the launching context, while the install check above uses the
            // application context.
            AppSearchUtils.launchAppSearch(this.activity, false);
            if (DownloadedCategoryAppActivity.DEBUG) {
                Log.d("DownloadedCategoryAppActivity", "launch appsearch!");
            }
        }
    }
}
