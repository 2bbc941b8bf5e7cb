/*
 * Sets fullscreen window flags on the controller's activity; the player callback posts it with a
 * 300 ms delay after a half-mode end event.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.WindowManager;

public class FullscreenFlagsRunnable implements Runnable {

    public final ShortVideoController.PlayerCallbackImpl playerCallback;

    public FullscreenFlagsRunnable(ShortVideoController.PlayerCallbackImpl playerCallback) {
        this.playerCallback = playerCallback;
    }

    @Override
    public void run() {
        // The activity is held only weakly and may be gone by the time this runs; then no flags
        // change.
        if (playerCallback.controller.activityRef != null && playerCallback.controller.activityRef.get() != null) {
            playerCallback.controller.activityRef.get().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            playerCallback.controller.activityRef.get().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            playerCallback.controller.activityRef.get().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }
}
