/*
 * Handles a fling on the overlay owned by a MiniVideoTouchListener. It marks the guide as shown,
 * logs a floating left-glide event and removes the overlay container from the activity's root
 * view.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.searchbox.video.play.VideoPlayConfig;

public class MiniVideoFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final MiniVideoTouchListener owner;

    public MiniVideoFlingListener(MiniVideoTouchListener owner2) {
        this.owner = owner2;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        VideoPlayConfig.markGuideShown();
        MiniVideoStatistics.logFloatingLeftGlide(MiniVideoDetailNaActivity.getVideoId(this.owner.activity), MiniVideoDetailNaActivity.getVid(this.owner.activity), this.owner.activity.getSourceParam());
        MiniVideoDetailNaActivity.getRootContainer(this.owner.activity).removeView(this.owner.container);
        // Returning true makes the detector report the event as consumed, so the touch listener
        // skips its own removal on ACTION_UP.
        return true;
    }
}
