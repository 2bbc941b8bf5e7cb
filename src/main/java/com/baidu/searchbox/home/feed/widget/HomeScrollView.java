/*
 * A vertical NestedScrollView hosts a scrolling feed and treats the last boxHeight pixels of its
 * scroll range as a box region, tracked through three box states: hidden, in transition and shown.
 * Nested-scroll callbacks from a child (onNestedPreScroll, onNestedScroll, onNestedPreFling)
 * decide how much of each child scroll or fling this view absorbs. scrollTo and onOverScrolled
 * then move mState between box states and notify listeners. A separate scroll state (idle,
 * dragging, settling, fling) is set along the drag, fling, intercept and computeScroll paths and
 * reported through OnScrollChangeListener. The parent's private scroller is reached by reflection
 * and cached, and touch velocity sampled in dispatchTouchEvent is read back during nested
 * pre-scrolls.
 */
package com.baidu.searchbox.home.feed.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.ScrollerCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.widget.feedflow.LongPullToRefreshView;
import com.baidu.searchbox.reactnative.views.pulltorefresh.PullToRefreshBaseRN;
import com.baidu.searchbox.ui.UiCallback;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Touches are never consumed here directly, because onTouchEvent and onInterceptTouchEvent both
 * return false, so movement arrives only through nested scrolling from a child or through
 * programmatic scroll calls.
 */
public class HomeScrollView extends NestedScrollView implements UiCallback {

    private static final String TAG = "HomeScrollView";

    public static final int BOX_STATE_HIDE = 0;
    public static final int BOX_STATE_IN_TRANSITION = 1;
    public static final int BOX_STATE_SHOW = 2;

    /**
     * Starts hidden; within this class only changeState writes it, and only scrollToTopIfLaidOut
     * returns it to BOX_STATE_HIDE.
     */
    public int mState = BOX_STATE_HIDE;
    /**
     * Cleared on attach and detach and set by the first onLayout afterwards; isLaidOut returns
     * this flag, and deferred scroll requests wait for it.
     */
    public boolean mIsLaidOut = false;
    /**
     * Set when a scroll to top is asked for before layout; the first layout then performs it, and
     * a restore in the meantime zeroes the saved scroll position.
     */
    public boolean pendingScrollToTop;
    /**
     * One-shot request: the first layout after attach scrolls to the end of the range and clears
     * it.
     */
    public boolean needFeedToTop = false;
    /**
     * Requested y divided by the scroll range, e.g. y 300 with range 1200 gives 0.25; values
     * outside 0..1 are clamped only when read through getYScrollPct.
     */
    public float scrollPercent;

    /**
     * Idle, dragging and settling reuse RecyclerView's values so listeners can compare them
     * directly; SCROLL_STATE_FLING adds a fourth value beside them.
     */
    public static final int SCROLL_STATE_IDLE = RecyclerView.SCROLL_STATE_IDLE;

    /**
     * The RecyclerView is currently being dragged by outside input such as user touch input.
     */
    public static final int SCROLL_STATE_DRAGGING = RecyclerView.SCROLL_STATE_DRAGGING;

    /**
     * The RecyclerView is currently animating to a final position while not under
     * outside control.
     */
    public static final int SCROLL_STATE_SETTLING = RecyclerView.SCROLL_STATE_SETTLING;

    /**
     * This view is running a fling started by {@link #fling(int)}.
     */
    public static final int SCROLL_STATE_FLING = 3;
    /**
     * Changed only through setScrollState, which drops repeated values.
     */
    public int mScrollState = SCROLL_STATE_IDLE;


    /**
     * Computed in init; a value of 0 makes fling use the plain parent fling and makes
     * getBoxScrollY and isInBoxRange report no box region.
     */
    public int boxHeight;
    /**
     * Set on reaching BOX_STATE_SHOW and cleared on BOX_STATE_HIDE, but kept during
     * BOX_STATE_IN_TRANSITION; it gates the move into transition and is saved with the instance
     * state.
     */
    public boolean showBox;
    public OnStateChangeListener stateChangeListener;
    public OnScrollChangeListener scrollChangeListener;
    /**
     * Lazily filled cache of the parent's private scroller; stays null if reflection fails.
     */
    public ScrollerCompat mScroller;


