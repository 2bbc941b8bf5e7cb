/*
 * Consumes every touch on an overlay container of the mini video detail screen, passing events
 * first to a GestureDetector driven by a MiniVideoFlingListener. When the detector does not
 * consume a finger-up event, the guide is marked as shown and the container is removed from the
 * activity's root container.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.video.play.VideoPlayConfig;

public class MiniVideoTouchListener implements View.OnTouchListener {
    public final MiniVideoDetailNaActivity activity;
    public final FrameLayout container;
    public GestureDetector gestureDetector;
    public GestureDetector.SimpleOnGestureListener gestureListener;

    public MiniVideoTouchListener(MiniVideoDetailNaActivity activity2, FrameLayout container2) {
        this.activity = activity2;
        this.container = container2;
        this.gestureListener = new MiniVideoFlingListener(this);
        this.gestureDetector = new GestureDetector(activity2, this.gestureListener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!this.gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            VideoPlayConfig.markGuideShown();
            MiniVideoDetailNaActivity.getRootContainer(this.activity).removeView(this.container);
        }
        // Returning true keeps the rest of each gesture coming to this listener, including ones
        // the detector ignores.
        return true;
    }
}
