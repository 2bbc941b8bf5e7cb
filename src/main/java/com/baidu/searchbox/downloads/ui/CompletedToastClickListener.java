/*
 * Click callback for the finish toast built by DownloadNotifier. For category 6 it looks up the
 * item by download id and opens it with NovelFileUtils, doing nothing when the lookup returns
 * null. Any other category opens DownloadActivity with EXTRA_ENTER_COMPLETED_TAB set to true.
 */
package com.baidu.searchbox.downloads.ui;

import android.content.Intent;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.story.NovelFileUtils;

public class CompletedToastClickListener implements ToastBuilder.ToastClickCallback {
    public final DownloadNotifier notifier;
    /**
     * Comes from the completion broadcast, where DownloadEventReceiver substitutes -1 for a
     * missing extra.
     */
    public final int category;
    public final long downloadId;

    public CompletedToastClickListener(DownloadNotifier notifier, int category, long downloadId) {
        this.notifier = notifier;
        this.category = category;
        this.downloadId = downloadId;
    }

    @Override
    public void onToastClick() {
        if (this.category == 6) {
            DownloadItem item = SearchBoxDownloadManager.getInstance(DownloadNotifier.getActivity(notifier)).queryCategoryInfoByDownloadID(this.downloadId, this.category);
            if (item != null) {
                NovelFileUtils.openNovelFile(DownloadNotifier.getActivity(notifier),item);
            }
        } else {
            Intent intent = new Intent(DownloadNotifier.getActivity(notifier), DownloadActivity.class);
            intent.putExtra("EXTRA_ENTER_COMPLETED_TAB", true);
            DownloadNotifier.getActivity(notifier).startActivity(intent);
        }
    }
}
