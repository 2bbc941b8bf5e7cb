/*
 * Final task step of setting a wallpaper. It hides the loading view, reads the outcome stored by
 * SetWallpaperTask, shows a success or failure toast, and finishes the activity.
 */
package com.baidu.searchbox.discovery.picture;

import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.android.ext.widget.toast.ToastBuilder;

public class WallpaperResultTask extends Task {
    public final PictureWallpaperActivity wallpaperActivity;

    public WallpaperResultTask(PictureWallpaperActivity wallpaperActivity, RunningStatus status) {
        super(status);
        this.wallpaperActivity = wallpaperActivity;
    }

    @Override
    public TaskArgs onExecute(TaskArgs arg) {
        // Hide the loading view.
        PictureWallpaperActivity.getLoadingView(wallpaperActivity).setVisibility(View.INVISIBLE);
        // Get result of setting wallpaper.
        boolean result = false;
        Object[] arr = arg.getArgs();
        // A null array or a first element that is not a Boolean counts as failure and shows the
        // failure toast; the activity finishes in either case.
        if (null != arr && arr[0] instanceof Boolean) {
            result = (Boolean) arr[0];
        }
        int id = result ? R.string.picture_set_wallpaper_succeed : R.string.picture_set_wallpaper_fail;
        ToastBuilder.makeText(
                wallpaperActivity.getApplicationContext(),
                id
        ).setDuration(2).showToast();
        wallpaperActivity.finish();
        return arg;
    }
}
