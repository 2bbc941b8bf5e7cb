/*
 * Hands the unread count reported through OnDownloadInfoListener straight to
 * DownloadedCategoryAppActivity.updateUnreadCount.
 */
package com.baidu.searchbox.downloads.ui;

import com.baidu.appsearch.wrapper.OnDownloadInfoListener;

public class DownloadInfoResultListener implements OnDownloadInfoListener {
    public final DownloadedCategoryAppActivity activity;

    public DownloadInfoResultListener(DownloadedCategoryAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int unReadCount) {
        this.activity.updateUnreadCount(unReadCount);
    }
}
