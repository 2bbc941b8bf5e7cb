package com.baidu.searchbox.downloads.ui;

 public class ReloadGridCallback implements ImagesGridView.GridLoadCallback {
        public final PostReloadTask parentReload;
        public ReloadGridCallback(PostReloadTask parentReload) {
            this.parentReload = parentReload;
        }

        @Override
        public void onGridLoaded() {
            // Removes itself before anything else, so it runs once per reload.
            PictureCategoryActivity.getImagesGrid(parentReload.parentTask.activity).removeGridLoadCallback(this);
            // Post a follow-up when the date strip has no children
            if (PictureCategoryActivity.getDateStrip(parentReload.parentTask.activity).getChildCount() == 0) {
                PictureCategoryActivity.getHandler(parentReload.parentTask.activity).post(new
                        VisibleRangeRefresher(this));
            }
        }
    }
