/*
 * Implements a pull-to-refresh container that measures and lays out a required child with id
 * refreshable_view (the target) over a LoadingView it creates itself, shifting the target down by
 * targetOffset. Touch handling starts a drag only when the target cannot scroll up. Each move then
 * goes through moveSpinner into moveTarget, which shifts the target and the LoadingView together.
 * On release, the reset distance is picked from the LoadingView state. The LoadingView calls back
 * through onStateChange, onRefreshResultReady and onScrollChanged, and callers end a cycle with
 * finishLoading, showRefreshResult, reset or resetHeader, each of which sets a state before
 * animateToReset reads it.
 */
package com.baidu.searchbox.feed.widget.feedflow;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.performance.SpeedStats;

public class LongPullToRefreshView extends ViewGroup implements HomeHeaderRefreshResultContainer.ResultListener,
        LoadingView.StateChangeListener {

    /**
     * Drag distance is divided by this before clamping, so a 30 px finger move asks for 20 px of
     * travel.
     */
    private static final float DECELERATE_INTERPOLATION_FACTOR = 1.5f;

    /**
     * Pixels the target sits below the top padding; moveTarget keeps it from going negative, and
     * onLayout reapplies it so a relayout keeps the pulled position.
     */
    public int targetOffset = 0;

    private static final float CUSTOM_RESET_ANIM_DURATION_MILLIS = 300;

    public View headerView;

    public float minFlingVelocity;

    public VelocityTracker mVelocityTracker;

    public int mTouchSlop;

    /**
     * The child with id refreshable_view, looked up lazily and cached by ensureTarget.
     */
    public View mTarget;

    public float initialDownY;

    public float mLastMotionY;

    public boolean mIsBeingDragged;

    public LoadingView loadingView;

    public Object refreshSource;

    public ValueAnimator resetAnimator;

    public OnRefreshListener refreshListener;

    public OnDispatchTouchEventListener dispatchTouchEventListener;

    public Object getRefreshSource() {
        return refreshSource;
    }

    public void setRefreshSource(Object refreshSource) {
        this.refreshSource = refreshSource;
    }

    public void onRefreshResultReady(int offset) {
        // A result is shown only while the LoadingView is in state 3, the same state that fires
        // onRefresh; in any other state the offset is dropped.
        if (loadingView.getState() == 3) {
            showRefreshResult(offset);
        }
    }

    public void finishLoading(boolean success, int errno) {
        int state = loadingView.getState();
        // Once state 9 or 11 is set, repeated calls are ignored, so the reset animation is not
        // restarted.
        if (state == 9 ||
                state == 11) {
            return;
        }
        // The state must be set before animateToReset, because getResetOffset reads it to choose
        // how far to move back.
        loadingView.setState(11);
        animateToReset(true);
    }

    @Override
    public void onStateChange(int state) {
        if (state == 3 && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public void onShowStateChanged(boolean show) {
    }

    @Override
    public void onScrollChanged(int top) {
        // Size changes move the target only in state 8, which showRefreshResult sets; top is
        // applied by moveTargetTo as a relative delta, not an absolute position.
        if (loadingView.getState() == 8) {
            if (FeedState.GLOBAL_DEBUG) {
                Log.d("LongPullToRefreshView", "onRefreshResultSizeChanging height = " + top);
            }
            moveTargetTo(top);
        }
    }

    public LongPullToRefreshView(Context context) {
        super(context);
        init();
    }

    public LongPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LongPullToRefreshView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        init();
    }

    /**
     * Every constructor ends here; the LoadingView is added before any inflated children, so it is
     * child 0 and drawn beneath them.
     */
    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        loadingView = new LoadingView(getContext());
        addView(loadingView);
        loadingView.setOnStateChangeListener(this);
        loadingView.setHeaderRefreshResultSizeChangedListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Throws before any child is measured if no refreshable_view child exists.
        ensureTarget();

        // Every child, whether the target, the LoadingView or the header, gets exactly the padded
        // size of this view.
        int width = MeasureSpec.makeMeasureSpec(
                getMeasuredWidth() - getPaddingRight() - getPaddingLeft(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null) {
                if (child == mTarget) {
                    mTarget.measure(width, height);
                } else if (child == loadingView) {
                    loadingView.measure(width, height);
                } else {
                    child.measure(width, height);
                }
            }
        }
    }

    public void setDispatchTouchEventListener(OnDispatchTouchEventListener listenerReceiver) {
        this.dispatchTouchEventListener = listenerReceiver;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispatchTouchEventListener != null) {
            // The listener sees every event first, including events this view later intercepts.
            dispatchTouchEventListener.onPreDispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void ensureTarget() {
        // The exception makes a missing child fail at the first measure or layout instead of later
        // during touch handling.
        if (mTarget == null) {
            mTarget = findViewById(FeedResources.IdRes.refreshable_view);
            if (mTarget == null) {
                throw new IllegalStateException("you need add child with id \"refreshable_view\"");
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        SpeedStats.getInstance().recordFeedViewLayoutStart();
        ensureTarget();
        final int pHeight = getMeasuredHeight();
        final int pWidth = getMeasuredWidth();
        final int pLeft = getPaddingLeft();
        final int pTop = getPaddingTop();
        final int pRight = getPaddingRight();
        final int pBottom = getPaddingBottom();

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null) {
                if (child == mTarget) {
                    // Only the target is shifted by targetOffset; the LoadingView stays at the
                    // padded top and moves through moveBy instead.
                    mTarget.layout(
                            pLeft, pTop + targetOffset, pWidth + pLeft - pRight,
                            pHeight + pTop - pBottom + targetOffset);
                } else if (child == loadingView) {
                    loadingView.layout(pLeft, pTop, pWidth + pLeft - pRight, pHeight + pTop - pBottom);
                } else {
                    child.layout(pLeft, pTop, pWidth + pLeft - pRight, pHeight + pTop - pBottom);
                }
            }
        }
        SpeedStats.getInstance().recordFeedViewLayoutEnd();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        // While the target can still scroll toward its top, every event goes to it and no pull
        // starts.
        if (canChildScrollUp()) {
            // if the target view can scroll up, we don't intercept
            return intercept;
        }

        final int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mIsBeingDragged = false;
                initialDownY = ev.getY();
                mLastMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float yDiff = ev.getY() - initialDownY;
                // Once the target is already pulled down, an upward move past the slop also starts
                // a drag, so the user can push it back.
                if (targetOffset > 0) {
                    yDiff = Math.abs(yDiff);
                }
                if (yDiff > mTouchSlop && !mIsBeingDragged) {
                    mIsBeingDragged = true;
                }
                break;
        }
        // After a drag is detected, the rest of the gesture goes to onTouchEvent.
        intercept = mIsBeingDragged;
        return intercept;
    }

    protected void animateToReset(boolean visibility) {
        // start is the current offset and end is the distance to move back up, taken from the
        // current state.
        float start = targetOffset;
        float end = getResetOffset();
        // A running animation is cancelled first, so the earlier animator stops driving the
        // target.
        if (resetAnimator != null && resetAnimator.isRunning()) {
            resetAnimator.cancel();
            resetAnimator = null;
        }
        if (visibility) {
            resetAnimator = ValueAnimator.ofFloat(0, 1);
            resetAnimator.setDuration((long) CUSTOM_RESET_ANIM_DURATION_MILLIS);
            resetAnimator.addUpdateListener(new LongPullUpdateListener(LongPullToRefreshView.this, start, end));
            resetAnimator.start();
        } else {
            // Without animation, the target jumps at once by -end.
            moveTargetTo((int) -end);
        }
    }

    /**
     * Returns how far to move the target up. In states 9 and 11 it comes to rest at the state
     * height: targetOffset 200 with state height 80 gives 120. State 10 rests at the refresh tip
     * height. States 3 and 8 rest at the state height, or return fully when pulled less than it:
     * 50 with height 80 gives 50, back to 0. Other states return the whole offset.
     */
    private float getResetOffset() {
        int state = loadingView.getState();
        float resetOffset;
        if (state == 9 || state == 11) {
            resetOffset = targetOffset - loadingView.getStateHeight();
        } else if (state == 10) {
            resetOffset = targetOffset - loadingView.getRefreshTipHeight();
        } else if (state == 3 || state == 8) {
            resetOffset = targetOffset < loadingView.getStateHeight() ?
                    targetOffset : targetOffset - loadingView.getStateHeight();
        } else {
            resetOffset = targetOffset;
        }
        return resetOffset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = true;
        final int action = MotionEventCompat.getActionMasked(ev);
        // While the reset animation runs, a move becomes a cancel passed to the base class, and
        // the target does not move; other actions are reported handled without reaching the base
        // class.
        if (resetAnimator != null && resetAnimator.isRunning()) {
            if (action == MotionEvent.ACTION_MOVE) {
                MotionEvent event = MotionEvent.obtain(ev);
                event.setAction(MotionEvent.ACTION_CANCEL);
                handled = super.onTouchEvent(event);
                event.recycle();
            }
        } else {
            if (mVelocityTracker == null) {
                // The tracker is obtained lazily and recycled in onRelease, so each gesture starts
                // with a fresh one.
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(ev);

            float yDiff;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mLastMotionY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mVelocityTracker.computeCurrentVelocity(1000);
                    mVelocityTracker.getYVelocity();

                    // yDiff is measured from the previous event, not from the down position; the
                    // first move is measured from the down point stored in onInterceptTouchEvent.
                    yDiff = ev.getY() - mLastMotionY;
                    mLastMotionY = ev.getY();

                    if (yDiff > mTouchSlop && !mIsBeingDragged) {
                        mIsBeingDragged = true;
                    }
                    // The target follows every move, whether or not mIsBeingDragged is set.
                    moveSpinner(yDiff);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mIsBeingDragged = false;
                    onRelease();
                    break;
            }
            handled = super.onTouchEvent(ev);
        }
        return handled;
    }

    protected int moveSpinner(float overscrollTop) {
        // The scaled delta is clamped by the LoadingView; the value returned is the part
        // moveTarget could not apply.
        int delta = (int) loadingView.clampDelta(overscrollTop / DECELERATE_INTERPOLATION_FACTOR);
        int consumed = moveTarget(delta, false);
        return consumed;
    }

    protected void onRelease() {
        int state = loadingView.getState();
        if (FeedState.GLOBAL_DEBUG) {
            Log.d("LoadingView", "onRelease state = " + state);
        }
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }

        // States 2 and 9 go through reset, which sets state 9 first; other states keep their state
        // and animate back by getResetOffset.
        switch (state) {
            case 2:
            case 9:
                reset();
                break;
            default:
                animateToReset(true);
                break;
        }
    }


    public int getState() {
        return loadingView.getState();
    }

    public void reset() {
        loadingView.setState(9);
        animateToReset(true);
    }

    public void showRefreshResult(int offset) {
        // A positive offset shows the result in state 8 and jumps without animation; otherwise the
        // header animates back in state 0. The listener is told in both cases.
        if (offset > 0) {
            loadingView.setRefreshResult(offset);
            loadingView.setState(8);
            animateToReset(false);
        } else {
            loadingView.setState(0);
            animateToReset(true);
        }
        if (refreshListener != null) {
            refreshListener.onRefreshResultShown();
        }
    }

    public void resetHeader() {
        // The result is dismissed and state 0 is set, so getResetOffset takes its default branch
        // and the whole offset is animated away.
        loadingView.dismissRefreshResult();
        loadingView.setState(0);
        animateToReset(true);
    }

    protected int moveTargetTo(int y) {
        // y is applied as a delta, not a position; the true flag is passed on to
        // LoadingView.moveBy.
        int consumed = moveTarget(y, true);
        return consumed;
    }

    protected int moveTarget(int delta, boolean top) {
        int consumed = delta;
        // The target may not rise above the padded top: with targetOffset 30 and delta -50, only
        // -30 is applied and -20 is returned.
        if (targetOffset + delta < 0) {
            consumed = 0 - targetOffset;
        }
        // If either view is missing, nothing moves and the full delta is returned.
        if (mTarget != null && loadingView != null) {
            mTarget.offsetTopAndBottom(consumed);
            // The offset is read back from the target's real top, so it matches what
            // offsetTopAndBottom did.
            targetOffset = mTarget.getTop() - getPaddingTop();
            loadingView.moveBy(consumed, top);
            delta -= consumed;
        }
        return delta;
    }

    public int getCurrentTargetTop() {
        return targetOffset;
    }

    protected boolean canChildScrollUp() {
        // Direction -1 asks whether the target can still scroll toward its top.
        return ViewCompat.canScrollVertically(mTarget, -1);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshViewOffsets(int refreshIconOffsetTop, int refreshFlashOffsetBottom) {
        if (loadingView != null) {
            loadingView.setRefreshIconTop(refreshIconOffsetTop);
            loadingView.setTipViewBottomMargin(refreshFlashOffsetBottom);
        }
    }

    public void setLoadingViewMarginTop(int topMargin) {
        if (loadingView != null) {
            loadingView.setMarginTop(topMargin);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onRefreshResultShown();
    }

    public interface OnDispatchTouchEventListener {
        void onPreDispatchTouchEvent(MotionEvent event);
    }

    protected boolean isHeaderViewVisible() {
        // Counts as visible only when set and exactly VISIBLE; INVISIBLE and GONE both count as
        // hidden.
        return headerView != null && headerView.getVisibility() == VISIBLE;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // The header is added as an ordinary child, so it is measured and laid out at the full
        // padded bounds without the target offset.
        addView(headerView);
    }
}
