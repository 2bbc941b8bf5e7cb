/*
 * Container whose child can be dragged through a ViewDragHelper built with MiniDetailDragCallback.
 * Close detection runs after the helper settles: computeScroll measures how far the child's top
 * ended from mOriginalTop, which onLayout records. onInterceptTouchEvent keeps single-finger
 * gestures that are mostly vertical away from the helper. Once intercepted, onTouchEvent feeds
 * every event to the helper and to the listener. Setting mDragEnabled to false hands both touch
 * paths back to plain FrameLayout behaviour.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 横划关闭父View，同时点赞手势消息转发
 */
public class DragView extends FrameLayout {

    /**
     * Distance in pixels between the settled child's top and mOriginalTop at or beyond which
     * onClose fires, in either direction.
     */
    public int mCloseThreshold = 300;
    /**
     * ViewDragHelper divides its touch slop by this value, so 0.5 doubles the distance a finger
     * must move before a drag starts.
     */
    private float mSensitivity = 0.5f;

    public ViewDragHelper mDragHelper;
    public View mChildView;
    public int mOriginalLeft;
    public int mOriginalTop;
    /**
     * Stays true for as long as continueSettling reports motion, so the close check in
     * computeScroll runs once per settle.
     */
    private boolean mSettling;

    /**
     * mDownX and mLastMotionY are written only on ACTION_DOWN, so each move is measured from the
     * gesture's start point.
     */
    private int mDownX;
    private int mLastMotionY;

    public DragViewListener mCloseListener;

    public boolean mDragEnabled = true;

    public DragView(Context context) {
        super(context);
        init();
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child inflated from XML becomes the drag target.
        mChildView = getChildAt(0); // 获取子View
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // Only this single-argument overload updates mChildView; the last view added this way
        // replaces any earlier target.
        mChildView = child;
    }

    private void init() {
        // Called from every constructor after field initializers have run, so mSensitivity is
        // already 0.5 here.
        mDragHelper = ViewDragHelper.create(this, mSensitivity, new MiniDetailDragCallback(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isConsumed;
        if (mDragEnabled) {
            mDragHelper.processTouchEvent(event);
            if (mCloseListener != null) {
                mCloseListener.onDragEvent(event);
            }
            // The gesture is claimed whenever dragging is enabled, so the rest of its events keep
            // arriving at the helper and the listener.
            isConsumed = true;
        } else {
            isConsumed = super.onTouchEvent(event);
        }
        return isConsumed;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean shouldIntercept = false;
        if (!mDragEnabled) {
            shouldIntercept = super.onInterceptTouchEvent(ev);
            return shouldIntercept;
        } else {
            int action = ev.getAction();

            int x = (int) ev.getX();
            int y = (int) ev.getY();
            // Gestures with two or more fingers are never intercepted.
            if (ev.getPointerCount() >= 2) {
                return shouldIntercept;
            }
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    mDownX = x;
                    mLastMotionY = y;
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    // Example: a move 30px right and 40px down from the down point gives yDiff 40
                    // > xDiff 30, so it is not intercepted; a tie goes on to the helper.
                    final int yDiff = Math.abs(y - mLastMotionY);
                    final int xDiff = Math.abs(x - mDownX);

                    if (yDiff > xDiff) {
                        return shouldIntercept;
                    }
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    break;
                }
            }
            try {
                // An ArrayIndexOutOfBoundsException from the helper is printed and the event is
                // not intercepted.
                shouldIntercept = mDragHelper.shouldInterceptTouchEvent(ev);
            } catch (
                    ArrayIndexOutOfBoundsException e)
            {
                e.printStackTrace();
            }
            return shouldIntercept;
        }
    }

    @Override
    public void computeScroll() {
        // While the helper is still settling, redraw on the next frame. The close check runs once
        // when it has stopped.
        if (mDragHelper.continueSettling(true)) {
            mSettling = true;
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (mSettling && mChildView != null) {
            mSettling = false;
            // Uses the absolute difference, so ending the settle far enough above or below the
            // recorded top both trigger onClose.
            if (Math.abs(mChildView.getTop() - mOriginalTop) >= mCloseThreshold) {
                if (mCloseListener != null) {
                    mCloseListener.onClose();
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Refreshed on every layout pass.
        mOriginalLeft = getLeft();
        mOriginalTop = getTop();
    }

    /**
     * 设置关闭监听
     */
    public void setOnCloseListener(DragViewListener listener) {
        this.mCloseListener = listener;
    }

    public void disableDrag() {
        this.mDragEnabled = false;
    }

    /**
     * In this class onClose comes from computeScroll and onDragEvent from onTouchEvent.
     */
    public interface DragViewListener {
        void onClose();

        void onStateChanged(int state);

        void onDragEvent(MotionEvent event);
    }

    /**
     * No-op implementation, so callers override only the callbacks they need.
     */
    public static class DragViewListenerAdapter implements DragViewListener {
        @Override
        public void onClose() {
        }

        @Override
        public void onStateChanged(int state) {
        }

        @Override
        public void onDragEvent(MotionEvent event) {
        }
    }
}