    public int searchboxTopPadding;
    public int searchboxBottomMargin;

    public static final int SCROLL_EVENT_SOURCE_FEED_TO_TOP = 2;
    /**
     * Reset to SCROLL_EVENT_SOURCE_FEED_TO_TOP each time the box state becomes hidden.
     */
    public int scrollEventSource = SCROLL_EVENT_SOURCE_FEED_TO_TOP;


    public interface OnScrollChangeListener {

        /**
         * Called when the scroll position of this view changes.
         *
         * @param l Current horizontal scroll origin.
         * @param t Current vertical scroll origin.
         * @param oldl Previous horizontal scroll origin.
         * @param oldt Previous vertical scroll origin.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);

        /**
         * Receives the previous scroll state first, then the new one.
         */
        void onScrollStateChanged(int state, int newState);
    }

    /**
     * Interface definition for a callback to be invoked when the state of box transition changes.
     */
    public interface OnStateChangeListener {
        /**
         * Called after mState is updated, on every changeState call, even when the state did not
         * change.
         */
        void onStateChanged(int newState);
    }

    /**
     * Set only after the proxy is installed, so installation happens at most once.
     */
    public boolean scrollerProxied = false;
    /**
     * 跟踪滚动速率
     */
    public VelocityTracker velocityTracker;
    /**
     * Caps velocity computations and scales fling thresholds: a quarter of it in
     * onNestedPreScroll, a tenth in onNestedPreFling.
     */
    public final int mMaxFlingVelocity;
    /**
     * Negated tracker velocity, so an upward finger motion, which scrolls toward the end of the
     * content, gives a positive value.
     */
    public float yVelocity;
    /**
     * While hidden, a canScroll of false leaves pre-scrolls, pre-flings and leftover nested
     * scrolls untouched by this view.
     */
    public HomeScrollActionListener homeScrollActionListener;

    public HomeScrollView(Context context) {
        this(context, null);
    }

    public HomeScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * The scroller proxy is installed only in debug builds; it runs after super so the parent's
     * scroller already exists.
     */
    public HomeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
        // Disables edge effects, so the ends of the range show no glow.
        setOverScrollMode(OVER_SCROLL_NEVER);

        if (AppContextHolder.GLOBAL_DEBUG) {
            installScrollerProxy();
        }

        final ViewConfiguration vc = ViewConfiguration.get(context);
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    /**
     * Box height is top padding plus bottom margin plus the floating search box height, e.g. 10 +
     * 8 + 40 gives 58 pixels.
     */
    private void init() {
        searchboxTopPadding = getResources().getDimensionPixelOffset(R.dimen.searchbox_top_padding);
        searchboxBottomMargin = getResources().getDimensionPixelOffset(R.dimen.searchbox_bottom_margin);
        boxHeight = searchboxTopPadding + searchboxBottomMargin + getResources().getDimensionPixelSize(R.dimen.home_feed_float_searchbox_height);
    }

