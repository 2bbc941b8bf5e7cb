/*
 * Runnable that updates the picture grid's date headers for its current first and last visible
 * positions. It reaches the activity through the callback's parent reload and its task.
 */
package com.baidu.searchbox.downloads.ui;

/**
 * 按图片网格当前的可见范围刷新。
 */
public class VisibleRangeRefresher implements Runnable {
    public final ReloadGridCallback owner;

    public VisibleRangeRefresher(ReloadGridCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.parentReload.parentTask.activity.updateDateHeaders(owner.parentReload.parentTask.activity.imagesGrid.getFirstVisiblePosition(),
                owner.parentReload.parentTask.activity.imagesGrid.getLastVisiblePosition());
    }
}
