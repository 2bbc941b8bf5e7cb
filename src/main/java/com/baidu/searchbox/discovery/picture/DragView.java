/*
 * Lets the single child of this FrameLayout be dragged with a ViewDragHelper, and reports a close
 * once a drag has settled far enough from the start. Interception accepts only single-finger,
 * mainly vertical moves before deferring to the helper. onTouchEvent then feeds each event to the
 * helper and the listener. computeScroll drives the settle animation and, when it ends, compares
 * the child's top with originTop (recorded in onLayout) against closeThreshold.
 */
package com.baidu.searchbox.discovery.picture;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DragView extends FrameLayout {
    /**
     * 可以拖动关闭的View。可以设置关闭阈值。上下拖动超过阈值 将触发回调
     */
    private View mChildView;

    /**
     * Created in init from a constructor, after field initializers have run, so the helper uses
     * the 0.5 sensitivity; changing dragSensitivity later has no effect on it.
     */
    private ViewDragHelper dragHelper;
    private int originLeft;
    private int originTop;

    /**
     * 关闭的阈值
     */
    private int closeThreshold = 300;

    /**
     * 手指拖动灵敏度
     */
    private float dragSensitivity = 0.5f;
    private DragListener closeListener;
    private boolean draggable = true;
    /**
     * True while continueSettling keeps returning true, so the close check in computeScroll runs
     * once, on the first frame after settling stops.
     */
    private boolean mSettling;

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
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The dragged child is the first inflated child, or the last one passed to addView(View).
        mChildView = getChildAt(0);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        mChildView = child;
    }

    private int mLastMotionX;
    private int mLastMotionY;

    private void init() {
        dragHelper = ViewDragHelper.create(this, dragSensitivity, new DragViewCallback(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true while draggable keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        boolean consume = true;
        if (draggable) {
            dragHelper.processTouchEvent(event);
            if (closeListener != null) {
                closeListener.onTouch(event);
            }
        } else {
            consume = super.onTouchEvent(event);
        }
        return consume;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = false;
        if (!draggable) {
            intercept = super.onInterceptTouchEvent(event);
        } else {
            int action = event.getAction();
            int x = (int) event.getX();
            int y = (int) event.getY();
            //if more than one finger touched screen, these steps do not belong to drag step.
            if (event.getPointerCount() < 2) {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mLastMotionX = x;
                        mLastMotionY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: a move of x 10, y 30 breaks out to the helper, while x 30, y 10
                        // returns false at once so horizontal gestures reach the child.
                        final int xDiff = Math.abs(x - mLastMotionX);
                        final int yDiff = Math.abs(y - mLastMotionY);
                        // only a mainly vertical move may start a drag
                        if (yDiff > xDiff) {
                            break;
                        }
                        return intercept;
                    default:
                        break;
                }
                // If the helper throws this exception, it is printed and the event is not
                // intercepted.
                try {
                    intercept = dragHelper.shouldInterceptTouchEvent(event);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }
        return intercept;
    }


    @Override
    public void computeScroll() {
        // Each settling frame posts another animation frame, which calls computeScroll again until
        // the helper reports it is done.
        if (dragHelper.continueSettling(true)) {
            mSettling = true;
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (mSettling) {
            mSettling = false;
            // 判断是否应该关闭
            if (mChildView != null) {
                int currentTop = mChildView.getTop();
                // Example: with originTop 0 and the child settled at top 350, the gap 350 reaches
                // the 300 threshold and onClose fires; at 250 nothing happens.
                if (Math.abs(currentTop - originTop) >= closeThreshold && closeListener != null) {
                    // 关闭
                    closeListener.onClose();
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed on every layout pass from this view's own position in its parent.
        originLeft = getLeft();
        originTop = getTop();
    }

    public void setOnCloseListener(DragListener listener) {
        closeListener = listener;
    }

    public void disableDrag() {
        // While disabled, touch handling and interception fall back to FrameLayout's defaults.
        draggable = false;
    }

    public void enableDrag() {
        draggable = true;
    }

    public interface DragListener {
        /**
         * 当拖拽关闭
         */
        void onClose();

        void onPositionChanged(int top);

        void onTouch(MotionEvent ev);
    }

    /**
     * Empty implementations, so a listener overrides only the callbacks it needs.
     */
    public static class DragViewListenerAdapter implements DragListener {
        @Override
        public void onClose() {
        }

        @Override
        public void onPositionChanged(int top) {
        }

        @Override
        public void onTouch(MotionEvent ev) {
        }
    }

    // Accessors used by the listeners and runnables of this package.
    public static View getChildView(DragView owner) {
        return owner.mChildView;
    }

    public static int getOriginTop(DragView owner) {
        return owner.originTop;
    }

    public static int getCloseThreshold(DragView owner) {
        return owner.closeThreshold;
    }

    public static ViewDragHelper getDragHelper(DragView owner) {
        return owner.dragHelper;
    }

    public static int getOriginLeft(DragView owner) {
        return owner.originLeft;
    }

    public static DragListener getCloseListener(DragView owner) {
        return owner.closeListener;
    }

    public static boolean isDraggable(DragView owner) {
        return owner.draggable;
    }
}
