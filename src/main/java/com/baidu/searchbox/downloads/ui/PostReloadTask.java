package com.baidu.searchbox.downloads.ui;

public class PostReloadTask implements Runnable {
    public final ReloadTask parentTask;
    public PostReloadTask(ReloadTask parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void run() {
        PictureCategoryActivity.rebuildGridItems(parentTask.activity);
        PictureCategoryActivity.getGridAdapter(parentTask.activity).notifyDataSetChanged();
        PictureCategoryActivity.updateSelectionUi(parentTask.activity);
        // A finishing activity gets no callback, so nothing is registered on a grid that is being
        // torn down.
        if (!parentTask.activity.isFinishing()) {
            // Register a one-shot grid callback
            PictureCategoryActivity.getImagesGrid(parentTask.activity).addGridLoadCallback(new ReloadGridCallback(this));
        }
    }
}
