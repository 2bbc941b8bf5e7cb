/*
 * Tracks touch state in a public flag: a touch down sets it and an up or cancel clears it, each
 * time requesting a redraw, then hands the event to View's normal handling.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A clickable view that tracks whether it is currently being pressed.
 */
public class PressStateView extends View {
    public boolean pressed = false;

    public PressStateView(Context context) {
        this(context, null);
    }

    public PressStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Being clickable makes View's touch handling consume the down event, so the later up or
        // cancel still arrives and clears the flag.
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            // Cancel clears the flag as well, so a gesture taken over by a parent doesn't leave it
            // stuck true.
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                invalidate();
                break;
            default:
                break;
        }
        // Calling the base handler keeps click handling working.
        return super.onTouchEvent(event);
    }
}
