/*
 * Load callback for the crop view that enables the pick button when the picture loads and disables
 * it when loading fails, reaching the activity through the runnable.
 */
package com.baidu.searchbox.discovery.picture;

import com.baidu.searchbox.discovery.picture.widget.PictureView;

public class WallpaperCropCallback implements PictureView.LoadCallback {
    public final WallpaperCropRunnable cropTask;

    public WallpaperCropCallback(WallpaperCropRunnable cropRunnable) {
        this.cropTask = cropRunnable;
    }

    @Override
    public void onLoadSuccess() {
        cropTask.wallpaperActivity.updatePickButton(true);
    }

    @Override
    public void onLoadFailed() {
        cropTask.wallpaperActivity.updatePickButton(false);
    }
}
