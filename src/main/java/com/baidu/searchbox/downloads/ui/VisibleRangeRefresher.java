package com.baidu.searchbox.downloads.ui;

/**
 * 按图片网格当前的可见范围刷新。
 */
public class VisibleRangeRefresher implements Runnable {
    public final GridLoadCallback owner;

    public VisibleRangeRefresher(GridLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Both positions are read from the grid when the task runs, so the range matches the
        // layout at that moment.
        PictureCategoryActivity.refreshDateHeaders(owner.parentReload.category.activity, PictureCategoryActivity.
                getImagesGrid(owner.parentReload.category.activity).getFirstVisiblePosition(),
                PictureCategoryActivity.getImagesGrid(owner.parentReload.category.activity).getLastVisiblePosition());
    }
}
