/*
 * Routes touch input on a vertical stack of cards to one of two gestures: a single-card drag
 * handled by CardDragHelper, or vertical scrolling of the whole stack through StackScroller.
 * onInterceptTouchEvent asks the drag helper first, and onTouchEvent keeps forwarding to it while
 * it holds the gesture. Otherwise finger y is turned into a stack position with
 * stackView.layout.toPosition, and the scroller is moved by the change in position, damped while
 * over-scrolled. On ACTION_UP a fast enough release flings the scroller's mScroller, and an
 * out-of-bounds release settles it instead. The drag callbacks turn card touch off while a card is
 * captured and remove the card when the drag is released.
 */
package com.baidu.searchbox.ui.window.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.baidu.searchbox.ui.window.animation.StackLayoutConfig;
import com.baidu.titan.runtime.Interceptable;

public class StackViewTouchHandler implements CardDragHelper.DragCallback {
    public static Interceptable $ic;
    /**
     * Pointer id being followed, or -1 when none; ACTION_MOVE does nothing while it is -1.
     */
    public int mActivePointerId;
    public StackView stackView;
    public StackScroller stackScroller;
    public StackLayoutConfig config;
    public int mLastMotionY;
    /**
     * Last finger y in stack-position units; each move's scroll delta is this value minus the new
     * position.
     */
    public float lastDragPosition;

    public boolean isBeingDragged;

    /**
     * Set on every intercept call; onTouchEvent forwards to the drag helper only while it is true.
     */
    public boolean isDragIntercepted;

    public int touchSlop;

    public int mMinimumVelocity;

    public int mMaximumVelocity;

    public VelocityTracker mVelocityTracker;

    /**
     * Finger y at ACTION_DOWN; touch slop is measured from here, not from the previous move.
     */
    public int initialMotionY;

    public CardDragHelper dragHelper;


    public StackViewTouchHandler(Context context, StackView stackView, StackLayoutConfig config, StackScroller stackScroller) {
        mActivePointerId = -1;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        int pagingTouchSlop = configuration.getScaledPagingTouchSlop();
        this.stackView = stackView;
        this.stackScroller = stackScroller;
        this.config = config;
        float density = context.getResources().getDisplayMetrics().density;
        // The drag helper gets the paging touch slop rather than touchSlop, so card drags and
        // stack scrolling use separate thresholds.
        dragHelper = new CardDragHelper(0, this, density, pagingTouchSlop, this.config);
    }