    /**
     * 消费上拉，控制搜索框显示或隐藏
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Ancestors get the scroll first; consumed[1] then holds what they took, and every later
        // step works on the remainder.
        dispatchNestedPreScroll(dx, dy, consumed, null);
        // A pull-to-refresh child that is being pulled but not refreshing keeps the whole delta
        // for its pull gesture.
        if (target instanceof PullToRefreshBaseRN) {
            if (!((PullToRefreshBaseRN) target).isRefreshing() && ((PullToRefreshBaseRN) target).isPulling()) {
                return;
            }
        } else if (target instanceof LongPullToRefreshView) {
            // A nonzero state together with a displaced header means the child is mid-pull, so
            // this view stays out.
            int state = ((LongPullToRefreshView) target).getState();
            int offset = ((LongPullToRefreshView) target).getCurrentTargetTop();
            if (state != 0 && offset != 0) {
                return;
            }
        } else {
            if (consumed[1] != 0) { // 如果滚动事件被内部view消费，不对滚动事件二次处理
                // Reporting the full dy as consumed also stops the child from scrolling by the
                // leftover.
                consumed[1] = dy;
                return;
            }
        }
        // Hidden with scrolling refused: nothing beyond what ancestors took is consumed.
        if (mState == BOX_STATE_HIDE && homeScrollActionListener != null && !homeScrollActionListener.canScroll()) {
            return;
        }

        if (AppContextHolder.GLOBAL_DEBUG) {
            Log.d(TAG, "onNestedPreScroll dy = " + dy + " consumed = " + consumed[1]);
        }

        int afterConsunmeDy = dy - consumed[1];
        ScrollerCompat scroller = getScroller();
        // A running fling or smooth scroll is stopped so it does not fight the drag.
        if (scroller != null && !scroller.isFinished()) {
            scroller.abortAnimation();
        }

        float factor = 1.0f;
        boolean shouldClick = true;
        // The target's tag, when present, must be a Boolean and selects how downward drags act in
        // the box; with no tag the finger is followed one to one.
        Object dataContinuity = target.getTag();
        if (null != dataContinuity) {
            shouldClick = ((Boolean) dataContinuity);
        }
        int oScrolly = getScrollY();


        // Upward drags, and every drag while hidden, move this view first by the whole remainder;
        // scrollBy stops at the ends of the range and the child receives what is left.
        if (afterConsunmeDy > 0 || mState == BOX_STATE_HIDE) { // 上滚
            setScrollState(SCROLL_STATE_DRAGGING);
            scrollBy(0, (int) (afterConsunmeDy * factor));
        } else {
            // Downward drags act only while in transition, or while shown with a positive box
            // height.
            if (mState != BOX_STATE_IN_TRANSITION && (mState != BOX_STATE_SHOW || boxHeight <= 0)) {
                return;
            }
            boolean scrollBox = false;
            boolean scrollToBox = false;
            // Three cases: tag true follows the finger; not yet at the end of the range moves at
            // half speed; at the end, only a fast downward swipe jumps straight to the start of
            // the box region.
            if (shouldClick) {
                scrollBox = true;
                factor = 1.0f;
            } else if (oScrolly < computeVerticalScrollRange() - computeVerticalScrollExtent()) {
                scrollBox = true;
                factor = 0.5f;
            } else {
                // Uses samples gathered by dispatchTouchEvent since the last finger-up or cancel,
                // so this velocity belongs to the current gesture.
                VelocityTracker tracker = velocityTracker;
                tracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                yVelocity = -tracker.getYVelocity();
                if (AppContextHolder.GLOBAL_DEBUG) {
                    Log.d(TAG, "onNestedPreScroll mYVel = " + yVelocity);
                }
                // With a maximum of 8000 px/s, the swipe must exceed 2000 px/s downward to jump to
                // the box position.
                if (-yVelocity > mMaxFlingVelocity / 4) {
                    scrollBox = true;
                    scrollToBox = true;
                    factor = 1.0f;
                }
            }
            if (scrollBox) {
                int boxScrollY = getBoxScrollY();
                setScrollState(SCROLL_STATE_DRAGGING);
                if (scrollToBox) {
                    scrollTo(0, boxScrollY);
                } else {
                    // Math.max keeps the drag from going above the box start, e.g. scrollY 1000,
                    // dy -80 and factor 0.5 give 960, but with a box start of 980 the result is
                    // 980.
                    scrollTo(0, (int) Math.max(oScrolly + afterConsunmeDy * factor, boxScrollY));
                }
            }
        }
        // The actual movement is scaled by factor before being added, e.g. moving from 1000 to 960
        // at factor 0.5 reports -20, and the int cast truncates toward zero.
        consumed[1] = consumed[1] + (int) (factor * (getScrollY() - oScrolly));
    }

    /**
     * Clears the vertical entry of RecyclerView's private mNestedOffsets through reflection; any
     * failure is printed and otherwise ignored.
     */
    private void resetNestedOffsets(View target) {
        if (target instanceof RecyclerView) {
            try {
                Field mNestedOffsets = RecyclerView.class.getDeclaredField("mNestedOffsets");
                mNestedOffsets.setAccessible(true);
                int[] nestedOffsets = (int[]) mNestedOffsets.get(target);
                nestedOffsets[1] = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Only a direct RecyclerView child gets its offsets cleared, at the start of each nested
        // scroll.
        if (child instanceof RecyclerView) {
            resetNestedOffsets(child);
        }
        // Turning off nested scrolling on this view refuses every nested scroll, whatever the
        // parent would decide.
        return isNestedScrollingEnabled() && super.onStartNestedScroll(child, target, nestedScrollAxes);
    }


    /**
     * Moving to shown sets showBox and moving to hidden clears it and resets the event source,
     * while transition leaves both alone.
     */
    public void changeState(int newState) {
        if (AppContextHolder.GLOBAL_DEBUG) {
            Log.d(TAG, "changeState " + newState);
        }

        mState = newState;
        if (mState == BOX_STATE_SHOW) {
            showBox = true;
        } else if (mState == BOX_STATE_HIDE) {
            showBox = false;
            resetScrollEventSource();
        }
        notifyStateChanged(newState);
    }

    public void setScrollEventSource(int scrollEventSource) {
        this.scrollEventSource = scrollEventSource;
    }

    public int getScrollEventSource() {
        return scrollEventSource;
    }

    private void resetScrollEventSource() {
        this.scrollEventSource = SCROLL_EVENT_SOURCE_FEED_TO_TOP;
    }

    private void notifyStateChanged(int newState) {
        if (null != stateChangeListener) {
            stateChangeListener.onStateChanged(newState);
        }
    }

    public int getCurrentState() {
        return mState;
    }

    public void setOnStateChangeListener(OnStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    /**
     * The child's leftover scroll reaches the parent logic, which scrolls this view, only while
     * hidden and not refused by canScroll; otherwise the leftover is dropped.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed) {
        if (AppContextHolder.GLOBAL_DEBUG) {
            Log.d(TAG, "onNestedScroll dyUnconsumed = " + dyUnconsumed + " dyConsumed = " + dyConsumed);
        }
        if (mState == BOX_STATE_HIDE && (homeScrollActionListener == null || homeScrollActionListener.canScroll())) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        if (AppContextHolder.GLOBAL_DEBUG) {
            Log.d(TAG, "onNestedFling velocityY = " + velocityY + " consumed = " + consumed);
        }
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    /**
     * Decides whether this view flings and whether the child's fling is cancelled; the result is
     * true only while hidden, so the child flings too in every other state.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        if (AppContextHolder.GLOBAL_DEBUG) {
            Log.d(TAG, "onNestedPreFling velocityY = " + velocityY + " mState = " + mState);
        }
        // While hidden, ancestors get the first chance to take the fling.
        if (mState == BOX_STATE_HIDE && dispatchNestedPreFling(velocityX, velocityY)) {
            if (AppContextHolder.GLOBAL_DEBUG) {
                Log.d(TAG, "onNestedPreFling dispatchNestedPreFling = true");
            }
            return true;
        }
        if (mState == BOX_STATE_HIDE && homeScrollActionListener != null && !homeScrollActionListener.canScroll()) {
            return false;
        }

        if (target instanceof PullToRefreshBaseRN) {
            if (!((PullToRefreshBaseRN) target).isRefreshing() && ((PullToRefreshBaseRN) target).isPulling()) {
                return false;
            }
        } else if (target instanceof LongPullToRefreshView) {
            int state = ((LongPullToRefreshView) target).getState();
            int offset = ((LongPullToRefreshView) target).getCurrentTargetTop();
            if (state != 0 && offset != 0) {
                return false;
            }
        }

        // In transition, a fling toward the top is left to the child.
        if (mState == BOX_STATE_IN_TRANSITION && velocityY < 0) {
            return false;
        } else if (mState == BOX_STATE_SHOW) {
            // When shown, any fling except one toward the top faster than a tenth of the maximum
            // is ignored; with a maximum of 8000 px/s, -500 is ignored and -1200 smooth-scrolls to
            // the box start.
            if (-velocityY < mMaxFlingVelocity / 10) {
                return false;
            } else if (velocityY < 0) {
                smoothScrollTo(0, getBoxScrollY());
                return false;
            }
        }

        if (AppContextHolder.GLOBAL_DEBUG) {
            Log.d(TAG, "onNestedPreFling start fling velocity = " + velocityY);
        }
        // Reached while hidden or in transition moving toward the end.
        fling((int) velocityY);
        if (mState == BOX_STATE_HIDE) {
            return true;
        }
        return false;
    }

    /**
     * With a box, the parent's scroller is driven directly so its bounds can be chosen; when
     * shown, the lower bound is the box start, e.g. range 2000 with box 150 limits the fling to
     * 1850..2000.
     */
    @Override
    public void fling(int velocityY) {
        if (boxHeight != 0) {
            if (getChildCount() > 0) {
                ScrollerCompat scroller = getScroller();
                if (scroller != null) {
                    if (mState == BOX_STATE_SHOW) {
                        scroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0,
                                Math.max(0, getBoxScrollY()), Math.max(0,
                                        computeVerticalScrollRange() - computeVerticalScrollExtent()), 0, 0);
                    } else {
                        scroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0,
                                0, Math.max(0,
                                        computeVerticalScrollRange() - computeVerticalScrollExtent()), 0, 0);
                    }
                    // Requests animation frames so computeScroll advances the scroller.
                    ViewCompat.postInvalidateOnAnimation(this);
                }
            }
        } else {
            super.fling(velocityY);
        }
        // The fling state is set even when there is no child or no scroller, and computeScroll
        // returns it to idle.
        setScrollState(SCROLL_STATE_FLING);
    }

    /**
     * Reads NestedScrollView's private mScroller once and caches it; every caller checks for null,
     * and each call retries while the cache is empty.
     */
    private ScrollerCompat getScroller() {
        if (mScroller != null) return mScroller;

        try {
            Field field = NestedScrollView.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Object object = field.get(this);
            if (object instanceof ScrollerCompat) {
                mScroller = (ScrollerCompat) object;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return mScroller;
    }

    /**
     * True when the view cannot scroll any further toward the top.
     */
    public boolean isAtTop() {
        return !ViewCompat.canScrollVertically(this, -1);
    }

    @Override
    public void scrollTo(int x, int y) {
        int oldX = getScrollX();
        int oldY = getScrollY();
        super.scrollTo(x, y);
        int l = getScrollX();
        int t = getScrollY();
        // Uses the requested y, not the clamped position, so the percent can fall outside 0..1.
        scrollPercent = (float) y / getScrollRange();
        if (l != oldX || t != oldY) {
            // Entering the box region after having been shown starts the transition; this check
            // runs before the end-of-range check, so reaching the end in one step ends in
            // BOX_STATE_SHOW.
            if (mState != BOX_STATE_IN_TRANSITION && isInBoxRange() && showBox) {
                changeState(BOX_STATE_IN_TRANSITION);
            }

            if (mState != BOX_STATE_SHOW && !ViewCompat.canScrollVertically(this, 1)) {
                changeState(BOX_STATE_SHOW);
            }

            // Listeners hear only about moves that actually changed the position.
            if (scrollChangeListener != null) {
                scrollChangeListener.onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        HomeScrollViewSavedState ss = new HomeScrollViewSavedState(superState);
        // Stored as 1 or 0 because the parcel carries it as an int.
        ss.showBox = showBox ? 1 : 0;
        return ss;
    }

    /**
     * The cast expects state produced by onSaveInstanceState here.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        HomeScrollViewSavedState ss = (HomeScrollViewSavedState) state;
        showBox = ss.showBox == 1;

        // A pending scroll to top overwrites the private scrollPosition of the parent's saved
        // state with 0, so the restore lands at the top; reflection failures are printed and
        // ignored.
        if (pendingScrollToTop) {
            try {
                Field mScrollPosition = ss.superState.getClass().getDeclaredField("scrollPosition");
                mScrollPosition.setAccessible(true);
                mScrollPosition.set(ss.superState, 0);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // The parent must receive its own unwrapped state.
        super.onRestoreInstanceState(ss.superState);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (AppContextHolder.GLOBAL_DEBUG) {
            Log.d(TAG, "onLayout mState " + mState
                    + "  getScrollY() " + getScrollY() + " getScrollRange " + getScrollRange());
        }
        // Keeps a shown box pinned to the end when the range grows, e.g. shown at 1800 with a new
        // range of 2100 jumps to 2100.
        if (mState == BOX_STATE_SHOW && getScrollY() < getScrollRange()) {
            scrollTo(0, getScrollRange());
        }
        if (!mIsLaidOut) {
            mIsLaidOut = true;
            // mIsLaidOut is already true here, so scrollToTopIfLaidOut performs the scroll instead
            // of deferring it again.
            if (pendingScrollToTop) {
                scrollToTopIfLaidOut();
            }
            // Runs after the top scroll, so when both flags are set the view ends at the end of
            // the range.
            if (needFeedToTop) {
                scrollTo(0, getScrollRange());
                needFeedToTop = false;
            }
        }
    }


    /**
     * Clearing the flag makes deferred scroll requests replay on the next layout.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsLaidOut = false;
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft()
                + getPaddingRight() + lp.leftMargin + lp.rightMargin
                + widthUsed, lp.width);
        // The child's height comes from this view's height spec minus padding, margins and used
        // height, combined with the child's layout height, so a match_parent child is bounded by
        // this view.
        final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin
                + lp.bottomMargin + heightUsed, lp.height);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * Moves applied through onOverScrolled, as during scroller animation, get the same percent,
     * box-state and listener updates as scrollTo.
     */
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        int oldX = getScrollX();
        int oldY = getScrollY();
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        int l = getScrollX();
        int t = getScrollY();

        scrollPercent = (float) scrollY / getScrollRange();

        if (l != oldX || t != oldY) {
            if (mState != BOX_STATE_IN_TRANSITION && isInBoxRange() && showBox) {
                changeState(BOX_STATE_IN_TRANSITION);
            }

            if (mState != BOX_STATE_SHOW && !ViewCompat.canScrollVertically(this, 1)) {
                if (AppContextHolder.GLOBAL_DEBUG) {
                    Log.d(TAG, "mState = " + mState);
                }
                changeState(BOX_STATE_SHOW);
            }

            if (scrollChangeListener != null) {
                scrollChangeListener.onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);
            }
        }
    }

    /**
     * Vertical is reported as an active axis whenever the box is not hidden.
     */
    @Override
    public int getNestedScrollAxes() {
        int axes = super.getNestedScrollAxes();
        if (mState != BOX_STATE_HIDE) {
            axes |= SCROLL_AXIS_VERTICAL;
        }
        return axes;
    }


    @Override
    public void onStopNestedScroll(View child) {
        super.onStopNestedScroll(child);
        // Only the dragging state ends here, so a fling or settle carries on.
        if (getScrollState() == SCROLL_STATE_DRAGGING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    /**
     * Keeps the fling state honest after the parent advances the scroller.
     */
    @Override
    public void computeScroll() {
        int oldY = getScrollY();
        super.computeScroll();
        ScrollerCompat scroller = getScroller();
        if (scroller != null) {
            // If the position did not move while the scroller still runs, a fling is stopped as
            // stuck at a bound; otherwise more frames are requested.
            if (oldY == scroller.getCurrY() && !scroller.isFinished()) {
                if (mScrollState == SCROLL_STATE_FLING) {
                    scroller.abortAnimation();
                } else {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
            }

            // During a fling, an overscroll or starting the frame already at the final position
            // ends it, and a finished scroller returns the state to idle.
            if (mScrollState == SCROLL_STATE_FLING) {
                if (scroller.isOverScrolled() || (oldY == scroller.getFinalY() && !scroller.isFinished())) {
                    scroller.abortAnimation();
                }
                if (scroller.isFinished()) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
            }
        }
    }

    /**
     * 监听 {@link #mScroller} 中的方法调用
     */
    private void installScrollerProxy() {
        // Debug-only wrapping of the scroller's internal implementation in a proxy that forwards
        // and logs each call.
        if (scrollerProxied) return;

        ScrollerCompat scroller = getScroller();
        if (scroller != null) {
            try {
                Field mImplField = ScrollerCompat.class.getDeclaredField("mImpl");
                mImplField.setAccessible(true);
                Object mImpl = mImplField.get(scroller);
                // The proxy must implement the implementation interface, looked up by name, to be
                // assignable to the mImpl field.
                Class<?> implClass = Class.forName("android.support.v4.widget.ScrollerCompat$ScrollerCompatImpl");
                Object newImpl = Proxy.newProxyInstance(mImpl.getClass().getClassLoader(),
                        new Class<?>[]{implClass},
                        new ScrollerLogHandler(mImpl));
                mImplField.set(scroller, newImpl);
                scrollerProxied = true;
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Forwards every call to the original implementation and returns its result unchanged, then
     * logs the name of a method taken from a fixed depth of the current stack.
     */
    private static class ScrollerLogHandler implements InvocationHandler {
        public Object target;

        public ScrollerLogHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Object ret = method.invoke(target, args);
            Log.d(TAG, Thread.currentThread().getStackTrace()[6].getMethodName()
                    + " call scroller " + method.getName() + " ret = " + ret);
            return ret;
        }
    }

    /**
     * Repeated values are ignored, so listeners hear only real transitions, given as old then new.
     */
    public void setScrollState(int state) {
        if (mScrollState == state) {
            return;
        }
        if (AppContextHolder.GLOBAL_DEBUG) {
            Log.d(TAG, getCaller() + " setScrollState "
                    + mScrollState + " to " + state);
        }
        int oldState = mScrollState;
        mScrollState = state;
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollStateChanged(oldState, state);
        }
    }

    /**
     * Reads a method name from a fixed depth of the current stack; used only in the debug log.
     */
    public String getCaller() {
        return Thread.currentThread().getStackTrace()[4].getMethodName();
    }

    public int getScrollState() {
        return mScrollState;
    }

    /**
     * Finishes a partial scroll relative to a reference y: while hidden and past it,
     * smoothScrollTo gets the full content height as target; in transition and past the box start,
     * it scrolls to the range end, e.g. range 2000 and box 150 give a start of 1850, so 1900 goes
     * to 2000.
     */
    public void settleScroll(int scrollY) {
        if (getScrollY() > scrollY && getCurrentState() == BOX_STATE_HIDE) {
            smoothScrollTo(0, computeVerticalScrollRange());
        } else if (mState == BOX_STATE_IN_TRANSITION) {
            final int scrollY1 = getScrollY();
            // Despite its name, this holds the box start position.
            final int scrollRange = getBoxScrollY();
            if (scrollY1 > scrollRange) {
                smoothScrollTo(0, scrollRange + boxHeight);
            }
        }
    }

    /**
     * Before layout the request is only recorded and false is returned; after layout the scroll to
     * top is wrapped in settling then idle so listeners see a completed settle, and the box is
     * forced hidden.
     */
    public boolean scrollToTopIfLaidOut() {
        if (mIsLaidOut) {
            pendingScrollToTop = false;
            setScrollState(HomeScrollView.SCROLL_STATE_SETTLING);
            scrollTo(0, 0);
            changeState(BOX_STATE_HIDE);
            setScrollState(HomeScrollView.SCROLL_STATE_IDLE);
            return true;
        }

        pendingScrollToTop = true;
        return false;
    }

    public void setNeedFeedToTop(boolean needFeedToTop) {
        this.needFeedToTop = needFeedToTop;
    }


    /**
     * This view never consumes touches itself.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Focus changes of children must not scroll this view.
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A finger-down stops any running animation, so a tap halts a fling.
        if (MotionEventCompat.getActionMasked(ev) == MotionEvent.ACTION_DOWN) {
            ScrollerCompat scroller = getScroller();
            if (scroller != null && !scroller.isFinished()) {
                scroller.abortAnimation();
            }
        }

        // The parent still tracks drags and the state becomes dragging, but false is always
        // returned so events keep flowing to children.
        if (super.onInterceptTouchEvent(ev)) {
            setScrollState(SCROLL_STATE_DRAGGING);
        }
        if (mState == BOX_STATE_HIDE && mState == BOX_STATE_HIDE && homeScrollActionListener != null && !homeScrollActionListener.canScroll()) {
            return false;
        }
        return false;
    }

    /**
     * Every event is recorded before dispatch; on up or cancel the final velocity in pixels per
     * second, capped by the maximum, is stored and the tracker is cleared for the next gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (AppContextHolder.GLOBAL_DEBUG) {
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        if (MotionEventCompat.getActionMasked(ev) == MotionEvent.ACTION_UP || MotionEventCompat.getActionMasked(ev) == MotionEvent.ACTION_CANCEL) {//还原跟踪的滚动状态
            velocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
            yVelocity = -velocityTracker.getYVelocity();
            velocityTracker.clear();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsLaidOut = false;
        // The tracker is recycled, and the next dispatch obtains a new one.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    /**
     * Overrides the value computed in init; 0 turns off box clamping and box-range checks.
     */
    public void setBoxHeight(int boxHeight) {
        this.boxHeight = boxHeight;
    }

    /**
     * True only when the offset lies strictly between yRange - boxHeight - 1 and yRange - 1, e.g.
     * range 2000 with box 150 covers 1850..1998; false when the range is 0 or not larger than the
     * box.
     */
    public boolean isInBoxRange() {
        int yOffset = computeVerticalScrollOffset();
        int yRange = (computeVerticalScrollRange() - computeVerticalScrollExtent());
        if (yRange == 0 || boxHeight <= 0 || yRange <= boxHeight) {
            return false;
        }
        if (yOffset < yRange - 1 && yOffset > yRange - boxHeight - 1) {
            return true;
        }
        return false;
    }

    /**
     * Scroll position where the box region starts, e.g. 2000 - 150 = 1850; 0 when there is no box
     * or the range is not larger than it, e.g. range 100 with box 150.
     */
    public int getBoxScrollY() {
        int yRange = (computeVerticalScrollRange() - computeVerticalScrollExtent());
        if (yRange == 0 || boxHeight <= 0 || yRange <= boxHeight) {
            return 0;
        }

        return yRange - boxHeight;
    }

    /**
     * Largest vertical scroll position: content range minus visible extent.
     */
    public int getScrollRange() {
        return (computeVerticalScrollRange() - computeVerticalScrollExtent());
    }

    /**
     * Clamps the stored value in place, e.g. 1.2 becomes 1.
     */
    public float getYScrollPct() {
        if (scrollPercent > 1) {
            scrollPercent = 1;
        } else if (scrollPercent < 0) {
            scrollPercent = 0;
        }
        return scrollPercent;
    }

    /**
     * Reports this view's own flag, true only after the first layout since the last attach.
     */
    @Override
    public boolean isLaidOut() {
        return mIsLaidOut;
    }

    /**
     * Parcel layout is the showBox int followed by the parent state; both parcel constructors and
     * writeToParcel must keep this order, and the class-loader creator lets the parent state be
     * read with a given loader.
     */
    static class HomeScrollViewSavedState implements Parcelable {
        public static final ClassLoaderCreator<HomeScrollViewSavedState> CREATOR
                = new HomeScrollViewSavedStateCreator();
        public Parcelable superState;
        public int showBox;

        public HomeScrollViewSavedState(Parcelable superState) {
            this.superState = superState;
        }

        /**
         * Reads the parent state with a null class loader argument; the other constructor passes
         * one in.
         */
        public HomeScrollViewSavedState(Parcel in) {
            showBox = in.readInt();
            superState = in.readParcelable(null);
        }

        public HomeScrollViewSavedState(Parcel in, ClassLoader loader) {
            showBox = in.readInt();
            superState = in.readParcelable(loader);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(showBox);
            dest.writeParcelable(superState, flags);

        }

        @Override
        public String toString() {
            return "HomeScrollViewSavedState{" + Integer.toHexString(System.identityHashCode(this))
                    + " showBox=" + showBox
                    + '}';
        }
    }

    /**
     * Passing null allows scrolling everywhere the listener is consulted.
     */
    public void setOnHomeScrollActionListener(HomeScrollActionListener homeScrollActionListener) {
        this.homeScrollActionListener = homeScrollActionListener;
    }

    /**
     * Asked only while the box is hidden; false keeps this view from consuming pre-scrolls,
     * pre-flings and leftover nested scrolls.
     */
    public interface HomeScrollActionListener {
        public boolean canScroll();
    }
}
