/*
 * Deletes the selected downloads when the confirm dialog is clicked, then refreshes the
 * DownloadActivity list, title and empty state.
 */
package com.baidu.searchbox.downloads.ui;

import android.content.DialogInterface;
import android.util.Log;

import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.video.download.VideoDownloadDBControl;

public class DownloadDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DownloadActivity downloadActivity;

    public DownloadDeleteConfirmListener(DownloadActivity downloadActivity) {
        this.downloadActivity = downloadActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The same id array goes to both the download manager and the video download database.
        long[] selectedIds = downloadActivity.takeSelectedIds();
        SearchBoxDownloadManager.getInstance(downloadActivity).deleteDownload(true, selectedIds);
        VideoDownloadDBControl.getInstance(downloadActivity).deleteDownloads(selectedIds, (String[]) null);
        if (DownloadActivity.DEBUG) {
            // The logged size is taken before the deleted ids are removed from the set.
            Log.v("DownloadActivity", "DELETE SET size:" + downloadActivity.selectedIds.size());
        }
        for (int i = 0; i < selectedIds.length; i++) {
            downloadActivity.selectedIds.remove(selectedIds[i]);
        }
        // requery must run before mCursor is read, so the count passed to the title already
        // excludes the deleted rows.
        downloadActivity.requery();
        final int n = downloadActivity.mCursor.getCount();
        downloadActivity.updateDownloadingTitle(n);
        downloadActivity.setCheckBoxMode(false);
        downloadActivity.updateEmptyState();
    }
}
