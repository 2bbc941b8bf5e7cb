/*
 * Single-pointer move events are refused for interception when sliding is switched off or the
 * interceptor declines; other single-pointer actions go to the base class. Multi-pointer events
 * are never intercepted. Each constructor applies a slide region factor of 1.0.
 */
package com.baidu.searchbox.home.feed;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.searchbox.widget.SlideInterceptor;
import com.baidu.searchbox.widget.SlidingPaneLayout;

/**
 * A SlidingPaneLayout whose sliding can be switched off and whose slide
 * region factor is set on creation.
 */
public class CustomSlidingPanelayout extends SlidingPaneLayout {

    /**
     * Read only on move events, so a change made mid-gesture applies from the next move.
     */
    private boolean canSlidable = true;
    private double slideRegionFactor = 1.0f;
    private SlideInterceptor slideInterceptor;

    public CustomSlidingPanelayout(Context context) {
        super(context);
        configureSliding();
    }

    public CustomSlidingPanelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSliding();
    }

    public CustomSlidingPanelayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configureSliding();
    }

    public void setCanSlidable(boolean canSlideable) {
        canSlidable = canSlideable;
    }

    /**
     * Asked on each move event whether the layout may slide now; null lets it slide.
     */
    public void setSlideInterceptor(SlideInterceptor interceptor) {
        slideInterceptor = interceptor;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With two or more pointers the method returns false without calling super, so multi-touch
        // gestures reach the children.
        if (ev.getPointerCount() <= 1) {
            switch (MotionEventCompat.getActionMasked(ev)) {
                case MotionEvent.ACTION_MOVE:
                    // Only moves are checked; down and up events still reach super, so its gesture
                    // tracking keeps seeing them.
                    if (!canSlidable || (slideInterceptor != null && !slideInterceptor.isSlidable())) {
                        return false;
                    }
                    break;
                default:
                    break;
            }
            return super.onInterceptTouchEvent(ev);
        }

        return false;
    }

    /**
     * Runs after this class's field initializers, so slideRegionFactor is already 1.0 here.
     */
    protected void configureSliding() {
        setCanSlideRegionFactor(slideRegionFactor);
    }

}
