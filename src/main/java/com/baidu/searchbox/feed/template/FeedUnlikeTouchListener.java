package com.baidu.searchbox.feed.template;

import android.view.MotionEvent;
import android.view.View;

/**
 * Widens the touch area of the unlike button by feed_template_m4 below it and to its left.
 */
public final class FeedUnlikeTouchListener implements View.OnTouchListener {

    /**
     * All of the logic lives in FeedUnlikeTouchHelper, so the listener keeps no state.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return FeedUnlikeTouchHelper.handleUnlikeTouch(view, event);
    }
}
