/*
 * Lets a listener-approved downward drag move every child with the finger, then animates the
 * children either down to the full height or back to zero, reporting each stage to the callback.
 * onInterceptTouchEvent claims the gesture the first time the listener accepts an event and fixes
 * the reference Y; onTouchEvent then turns raw Y movement into an offset. setOffset translates the
 * children and reports the pulled fraction. release picks the outcome from the current offset and
 * the height. dispatchDraw paints a short shadow along the moved content's top edge.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Root of the comment detail and comment list popups: when its listener takes a downward drag,
 * the content follows the finger, and a release past a quarter of the height closes the popup
 * (onPullComplete); a shorter drag springs back (onPullCancel).
 */
public class BDCommentDetailPullBackLayout extends FrameLayout {

    /**
     * Hears the pull-back gesture.
     */
    public interface PullBackCallback {
        void onPullStart();

        void onPull(float percent);

        void onPullCancel();

        void onPullComplete();
    }

    /**
     * Decides from each touch whether the layout takes the gesture.
     */
    public interface PullBackListener {
        boolean onInterceptTouch(MotionEvent event);
    }

    /**
     * Length in milliseconds of the release animation, used for both the close and the
     * spring-back.
     */
    private static final long ANIM_DURATION = 200L;

    private PullBackCallback mCallback;
    private PullBackListener mListener;
    /**
     * True from the first event the listener accepts until the release animation ends; while it is
     * set, onTouchEvent consumes every event.
     */
    private boolean mPullingBack;
    /**
     * Raw Y that corresponds to a zero offset, so the current raw Y minus this value is the
     * offset.
     */
    private float mDownY;
    /**
     * Current downward translation of the children in pixels, also read by release and
     * dispatchDraw.
     */
    private float mOffset;
    private boolean mHasTopShadow = true;
    /**
     * Gradient from a translucent black at the bottom to fully transparent at the top, drawn just
     * above the content's moved top edge.
     */
    private final GradientDrawable mTopShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
            new int[]{0x33000000, 0x00000000});

    public BDCommentDetailPullBackLayout(Context context) {
        super(context);
    }

    public BDCommentDetailPullBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(PullBackCallback callback) {
        mCallback = callback;
    }

    public void setInterceptCallback(PullBackListener listener) {
        mListener = listener;
    }

    /**
     * invalidate makes the change show at once, since the shadow is painted only in dispatchDraw.
     */
    public void sethasTopShadow(boolean hasTopShadow) {
        mHasTopShadow = hasTopShadow;
        invalidate();
    }

    public boolean isPullingBack() {
        return mPullingBack;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getRawY();
        }
        if (mListener != null && mListener.onInterceptTouch(ev)) {
            if (!mPullingBack) {
                mPullingBack = true;
                // Subtracting the current offset lets a pull continue from where the content
                // already is: with mOffset 100 and raw Y 500, mDownY becomes 400, so a move to raw
                // Y 510 gives an offset of 110.
                mDownY = ev.getRawY() - mOffset;
                if (mCallback != null) {
                    mCallback.onPullStart();
                }
            }
            // Returning true takes this gesture from the children, so its later events reach
            // onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an accepted pull, the event is handled as a plain FrameLayout would handle it.
        if (!mPullingBack) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Clamped at zero, so dragging above the start point never moves the content
                // upward.
                setOffset(Math.max(0f, event.getRawY() - mDownY));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is treated like a lift, so an interrupted gesture still ends in a close
                // or a spring-back instead of leaving the content offset.
                release();
                break;
            default:
                break;
        }
        return true;
    }

    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is translated rather than the layout itself, so this view's bounds stay
            // in place while the content moves.
            getChildAt(i).setTranslationY(offset);
        }
        invalidate();
        // The height check avoids dividing by zero before layout. The fraction is capped at 1: an
        // offset of 300 on a height of 1200 reports 0.25, and an offset of 1500 reports 1.
        if (mCallback != null && getHeight() > 0) {
            mCallback.onPull(Math.min(1f, offset / getHeight()));
        }
    }

    private void release() {
        // The offset must be strictly over a quarter of the height: on a height of 1200, 301
        // closes and 300 springs back. A view with height 0 always springs back.
        final boolean complete = getHeight() > 0 && mOffset > getHeight() / 4f;
        // Each animated frame goes through setOffset, so the children and onPull follow the
        // animation just as they follow the finger.
        ValueAnimator animator = ValueAnimator.ofFloat(mOffset, complete ? getHeight() : 0f);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is cleared only when the animation ends, so touches during the
                // animation are still consumed by onTouchEvent.
                mPullingBack = false;
                if (mCallback != null) {
                    if (complete) {
                        mCallback.onPullComplete();
                    } else {
                        mCallback.onPullCancel();
                    }
                }
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children and only while the content is moved, so the shadow lies over
        // the strip their new top edge uncovers.
        if (mHasTopShadow && mOffset > 0) {
            int top = (int) mOffset;
            // An 8-pixel band ending at the content's top edge, clipped at the view's top when the
            // offset is under 8.
            mTopShadow.setBounds(0, Math.max(0, top - 8), getWidth(), top);
            mTopShadow.draw(canvas);
        }
    }
}
