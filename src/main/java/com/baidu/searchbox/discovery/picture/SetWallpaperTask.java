/*
 * Task step that crops the picture from the crop view and installs it as the system wallpaper. It
 * then hands the boolean outcome to the next task as the first element of the args array, where
 * WallpaperResultTask reads it.
 */
package com.baidu.searchbox.discovery.picture;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.discovery.picture.widget.PictureCropView;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;

import java.io.IOException;

public class SetWallpaperTask extends Task {
    public final PictureWallpaperActivity wallpaperActivity;
    public final PictureCropView cropView;

    public SetWallpaperTask(PictureWallpaperActivity wallpaperActivity, RunningStatus status,
                            PictureCropView cropView) {
        super(status);
        this.wallpaperActivity = wallpaperActivity;
        this.cropView = cropView;
    }

    @Override
    public TaskArgs onExecute(TaskArgs arg) {
        boolean result = false;
        Bitmap croppedImage = cropView.getCroppedImage();
        // A null crop skips the wallpaper call and reports false, the same outcome as an
        // IOException from setBitmap.
        if (null != croppedImage) {
            try {
                WallpaperManager.getInstance(wallpaperActivity.getApplicationContext()).setBitmap(croppedImage);
                result = true;
            } catch (IOException ex) {
                ex.printStackTrace();
                // The error detail is logged only when PictureWallpaperActivity.DEBUG is set; the
                // stack trace is printed regardless.
                if (PictureWallpaperActivity.DEBUG) {
                    Log.e("PictureWallpaperActivity",
                            "PictureWallpaperActivity#onSetWallpaper   call WallpaperManager#setBitmap " +
                                    " exception, msg = " + ex.getMessage());
                }
            }
        }
        // Transfer result of setting wallpaper to the next task.
        arg.setArgs(new Object[]{result});
        return arg;
    }
}