    private void initOrResetVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
    }

    private void initVelocityTrackerIfNotExists() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }


    /**
     * Walks children from last to first, so the card drawn on top wins where cards overlap;
     * returns null when no visible card contains the point.
     */
    private StackViewCard findChildAt(int x, int y) {
        for (int i = stackView.getChildCount() - 1; i >= 0; i--) {
            StackViewCard child = (StackViewCard) stackView.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && stackView.containsPoint(x, y, child)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Velocity samples use the scroller's pixel position as y rather than finger y, so fling speed
     * follows how the stack actually moved, damping included.
     */
    private MotionEvent obtainLocalEvent(MotionEvent ev) {
        MotionEvent event = MotionEvent.obtainNoHistory(ev);
        event.setLocation(0, stackScroller.toPixels(stackScroller.getPosition()));
        return event;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (stackView.getChildCount() <= 0) {
            return false;
        }
        // A drag claimed by the helper takes the whole gesture, and stack scrolling is skipped.
        isDragIntercepted = dragHelper.onInterceptTouchEvent(ev);
        if (isDragIntercepted) {
            return true;
        }
        // Read before the switch, so an event that arrives during a running animation is still
        // intercepted even if ACTION_UP calls settle().
        boolean settling = stackScroller.isAnimating() || (stackScroller.animator != null && stackScroller.animator.isRunning());
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if (mActivePointerId != -1) {
                    int pointerIndex = ev.findPointerIndex(mActivePointerId);
                    int y = (int) ev.getY(pointerIndex);
                    int yDiff = Math.abs(y - initialMotionY);
                    // Once the finger passes the slop, the parent is told to stop intercepting so
                    // it cannot take the vertical gesture.
                    if (yDiff > touchSlop) {
                        isBeingDragged = true;
                        initVelocityTrackerIfNotExists();
                        mVelocityTracker.addMovement(obtainLocalEvent(ev));
                        ViewParent parent = stackView.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    mLastMotionY = y;
                    lastDragPosition = stackView.layout.toPosition(mLastMotionY);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                initialMotionY = (int) ev.getY();
                mLastMotionY = initialMotionY;
                mActivePointerId = ev.getPointerId(0);
                stackScroller.cancelFling();
                stackScroller.onTouchDown();
                initOrResetVelocityTracker();
                mVelocityTracker.addMovement(obtainLocalEvent(ev));
                // A touch-down while the scroller is still animating counts as a drag at once, so
                // the next move scrolls without waiting for slop.
                isBeingDragged = stackScroller.isAnimating();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stackScroller.settle();
                isBeingDragged = false;
                mActivePointerId = -1;
                recycleVelocityTracker();
                break;
        }
        return settling || isBeingDragged;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (stackView.getChildCount() <= 0) {
            return false;
        }
        // When the helper does not consume the event, it falls through to the scroll handling
        // below.
        if (isDragIntercepted && dragHelper.onTouchEvent(ev)) {
            return true;
        }

        initVelocityTrackerIfNotExists();

        int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = (int) ev.getY();
                mLastMotionY = initialMotionY;
                // Seeds lastDragPosition so the first move computes its delta from the down point.
                lastDragPosition = stackView.layout.toPosition(mLastMotionY);
                mActivePointerId = ev.getPointerId(0);

                stackScroller.cancelFling();

                stackScroller.onTouchDown();

                initOrResetVelocityTracker();
                mVelocityTracker.addMovement(obtainLocalEvent(ev));

                ViewParent parent = stackView.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mActivePointerId == -1)
                    break;
                int pointerIndex = ev.findPointerIndex(mActivePointerId);
                int y = (int) ev.getY(pointerIndex);
                int yDiffInitial = Math.abs(y - initialMotionY);
                float position = stackView.layout.toPosition(y);

                // The delta is in stack-position units, not pixels, and goes straight into
                // stackScroller.setPosition.
                float dp = lastDragPosition - position;
                if (!isBeingDragged && yDiffInitial > touchSlop) {
                    isBeingDragged = true;
                    initOrResetVelocityTracker();
                    mVelocityTracker.addMovement(obtainLocalEvent(ev));

                    parent = stackView.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (isBeingDragged) {
                    float currentPoint = stackScroller.getPosition();
                    float difference = stackScroller.getOverScroll(currentPoint + dp);
                    // Damp the movement while over-scrolled.
                    if (Float.compare(difference, 0) != 0) {
                        float bound = config.overScrollDistance;
                        // Scales the step by how far past the bound the target lies. With
                        // overScrollDistance 100 and a difference of 25, dp keeps 75 percent; at a
                        // difference of 100 or more the factor is 0 and the stack stops moving.
                        dp = dp * (1.0f - Math.min(bound, difference) / bound);
                    }
                    stackScroller.setPosition(dp + currentPoint);

                    // While out of bounds the tracker is cleared on every move, so a release there
                    // has near-zero velocity and takes the settle branch, not a fling.
                    if (stackScroller.isOutOfBounds()) {
                        mVelocityTracker.clear();
                    } else {
                        mVelocityTracker.addMovement(obtainLocalEvent(ev));
                    }
                }
                mLastMotionY = y;
                lastDragPosition = stackView.layout.toPosition(mLastMotionY);
                break;
            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = mVelocityTracker;
                // Units of 1000 give pixels per second, capped at mMaximumVelocity.
                velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int initialVelocity = (int) velocityTracker.getYVelocity(mActivePointerId);
                if (isBeingDragged && Math.abs(initialVelocity) > mMinimumVelocity) {
                    // Duration grows with speed up to 150 ms; a release at half the maximum
                    // velocity gives 75 ms. The fling is clamped to the layout's minBound and
                    // maxBound converted to pixels.
                    int duration = (int) (150.0f * Math.min(1, Math.abs((float) initialVelocity / mMaximumVelocity)));
                    stackScroller.mScroller.fling(0, stackScroller
                                    .toPixels(stackScroller.getPosition()),
                            0, initialVelocity,
                            0, 0, stackScroller.toPixels(stackView.layout.minBound), stackScroller.toPixels(stackView.layout.maxBound),
                            0, duration);
                    // Requests a redraw so the stack picks up the new fling.
                    stackView.invalidate();
                } else if (stackScroller.isOutOfBounds()) {
                    stackScroller.settle();
                }
                mActivePointerId = -1;
                isBeingDragged = false;

                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel never flings; it only pulls an over-scrolled stack back into bounds.
                if (stackScroller.isOutOfBounds())
                    stackScroller.settle();
                mActivePointerId = -1;
                isBeingDragged = false;

                recycleVelocityTracker();
                break;
            // A new finger becomes the active pointer, and lastDragPosition is reset to it so the
            // next delta does not jump.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                final int id = ev.getPointerId(index);
                mLastMotionY = (int) ev.getY(index);
                mActivePointerId = id;
                lastDragPosition = stackView.layout.toPosition(mLastMotionY);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndexUp = ev.getActionIndex();
                int pointerId = ev.getPointerId(pointerIndexUp);
                if (pointerId == mActivePointerId) {
                    // When the active finger lifts, the other of the first two pointers takes
                    // over, and velocity is cleared so the switch does not register as a spike.
                    final int newPointerIndex = pointerIndexUp == 0 ? 1 : 0;
                    mActivePointerId = ev.getPointerId(newPointerIndex);
                    mLastMotionY = (int) ev.getY(newPointerIndex);
                    lastDragPosition = stackView.layout.toPosition(mLastMotionY);
                    mVelocityTracker.clear();
                }
        }

        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public View findTouchedView(MotionEvent event) {
        // Used by the drag helper to pick the card under the touch point.
        return findChildAt((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean isDraggable(View view) {
        // Every card may be dragged.
        return true;
    }

    @Override
    public void onDragCaptured(View view) {
        StackViewCard card = (StackViewCard) view;
        // Card touch is switched off while the helper drives it, and the parent is told not to
        // intercept.
        card.setTouchEnabled(false);
        ViewParent parent = stackView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public void onViewDragged(View view, float translation) {
    }

    @Override
    public void onDragReleased(View view) {
        StackViewCard card = (StackViewCard) view;
        card.setTouchEnabled(true);
        // A released drag removes the card; touch is re-enabled on it first.
        stackView.removeCard(card);
    }

    @Override
    public void onViewRestored(View view) {
        StackViewCard card = (StackViewCard) view;
        // A card that returns to its place becomes touchable again.
        card.setTouchEnabled(true);
    }

    @Override
    public void onReleaseNotDismissed(View view) {

    }

    public CardDragHelper getDragHelper() {
        return dragHelper;
    }
}
