/*
 * Rebuilds the grid's backing data, tells the adapter it changed, then leaves edit mode, in that
 * order.
 */
package com.baidu.searchbox.downloads.ui;

/**
 * Rebuilds the picture grid and leaves edit mode.
 */
public class PictureRefreshTask implements Runnable {
    public final PictureCategoryActivity activity;

    public PictureRefreshTask(PictureCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.rebuildGridWithPlaceholders();
        activity.gridAdapter.notifyDataSetChanged();

        activity.exitEditMode();
    }
}
