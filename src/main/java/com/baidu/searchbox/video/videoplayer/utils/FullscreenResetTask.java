/*
 * Runnable that clears the held activity's fullscreen window flag and takes its window out of
 * immersive mode; ScreenHelper posts it to the main thread after an orientation request.
 */
package com.baidu.searchbox.video.videoplayer.utils;

import android.app.Activity;
import android.view.WindowManager;

public final class FullscreenResetTask implements Runnable {

    public final Activity activity;

    public FullscreenResetTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        PlayerUtils.setImmersive(PlayerUtils.getActivityWindow(activity), false);
    }
}
