package com.baidu.searchbox.ui.pullrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A vertical layout that puts a header above and a footer below the view that the subclass makes
 * in {@link #createRefreshableView}. Pulling the view down past the header's refresh length and
 * letting go starts a refresh ({@link OnRefreshListener#onPullDownToRefresh}); pulling it up past
 * the footer starts a load ({@link OnRefreshListener#onPullUpToRefresh}). The owner ends them with
 * {@link #onPullDownRefreshComplete} and {@link #onPullUpRefreshComplete}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final int SCROLL_DURATION = 150;
    private static final float OFFSET_RADIO = 2.5f;

    /** Hears the refreshes that a pull starts. */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);

        /** Told when a refresh has completed; listeners that need no word of it keep this. */
        default void onRefreshComplete(PullToRefreshBase<V> refreshView) {
        }
    }

    protected T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private OnRefreshListener<T> mRefreshListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    private boolean mScrollLoadEnabled = false;
    private boolean mIsHandledTouchEvent = false;
    private boolean mScrollFinished = true;
    private boolean mIsPulling = false;
    private int mTouchSlop;
    private int mHeaderHeight;
    private int mFooterHeight;
    private float mLastMotionY = -1;
    private ILoadingLayout.State mPullDownState = ILoadingLayout.State.NONE;
    private ILoadingLayout.State mPullUpState = ILoadingLayout.State.NONE;
    private ValueAnimator mScrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderLayout = createLoadingLayout(context, attrs);
        mFooterLayout = new FooterLoadingLayout(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mHeaderLayout, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mRefreshableViewWrapper, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 10));
        addView(mFooterLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderLayout.setState(ILoadingLayout.State.RESET);
        mFooterLayout.setState(ILoadingLayout.State.RESET);
        getViewTreeObserver().addOnGlobalLayoutListener(new PullToRefreshLayoutListener(this));
    }

    /** Makes the view that is pulled: a list, a web view ... */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view shows its top, so a pull down shows the header. */
    protected abstract boolean isReadyForPullDown();

    /** Whether the view shows its end, so a pull up shows the footer. */
    protected abstract boolean isReadyForPullUp();

    /** Makes the header. */
    protected LoadingLayout createLoadingLayout(Context context, AttributeSet attrs) {
        return new RefreshTipLayout(context);
    }

    static OnRefreshListener getRefreshListener(PullToRefreshBase pullToRefresh) {
        return pullToRefresh.mRefreshListener;
    }

    static void setScrollFinished(PullToRefreshBase pullToRefresh, boolean finished) {
        pullToRefresh.mScrollFinished = finished;
    }

    static LoadingLayout getHeaderLayout(PullToRefreshBase pullToRefresh) {
        return pullToRefresh.mHeaderLayout;
    }

    static LoadingLayout getFooterLayout(PullToRefreshBase pullToRefresh) {
        return pullToRefresh.mFooterLayout;
    }

    static void smoothScrollTo(PullToRefreshBase pullToRefresh, int newScrollValue, int duration) {
        pullToRefresh.smoothScrollTo(newScrollValue, duration);
    }

    static void setPullingFlag(PullToRefreshBase pullToRefresh, boolean pulling) {
        pullToRefresh.mIsPulling = pulling;
    }

    static void onLayoutReady(PullToRefreshBase pullToRefresh) {
        pullToRefresh.refreshLoadingViewsSize();
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public LoadingLayout getHeaderLoadingLayout() {
        return mHeaderLayout;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return mFooterLayout;
    }

    /**
     * Hands the view shown while the pulled list has no rows to that list. The list only shows and
     * hides it, so a view in no layout yet is put beside the list, in its wrapper.
     */
    public void setEmptyView(View emptyView) {
        if (mRefreshableView instanceof AdapterView) {
            if (emptyView != null && emptyView.getParent() == null) {
                mRefreshableViewWrapper.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            ((AdapterView) mRefreshableView).setEmptyView(emptyView);
        }
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mPullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        mScrollLoadEnabled = scrollLoadEnabled;
    }

    public boolean isPullRefreshEnabled() {
        return mPullRefreshEnabled && mHeaderLayout != null;
    }

    public boolean isPullLoadEnabled() {
        return mPullLoadEnabled && mFooterLayout != null;
    }

    public boolean isScrollLoadEnabled() {
        return mScrollLoadEnabled;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        if (mHeaderLayout != null) {
            mHeaderLayout.setLastUpdatedLabel(label);
        }
        if (mFooterLayout != null) {
            mFooterLayout.setLastUpdatedLabel(label);
        }
    }

    public void setHeaderBackgroundResource(int resId) {
        if (mHeaderLayout != null) {
            mHeaderLayout.setBackgroundResource(resId);
        }
    }

    protected boolean isPullRefreshing() {
        return mPullDownState == ILoadingLayout.State.REFRESHING;
    }

    protected boolean isPullLoading() {
        return mPullUpState == ILoadingLayout.State.REFRESHING;
    }

    protected int getSmoothScrollDuration() {
        return SCROLL_DURATION;
    }

    /**
     * Starts a pull-down refresh after delayMillis: the header shows as refreshing and the listener
     * hears {@link OnRefreshListener#onPullDownToRefresh}; onFinish runs after that.
     */
    public void refreshWithDelay(boolean smoothScroll, long delayMillis, Runnable onFinish) {
        if (mHeaderLayout != null) {
            mHeaderLayout.onRefreshStarted();
        }
        postDelayed(new RefreshScrollRunnable(this, smoothScroll, onFinish), delayMillis);
    }

    /** Shows the header as refreshing, or hides it, without telling the listener. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (isPullRefreshing()) {
                return;
            }
            mPullDownState = ILoadingLayout.State.REFRESHING;
            mHeaderLayout.setState(ILoadingLayout.State.REFRESHING);
            mHeaderLayout.startRefreshAnim();
            post(new ScrollToHeaderRunnable(this, true));
        } else if (isPullRefreshing()) {
            mPullDownState = ILoadingLayout.State.RESET;
            mScrollFinished = false;
            post(new DelayedResetRunnable(this));
        }
    }

    /**
     * Ends a pull-down refresh: the header shows the result (message, or its own text when null),
     * then scrolls away.
     */
    public void onPullDownRefreshComplete(boolean refreshSuccess, String message) {
        if (isPullRefreshing()) {
            mPullDownState = ILoadingLayout.State.RESET;
            mScrollFinished = false;
            mHeaderLayout.onRefreshComplete(refreshSuccess, message, new DelayedResetRunnable(this));
        }
    }

    /** Ends a pull-up load: the footer scrolls away. */
    public void onPullUpRefreshComplete() {
        if (isPullLoading()) {
            mPullUpState = ILoadingLayout.State.RESET;
            mScrollFinished = false;
            postDelayed(new ResetHeaderRunnable(this), getSmoothScrollDuration());
            resetFooterLayout();
        }
    }

    /** Ends whichever of the refresh and the load runs. */
    public void onRefreshComplete() {
        onPullDownRefreshComplete(true, null);
        onPullUpRefreshComplete();
    }

    /** Enters the refreshing state and tells the listener, once. */
    protected void prepareRefreshing() {
        if (isPullRefreshing()) {
            return;
        }
        mPullDownState = ILoadingLayout.State.REFRESHING;
        mHeaderLayout.setState(ILoadingLayout.State.REFRESHING);
        mHeaderLayout.startRefreshAnim();
        if (mRefreshListener != null) {
            postDelayed(new OnRefreshRunnable(this), getSmoothScrollDuration());
        }
    }

    protected void startLoading() {
        if (isPullLoading()) {
            return;
        }
        mPullUpState = ILoadingLayout.State.REFRESHING;
        if (mFooterLayout != null) {
            mFooterLayout.setState(ILoadingLayout.State.REFRESHING);
        }
        if (mRefreshListener != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshListener.onPullUpToRefresh(PullToRefreshBase.this);
                }
            }, getSmoothScrollDuration());
        }
    }

    /** Scrolls the header back out of sight. */
    protected void resetHeaderScroll() {
        int scrollY = Math.abs(getScrollYValue());
        boolean refreshing = isPullRefreshing();
        if (refreshing && scrollY <= mHeaderLayout.getRefreshingHeight()) {
            smoothScrollTo(0);
            return;
        }
        if (refreshing) {
            smoothScrollTo(-mHeaderLayout.getRefreshingHeight());
        } else {
            smoothScrollTo(0);
        }
    }

    protected void resetFooterLayout() {
        int scrollY = Math.abs(getScrollYValue());
        boolean loading = isPullLoading();
        if (loading && scrollY <= mFooterHeight) {
            smoothScrollTo(0);
            return;
        }
        if (loading) {
            smoothScrollTo(mFooterHeight);
        } else {
            smoothScrollTo(0);
        }
    }

    private void refreshLoadingViewsSize() {
        int headerHeight = (null != mHeaderLayout) ? mHeaderLayout.getContentSize() : 0;
        int footerHeight = (null != mFooterLayout) ? mFooterLayout.getContentSize() : 0;
        mHeaderHeight = Math.max(headerHeight, 0);
        mFooterHeight = Math.max(footerHeight, 0);
        int pLeft = getPaddingLeft();
        int pRight = getPaddingRight();
        setPadding(pLeft, -mHeaderHeight, pRight, -mFooterHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
        // The header is laid out after this, so its height (and the padding that hides it) is read again then.
        post(this::refreshLoadingViewsSize);
        // The pulled view fills this layout; the header and footer lie outside it, in the padding.
        ViewGroup.LayoutParams lp = mRefreshableViewWrapper.getLayoutParams();
        if (lp.height != h) {
            lp.height = h;
            mRefreshableViewWrapper.requestLayout();
            post(new RelayoutRunnable(this));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While the header or footer scrolls back, a new pull waits.
        if (!mScrollFinished) {
            return false;
        }
        if (!isPullLoadEnabled() && !isPullRefreshEnabled()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsHandledTouchEvent = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsHandledTouchEvent) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = event.getY();
                mIsHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - mLastMotionY;
                float absDiff = Math.abs(deltaY);
                // A move shorter than the touch slop is left to the pulled view (taps, clicks).
                if (absDiff > mTouchSlop || isPullRefreshing() || isPullLoading()) {
                    mLastMotionY = event.getY();
                    if (isPullRefreshEnabled() && isReadyForPullDown()) {
                        // Pulled down, or the header is out and is being pushed back.
                        mIsHandledTouchEvent = (Math.abs(getScrollYValue()) > 0 || deltaY > 0.5f);
                        if (mIsHandledTouchEvent && !mIsPulling) {
                            mIsPulling = true;
                            mHeaderLayout.onRefreshingStart();
                        }
                    } else if (isPullLoadEnabled() && isReadyForPullUp()) {
                        mIsHandledTouchEvent = (Math.abs(getScrollYValue()) > 0 || deltaY < -0.5f);
                    }
                }
                break;
            default:
                break;
        }
        return mIsHandledTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = ev.getY();
                mIsHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getY() - mLastMotionY;
                mLastMotionY = ev.getY();
                if (isPullRefreshEnabled() && isReadyForPullDown()) {
                    pullHeaderLayout(deltaY / OFFSET_RADIO);
                    handled = true;
                } else if (isPullLoadEnabled() && isReadyForPullUp()) {
                    pullFooterLayout(deltaY / OFFSET_RADIO);
                    handled = true;
                } else {
                    mIsHandledTouchEvent = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mIsHandledTouchEvent) {
                    mIsHandledTouchEvent = false;
                    mIsPulling = false;
                    if (isReadyForPullDown()) {
                        if (mPullRefreshEnabled && (mPullDownState == ILoadingLayout.State.RELEASE_TO_REFRESH)) {
                            mHeaderLayout.onPullCompleted();
                            prepareRefreshing();
                            handled = true;
                        }
                        resetHeaderScroll();
                    } else if (isReadyForPullUp()) {
                        if (isPullLoadEnabled() && (mPullUpState == ILoadingLayout.State.RELEASE_TO_REFRESH)) {
                            startLoading();
                            handled = true;
                        }
                        resetFooterLayout();
                    }
                }
                break;
            default:
                break;
        }
        return handled;
    }

    /** Moves the header out by delta pixels and updates its state. */
    protected void pullHeaderLayout(float delta) {
        int oldScrollY = getScrollYValue();
        if (delta < 0 && (oldScrollY - delta) >= 0) {
            setScrollTo(0, 0);
            return;
        }
        setScrollBy(0, -(int) delta);
        int scrollY = Math.abs(getScrollYValue());
        if (null != mHeaderLayout && 0 != mHeaderHeight) {
            mHeaderLayout.onPull(scrollY / (float) mHeaderHeight);
        }
        if (isPullRefreshEnabled() && !isPullRefreshing()) {
            mHeaderLayout.onPullProgress(scrollY);
            if (scrollY > mHeaderLayout.getCanRefreshPullLength()) {
                mPullDownState = ILoadingLayout.State.RELEASE_TO_REFRESH;
            } else {
                mPullDownState = ILoadingLayout.State.PULL_TO_REFRESH;
            }
            mHeaderLayout.setState(mPullDownState);
        }
    }

    /** Moves the footer out by delta pixels and updates its state. */
    protected void pullFooterLayout(float delta) {
        int oldScrollY = getScrollYValue();
        if (delta > 0 && (oldScrollY - delta) <= 0) {
            setScrollTo(0, 0);
            return;
        }
        setScrollBy(0, -(int) delta);
        int scrollY = Math.abs(getScrollYValue());
        if (null != mFooterLayout && 0 != mFooterHeight) {
            mFooterLayout.onPull(scrollY / (float) mFooterHeight);
        }
        if (isPullLoadEnabled() && !isPullLoading()) {
            if (scrollY > mFooterHeight) {
                mPullUpState = ILoadingLayout.State.RELEASE_TO_REFRESH;
            } else {
                mPullUpState = ILoadingLayout.State.PULL_TO_REFRESH;
            }
            mFooterLayout.setState(mPullUpState);
        }
    }

    private void setScrollTo(int x, int y) {
        scrollTo(x, y);
    }

    private void setScrollBy(int x, int y) {
        scrollBy(x, y);
    }

    private int getScrollYValue() {
        return getScrollY();
    }

    private void smoothScrollTo(int newScrollValue) {
        smoothScrollTo(newScrollValue, getSmoothScrollDuration());
    }

    private void smoothScrollTo(int newScrollValue, int duration) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
        int oldScrollValue = getScrollYValue();
        if (oldScrollValue == newScrollValue) {
            return;
        }
        if (duration <= 0) {
            setScrollTo(0, newScrollValue);
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(oldScrollValue, newScrollValue);
        mScrollAnimator.setDuration(duration);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setScrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }
}
