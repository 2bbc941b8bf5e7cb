/*
 * Callback for the app-search download query started by the refresh task. It adds the reported
 * count to the activity's own downloaded total and shows the sum in the downloaded title.
 */
package com.baidu.searchbox.downloads.ui;

import com.baidu.appsearch.wrapper.OnDownloadInfoListener;

public class DownloadCountListener implements OnDownloadInfoListener {

    public final DownloadActivityRefreshTask task;

    public DownloadCountListener(DownloadActivityRefreshTask task) {
        this.task = task;
    }

    @Override
    public void onResult(int count) {
        int total = task.activity.queryDownloadedTotal();
        // Example: a local total of 5 and a reported count of 3 give a title count of 8.
        task.activity.updateDownloadedTitle(total + count);
    }

}
