/*
 * Moves a LongPullToRefreshView's target on each animator frame, toward a position that runs from
 * startOffset down to startOffset minus scrollRange as the animated value goes from 0 to 1.
 */
package com.baidu.searchbox.feed.widget.feedflow;

import android.animation.ValueAnimator;
import android.util.Log;

import com.baidu.searchbox.feed.FeedState;

public class LongPullUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final LongPullToRefreshView longPullView;
    public final float startOffset;
    public final float scrollRange;

    public LongPullUpdateListener(LongPullToRefreshView longPullView, float startOffset,
                           float scrollRange) {
        this.longPullView = longPullView;
        this.startOffset = startOffset;
        this.scrollRange = scrollRange;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float offset = startOffset;
        float percent = (Float)animator.getAnimatedValue();
        // Delta is the gap between the wanted position and the current targetOffset, truncated
        // toward zero; for example, start 200, range 200, value 0.5 and target 150 give 200 − 100
        // − 150 = −50.
        int delta = (int)(offset - percent * scrollRange - longPullView.targetOffset);
        if (FeedState.GLOBAL_DEBUG) {
            Log.d("LoadingView", "delta = " + delta);
        }
        longPullView.moveTargetTo(delta);
    }
}
