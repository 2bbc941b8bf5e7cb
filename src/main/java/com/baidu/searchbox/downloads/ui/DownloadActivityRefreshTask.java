/*
 * Runnable that refreshes the download page's titles and list. It sets the downloading title from
 * the cursor's row count and asks the app-search helper for a download count. That count is
 * delivered to a DownloadCountListener, which updates the downloaded title. It then reloads the
 * downloaded adapter.
 */
package com.baidu.searchbox.downloads.ui;

import com.baidu.appsearch.lite.AppSearchLiteHelper;

public class DownloadActivityRefreshTask implements Runnable {
    public final DownloadActivity activity;

    public DownloadActivityRefreshTask(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null cursor leaves the downloading title unchanged.
        if (activity.mCursor != null) {
            activity.updateDownloadingTitle(activity.mCursor.getCount());
        }
        AppSearchLiteHelper.queryDownloadInfo(activity, new DownloadCountListener(this));
        activity.downloadedAdapter.reloadData();
    }
}
