/*
 * A FrameLayout whose first child can be dragged vertically and dismissed once mDragEnabled is
 * set. Touch events go to a ViewDragHelper, whose DragCallback reads this view's state through the
 * package-private accessors. onLayout records the child's rest position, and onInterceptTouchEvent
 * decides when a gesture becomes a drag. computeScroll advances the release animation and calls
 * DragCloseListener.onClose when the child settles at least mCloseThreshold pixels from rest. The
 * listener also receives each raw touch while dragging and every offset change.
 */
package com.baidu.searchbox.lockscreen.contentdetail;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DragView extends FrameLayout {

    /**
     * Set by onFinishInflate and by the single-argument addView only; the other addView overloads
     * leave it as it was.
     */
    private View mChildView;
    private int mChildTop, mLastMotionX, mLastMotionY;
    private int mChildLeft;
    /**
     * True while a settle runs, so computeScroll checks for a close only once, on the frame the
     * settle ends.
     */
    private boolean mSettling;
    /**
     * Pixel distance from the rest top beyond which a release dismisses the child.
     */
    private int mCloseThreshold = 300;
    /**
     * Passed to ViewDragHelper.create, which scales its touch slop by the inverse, so 0.5 doubles
     * the slop.
     */
    private float mSensitivity = 0.5f;

    private ViewDragHelper mDragHelper;
    private DragCloseListener mCloseListener;
    /**
     * Off by default; until it is set, touches go through FrameLayout unchanged.
     */
    public boolean mDragEnabled = false;

    private void init() {
        // Every constructor builds the helper with a callback that holds this view, so the helper
        // exists before any touch arrives.
        mDragHelper = ViewDragHelper.create(this, mSensitivity, new DragCallback(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChildView = getChildAt(0);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        mChildView = child;
    }

    public DragView(Context context) {
        super(context);
        init();
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onTouch;
        if (mDragEnabled) {
            // Feeds the helper first so the drag moves before the listener sees the same event.
            mDragHelper.processTouchEvent(event);
            if (mCloseListener != null) {
                mCloseListener.dispatchTouch(event);
            }
            // Consumes every event while enabled so the helper keeps receiving the whole gesture.
            onTouch = true;
        } else {
            onTouch = super.onTouchEvent(event);
        }
        return onTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        if (!mDragEnabled) {
            intercept = super.onInterceptTouchEvent(ev);
        } else {
            final int action = ev.getAction();
            final int x = (int) ev.getX();
            final int y = (int) ev.getY();

            // Multi-touch gestures are never intercepted.
            if (ev.getPointerCount() < 2) {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // The stored DOWN point is the origin for the direction test on later MOVE
                        // events.
                        mLastMotionX = x;
                        mLastMotionY = y;
                        try {
                            // The helper must see DOWN to record the starting point it later
                            // measures slop against. A thrown index exception is logged, and the
                            // event is then not intercepted.
                            intercept = mDragHelper.shouldInterceptTouchEvent(ev);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        final int deltaX = x - mLastMotionX;
                        final int deltaY = y - mLastMotionY;
                        // Only mostly vertical moves reach the helper. For example, a move of dx
                        // 40 and dy 10 is left to the children.
                        if (Math.abs(deltaY) > Math.abs(deltaX)) {
                            try {
                                intercept = mDragHelper.shouldInterceptTouchEvent(ev);
                            } catch (ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        try {
                            intercept = mDragHelper.shouldInterceptTouchEvent(ev);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
        return intercept;
    }

    @Override
    public void computeScroll() {
        // While the helper is still moving, mark the settle as running and request another frame,
        // which calls computeScroll again.
        if (mDragHelper.continueSettling(true)) {
            mSettling = true;
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (mSettling) {
            mSettling = false;
            if (mChildView != null) {
                if (Math.abs(mChildView.getTop() - mChildTop) >= mCloseThreshold && mCloseListener != null) {
                    mCloseListener.onClose();
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Records the child's laid-out position in this view. DragCallback slides the child back to
        // these coordinates.
        if (mChildView != null) {
            mChildLeft = mChildView.getLeft();
            mChildTop = mChildView.getTop();
        }
    }

    /**
     * dispatchTouch gets every touch while drag is enabled, onOffsetChanged gets the current top
     * minus the rest top during a drag, and onClose fires once a settle ends beyond the threshold.
     */
    public interface DragCloseListener {

        public void dispatchTouch(MotionEvent event);

        public void onOffsetChanged(int offset);

        public void onClose();

    }

    public void setOnCloseListener(DragCloseListener closeListener) {
        this.mCloseListener = closeListener;
    }

    // Accessors used by DragCallback.
    View getChildView() {
        return mChildView;
    }

    int getChildTop() {
        return mChildTop;
    }

    int getCloseThreshold() {
        return mCloseThreshold;
    }

    ViewDragHelper getDragHelper() {
        return mDragHelper;
    }

    int getChildLeft() {
        return mChildLeft;
    }

    DragCloseListener getCloseListener() {
        return mCloseListener;
    }

}
