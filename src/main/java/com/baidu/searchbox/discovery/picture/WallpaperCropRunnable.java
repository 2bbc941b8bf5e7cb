/*
 * Runnable that starts loading the activity's picture URL, with its referer type, into the crop
 * view. The WallpaperCropCallback it passes then turns the pick button on or off according to the
 * load outcome.
 */
package com.baidu.searchbox.discovery.picture;

import com.baidu.searchbox.discovery.picture.widget.PictureCropView;

public class WallpaperCropRunnable implements Runnable {
    public final PictureWallpaperActivity wallpaperActivity;
    public final PictureCropView cropView;

    public WallpaperCropRunnable(PictureWallpaperActivity wallpaperActivity, PictureCropView cropView) {
        this.wallpaperActivity = wallpaperActivity;
        this.cropView = cropView;
    }

    @Override
    public void run() {
        cropView.setDataWithReferer(PictureWallpaperActivity.getPictureUrl(wallpaperActivity),
                PictureWallpaperActivity.getRefererType(wallpaperActivity),
                new WallpaperCropCallback(this));
    }
}
