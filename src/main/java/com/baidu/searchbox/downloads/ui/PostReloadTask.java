/*
 * Second step of a reload, posted to the handler by ReloadTask: refreshes the grid and the empty
 * and toolbar state, then waits for the grid to finish loading.
 */
package com.baidu.searchbox.downloads.ui;

public class PostReloadTask implements Runnable {
    public final ReloadTask parentTask;
    public PostReloadTask(ReloadTask parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void run() {
        parentTask.activity.rebuildGridWithPlaceholders();
        parentTask.activity.gridAdapter.notifyDataSetChanged();
        parentTask.activity.updateEmptyAndToolBarState();
        // A finishing activity gets no callback, so no grid-loaded work is queued for it.
        if (!parentTask.activity.isFinishing()) {
            // Register a one-shot grid callback
            parentTask.activity.imagesGrid.addGridLoadCallback(new ReloadGridCallback(this));
        }
    }
}
