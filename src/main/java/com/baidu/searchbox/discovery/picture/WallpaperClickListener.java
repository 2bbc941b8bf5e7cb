/*
 * Routes the wallpaper screen's two buttons by view id: cancel goes through onBackPressed, and
 * pick starts setting the wallpaper via the activity. Taps on any other view do nothing.
 */
package com.baidu.searchbox.discovery.picture;

import android.view.View;

import com.baidu.searchbox.R;

public class WallpaperClickListener implements View.OnClickListener {
    public final PictureWallpaperActivity wallpaperActivity;

    public WallpaperClickListener(PictureWallpaperActivity wallpaperActivity) {
        this.wallpaperActivity = wallpaperActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.picture_wallpaper_cancel:
                wallpaperActivity.onBackPressed();
                break;
            case R.id.picture_wallpaper_pick:
                PictureWallpaperActivity.callSetWallpaper(wallpaperActivity);
                break;
        }
    }
}
