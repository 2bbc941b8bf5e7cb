/*
 * Deferred step of a delete confirmation: marks the grid item whose id matches the listener's task
 * id as selected, then asks the activity to delete selected downloads.
 */
package com.baidu.searchbox.downloads.ui;

import java.util.List;

public class SelectItemRunnable implements Runnable {
    public final DeleteDownloadClickListener listener;

    public SelectItemRunnable(DeleteDownloadClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        List<DownloadItem> gridItems = listener.activity.gridItems;
        for (DownloadItem i : gridItems) {
            if (i.mId == listener.taskId) {
                i.setSelected(true);
                // The scan stops at the first item with that id, so at most one item is marked.
                break;
            }
        }
        listener.activity.deleteSelectedDownloads(true);

    }
}
