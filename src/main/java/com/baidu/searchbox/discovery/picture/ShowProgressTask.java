/*
 * Task step that makes the wallpaper activity's loading view visible and passes its arguments
 * through unchanged, so later steps receive whatever the chain was given.
 */
package com.baidu.searchbox.discovery.picture;

import android.view.View;

import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;

public class ShowProgressTask extends Task {
    public final PictureWallpaperActivity wallpaperActivity;

    public ShowProgressTask(PictureWallpaperActivity wallpaperActivity, RunningStatus status) {
        super(status);
        this.wallpaperActivity = wallpaperActivity;
    }

    @Override
    public TaskArgs onExecute(TaskArgs arg) {
        // Show the loading view.
        PictureWallpaperActivity.getLoadingView(wallpaperActivity).setVisibility(View.VISIBLE);
        return arg;
    }
}
