package com.baidu.searchbox.ui.window.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.OverScroller;

import com.baidu.searchbox.ui.window.animation.StackLayoutConfig;

/**
 * How far the window stack is scrolled, in cards (position 1 = the first card scrolled off by
 * one card step). A fling runs in pixels on mScroller; going back within bounds is animated.
 */
public class StackScroller {
    public final OverScroller mScroller;
    public ObjectAnimator animator;
    public final StackView stackView;
    public final StackLayoutConfig config;
    public float position;

    public StackScroller(Context context, StackView stackView, StackLayoutConfig config) {
        this.mScroller = new OverScroller(context);
        this.stackView = stackView;
        this.config = config;
    }

    public float getPosition() {
        return position;
    }

    /** Scrolls to the position at once and lays the cards out for it. */
    public void setPosition(float position) {
        this.position = position;
        stackView.refreshLayout();
    }

    public int toPixels(float position) {
        return (int) (position * stackView.layout.step);
    }

    public float toPosition(int pixels) {
        return stackView.layout.toPosition(pixels);
    }

    /** True while a fling runs. */
    public boolean isAnimating() {
        return !mScroller.isFinished();
    }

    public void cancelFling() {
        mScroller.forceFinished(true);
    }

    /** A finger is down: the stack stops going back within its bounds. */
    public void onTouchDown() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /** How far (in cards) the position lies outside the stack's bounds; 0 within them. */
    public float getOverScroll(float position) {
        if (position < stackView.layout.minBound) {
            return stackView.layout.minBound - position;
        }
        if (position > stackView.layout.maxBound) {
            return position - stackView.layout.maxBound;
        }
        return 0f;
    }

    public boolean isOutOfBounds() {
        return getOverScroll(position) > 0f;
    }

    /** Goes back within the bounds if the stack lies outside them; then the stack is idle. */
    public void settle() {
        float bounded = Math.max(stackView.layout.minBound, Math.min(stackView.layout.maxBound, position));
        if (Float.compare(bounded, position) == 0) {
            stackView.onIdle();
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofFloat(this, "position", position, bounded);
        animator.setDuration(config.scrollDuration);
        animator.setInterpolator(config.scrollInterpolator);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                stackView.onIdle();
            }
        });
        animator.start();
    }

    /** Moves on with a running fling; false when there is none. */
    public boolean computeScroll() {
        if (mScroller.computeScrollOffset()) {
            setPosition(toPosition(mScroller.getCurrY()));
            return true;
        }
        return false;
    }
}
