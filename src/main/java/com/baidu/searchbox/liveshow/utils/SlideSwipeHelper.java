/*
 * Turns a horizontal swipe into a slide-out or slide-in animation of a set of target views,
 * measured against the content view's width. onTouchEvent records the down point and, on up,
 * decides the direction. slideViews then animates the targets and toggles their visibility, asking
 * the optional SlideCallback which views to skip and telling it the new hidden state.
 * setTargetViews must be called first: with no targets a swipe changes nothing, not even
 * contentHidden.
 */
package com.baidu.searchbox.liveshow.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.TranslateAnimation;

import com.baidu.searchbox.AppContextHolder;

/**
 * 通过左右滑操作实现视图的滑入滑出动画。
 */
public class SlideSwipeHelper {

    public float downX, downY;
    /**
     * True after a right swipe hid the targets. Each direction acts only when this state allows
     * it, so repeated swipes in one direction do nothing after the first.
     */
    public boolean contentHidden;
    public View mContentView;
    public View[] targetViews;
    public SlideCallback listener;
    public int mTouchSlop;

    public SlideSwipeHelper(View contentView) {
        mTouchSlop = ViewConfiguration.get(AppContextHolder.getAppContext()).getScaledTouchSlop();
        mContentView = contentView;
    }

    public void setTargetViews(View... targetViews) {
        this.targetViews = targetViews;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                float dx = Math.abs(x - downX);
                float dy = Math.abs(y - downY);
                // The gesture must be more horizontal than vertical and longer than three touch
                // slops capped at 100 px; e.g. a slop of 24 gives min(100, 72) = 72.
                int threshold = Math.min(100, mTouchSlop * 3);
                if (dx > dy && dx > threshold) {
                    if (x - downX > 0) {//右滑
                        if (!contentHidden) {
                            // Moves from the current spot to one content-view width to the right,
                            // using the width read when the swipe ends.
                            TranslateAnimation outAnim = new TranslateAnimation(
                                    TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, mContentView.getWidth(),
                                    TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f
                            );
                            outAnim.setDuration(200);
                            slideViews(outAnim, true);
                        }
                    } else {//左滑
                        if (contentHidden) {
                            TranslateAnimation inAnim = new TranslateAnimation(
                                    TranslateAnimation.ABSOLUTE, mContentView.getWidth(), TranslateAnimation.ABSOLUTE, 0.0f,
                                    TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f);
                            inAnim.setDuration(200);
                            slideViews(inAnim, false);
                        }
                    }
                }
                break;
        }
    }

    private void slideViews(TranslateAnimation animation, boolean hide) {
        if (targetViews != null) {
            contentHidden = hide;
            for (View view : targetViews) {
                // Views that are already GONE, or that the listener skips, are neither animated
                // nor changed in visibility; the same animation object is started on every chosen
                // view.
                if (view.getVisibility() != View.GONE && (listener == null || !listener.shouldSkip(view))) {
                    view.startAnimation(animation);
                }
            }
            for (View view : targetViews) {
                if (view.getVisibility() != View.GONE && (listener == null || !listener.shouldSkip(view))) {
                    // A hidden view ends INVISIBLE rather than GONE, so it passes the GONE check
                    // above and can slide back in on the next left swipe.
                    view.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
                }
            }
            if (listener != null) {
                // Called once per accepted swipe, after all visibility changes are done.
                listener.onContentHiddenChanged(contentHidden);
            }
        }
    }

    public boolean isContentHidden() {
        return contentHidden;
    }

    public void setListener(SlideCallback listener) {
        this.listener = listener;
    }

    public interface SlideCallback {

        boolean shouldSkip(View view);

        void onContentHiddenChanged(boolean hidden);
    }

}
