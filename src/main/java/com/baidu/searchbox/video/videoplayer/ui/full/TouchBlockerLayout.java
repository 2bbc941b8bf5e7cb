/*
 * A FrameLayout with a black background whose touch overrides call straight through to
 * FrameLayout, so touches are dispatched and handled exactly as in a plain FrameLayout.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.searchbox.video.videoplayer.control.VideoControl;

public class TouchBlockerLayout extends FrameLayout {

    public TouchBlockerLayout(Context context, VideoControl videoControl) {
        super(context);
        this.setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

}
