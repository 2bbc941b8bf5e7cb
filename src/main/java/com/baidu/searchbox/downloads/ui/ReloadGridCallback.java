/*
 * One-shot grid-load callback: it removes itself from the grid first, then posts a
 * VisibleRangeRefresher when the date strip has no child views.
 */
package com.baidu.searchbox.downloads.ui;

 public class ReloadGridCallback implements ImagesGridView.GridLoadCallback {
        public final PostReloadTask parentReload;
        public ReloadGridCallback(PostReloadTask parentReload) {
            this.parentReload = parentReload;
        }

        @Override
        public void onGridLoaded() {
            // The callback is removed before any other work, so it runs for only one grid load.
            parentReload.parentTask.activity.imagesGrid.removeGridLoadCallback(this);
            // Post a follow-up when the date strip has no children
            if (parentReload.parentTask.activity.dateStrip.getChildCount() == 0) {
                parentReload.parentTask.activity.mHandler.post(new
                        VisibleRangeRefresher(this));
            }
        }
    }
