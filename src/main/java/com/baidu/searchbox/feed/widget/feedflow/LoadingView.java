/*
 * A pull-to-refresh header that places a rotating loading icon, an optional tip text and a
 * refresh-result container, and turns raw drag distance into a visible offset and an integer
 * state. moveBy accumulates the drag in actualOffset, derives the shown mOffset, shifts the icon
 * and tip, then onOffsetChanged updates the animation percent and picks the next state through
 * setState, whose onStateChange updates the children and notifies stateChangeListener. onMeasure
 * computes refreshTipHeight and triggerRefreshLength, which the state thresholds read, so they are
 * zero until the first measure. Ending a refresh waits for two events, state 8 and the animation's
 * loading callback, and hides the icon only after both have arrived.
 */
package com.baidu.searchbox.feed.widget.feedflow;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.common.function.Supplier;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;

public class LoadingView extends ViewGroup implements HomeHeaderRefreshResultContainer.ResultListener, RefreshingAnimView.LoadingAnimationListener {
    /**
     * Receives the result container's show and scroll callbacks, which this view forwards
     * unchanged; null means they are dropped.
     */
    public HomeHeaderRefreshResultContainer.ResultListener sizeChangedListener;
    public boolean tipEnabled = false;
    public boolean stretchEnabled = false;
    /**
     * Current state code; changed only through setState so that onStateChange and the listener run
     * on each change.
     */
    public int mState = 0;
    /**
     * Offset actually applied to the children; it trails actualOffset once the drag passes the
     * state height.
     */
    public int mOffset;
    public int iconSize = 0;
    public int iconTop;
    public int headerHeight;
    /**
     * Set when the loading callback arrives before state 8; the later onRefreshFinished then hides
     * the icon at once.
     */
    public boolean finishPending = false;
    /**
     * Set when state 8 arrives before the loading callback; onLoadingStateChanged then hides the
     * icon.
     */
    public boolean dismissPending = false;
    public Supplier<TextView> tipView;
    public RefreshingAnimView refreshingAnimView;
    public StateChangeListener stateChangeListener;
    public float triggerRefreshLength = 0.0f;
    public int maxStretchLength = 0;
    public HomeHeaderRefreshResultContainer refreshResultContainer;
    public int iconTipGap;
    public int indicatorHoriMargin;
    public int spare = 0;
    public int refreshIconTop;
    public int refreshTipHeight;
    /**
     * Raw accumulated drag distance in pixels; moveBy keeps it at zero or above.
     */
    public int actualOffset;
    // 容器距上部距离
    public int containerTop;
    // 提示语与容器的距离
    public int tipBottomMargin;

    /**
     * Static and in dp, so setMarginTop on one instance also changes containerTop for every
     * instance whose init runs later.
     */
    public static int marginTop = 4;
    public interface StateChangeListener {
        void onStateChange(int state);
    }

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setRefreshResult(int result) {
        refreshResultContainer.setResult(result);
    }

    /**
     * 设置刷新icon图标距顶部距离
     *
     * @param refreshIconTop 刷新icon图标距顶部距离
     */
    public void setRefreshIconTop(int refreshIconTop) {
        this.refreshIconTop = refreshIconTop;
        // Also overwrites the live iconTop that onLayout reads, so the icon moves on the next
        // layout until moveBy replaces iconTop again.
        iconTop = this.refreshIconTop;
    }

    /**
     * 设置文本与容器的距离
     *
     * @param tipViewBottomMargin 文本与容器的距离
     */
    public void setTipViewBottomMargin(int tipViewBottomMargin) {
        this.tipBottomMargin = tipViewBottomMargin;
    }

    /**
     * 设置顶部距离
     */
    public void setMarginTop(int marginTop) {
        LoadingView.marginTop = marginTop;
        // requestLayout makes onMeasure recompute refreshTipHeight and triggerRefreshLength with
        // the new containerTop.
        containerTop = DisplayUtils.dip2px(getContext(), LoadingView.marginTop);
        requestLayout();
    }

    public void dismissRefreshResult() {
        if (refreshResultContainer != null) {
            refreshResultContainer.onDismiss();
        }
    }

    /**
     * 重新计算的刷新提示栏高度（用于 scroll）
     */
    public int getRefreshTipHeight() {
        return refreshTipHeight;
    }

    public float getTriggerRefreshLength() {
        return triggerRefreshLength;
    }

    @Override
    public void onShowStateChanged(boolean isShow) {
        if (sizeChangedListener != null) {
            sizeChangedListener.onShowStateChanged(isShow);
        }
    }

    @Override
    public void onScrollChanged(int top) {
        if (sizeChangedListener != null) {
            sizeChangedListener.onScrollChanged(top);
        }
    }

    public void setHeaderRefreshResultSizeChangedListener(HomeHeaderRefreshResultContainer.ResultListener listener) {
        this.sizeChangedListener = listener;
    }

    private void init() {
        // Starts at minus the 29dp icon size, so the icon lies just above the header's top edge
        // until it is pulled down.
        iconTop = DisplayUtils.dip2px(getContext(), -29.0f);
        headerHeight = DisplayUtils.dip2px(getContext(), 90.0f);
        iconTipGap = DisplayUtils.dip2px(getContext(), 6.0f);
        // Centres a 138dp band: on a 1080px screen at density 3, (1080 - 414) / 2 = 333px on each
        // side.
        indicatorHoriMargin = (DisplayUtils.getDisplayWidth(getContext()) - DisplayUtils.dip2px(getContext(), 138.0f)) / 2;
        containerTop = DisplayUtils.dip2px(getContext(), marginTop);
        tipBottomMargin = DisplayUtils.dip2px(getContext(), 0.0f);
        iconSize = DisplayUtils.dip2px(getContext(), 29.0f);
        tipView = new PullTextProvider(this);

        refreshingAnimView = new RefreshingAnimView(getContext());
        refreshingAnimView.setAtLeastRotateRounds(0);
        // This view receives onLoadingStateChanged, the second half of the finish handshake.
        refreshingAnimView.setOnLoadingAnimationListener(this);

        refreshResultContainer = new HomeHeaderRefreshResultContainer(getContext(), true);
        refreshResultContainer.setIndicatorHoriMargin(indicatorHoriMargin);
        // The container reports back to this view, which relays the callbacks to
        // sizeChangedListener.
        refreshResultContainer.setHeaderRefreshResultSizeChangedListener(this);

        addView(refreshingAnimView, new LayoutParams(iconSize, iconSize));
        // Added last, so the container is drawn over the icon.
        addView(refreshResultContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The header is always measured at exactly 90dp tall, whatever height the parent offers.
        final int wrapSpec = MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, wrapSpec);
        final int iconSpec = MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY);
        refreshingAnimView.measure(iconSpec, iconSpec);
        if (tipEnabled) {
            // The tip is measured only when enabled, so the supplier is not queried otherwise.
            measureChild(tipView.get(), widthMeasureSpec, wrapSpec);
        }
        measureChild(refreshResultContainer, widthMeasureSpec, wrapSpec);

        // recalculate the refresh tip height
        refreshTipHeight = refreshResultContainer.getMeasuredHeight() + tipBottomMargin + containerTop;
        // Integer division: a 100px container with a 12px containerTop gives 112 / 100 = 1, so the
        // rate is 2.
        refreshResultContainer.setScrollRate(refreshTipHeight / refreshResultContainer.getMeasuredHeight() + 1);
        // With refreshTipHeight 112 the drag must exceed 168 pixels to reach state 2.
        triggerRefreshLength = 1.5f * refreshTipHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // iconTop is updated by moveBy, so relayout keeps the icon where the drag left it.
        int iconTop = this.iconTop;
        final int tipWidth;
        final int tipHeight;
        if (tipEnabled) {
            tipWidth = tipView.get().getMeasuredWidth();
            tipHeight = tipView.get().getMeasuredHeight();
        } else {
            tipWidth = tipHeight = 0;
        }
        final int width = refreshingAnimView.getMeasuredWidth();
        final int height = refreshingAnimView.getMeasuredHeight();
        if (tipEnabled) {
            // Centres icon, gap and tip as one group: width 1080, icon 87, tip 200, gap 18 gives
            // left 387 and a tip left of 492.
            int left = ((r - l) - width - tipWidth - iconTipGap) / 2;
            refreshingAnimView.layout(left, iconTop, left + width, iconTop + height);
            left += width + iconTipGap;
            // The tip is centred vertically on the icon.
            int tipTop = iconTop + (height - tipHeight) / 2;
            tipView.get().layout(left, tipTop, left + tipWidth, tipTop + tipHeight);
        } else {
            int left = ((r - l) - width) / 2;
            int right = ((r - l) + width) / 2;
            refreshingAnimView.layout(left, iconTop, right, iconTop + height);
        }
        // The container keeps containerTop and does not follow the drag offset.
        refreshResultContainer.layout(0, containerTop, refreshResultContainer.getMeasuredWidth(), containerTop + refreshResultContainer.getMeasuredHeight());
    }

    public void moveBy(int offset, boolean fromMove) {
        // Clamps the step so actualOffset stops at zero: with actualOffset 30 and offset -50 the
        // step becomes -30.
        if (actualOffset + offset < 0) {
            offset = -actualOffset;
        }
        actualOffset += offset;
        int targetOffset;
        if (actualOffset <= getStateHeight()) {
            targetOffset = actualOffset;
        } else {
            if (stretchEnabled) {
                targetOffset = getStateHeight();
            } else {
                // Damps over-pull by half: state height 112 and actualOffset 140 give a target of
                // (140 + 112) / 2 = 126.
                targetOffset = (actualOffset + getStateHeight()) / 2;
            }
        }
        int dOffset = targetOffset - mOffset;
        mOffset = targetOffset;

        // view move
        refreshingAnimView.offsetTopAndBottom(dOffset);
        iconTop = refreshingAnimView.getTop();
        if (tipEnabled) {
            tipView.get().offsetTopAndBottom(dOffset);
        }

        // The state is checked after the children have moved, using the updated actualOffset.
        onOffsetChanged(dOffset, fromMove);
        invalidate();
    }

    /**
     * 不同状态下提示语的高度
     */
    public int getStateHeight() {
        int h;
        switch (mState) {
            case 3: {
                h = getRefreshTipHeight();
                break;
            }
            case 8: {
                h = getRefreshTipHeight();
                break;
            }
            case 9:
            case 11: {
                h = getRefreshTipHeight();
                break;
            }
            default: {
                h = getRefreshTipHeight();
                break;
            }
        }
        return h;
    }

    protected void onOffsetChanged(int offset, boolean fromMove) {
        if (FeedState.GLOBAL_DEBUG) {
            Log.d("LoadingView", "onOffset mActualOffset = " + actualOffset + " offset = " + offset);
        }

        // percent
        refreshingAnimView.setAnimPercent(getPullPercent());

        // State 2 only falls back to 1 here; reaching refreshing from it takes an explicit
        // setState call.
        switch (mState) {
            case 0: {
                if (actualOffset > 0) {
                    setState(1);
                }
                break;
            }
            case 1: {
                if (actualOffset > triggerRefreshLength) {
                    setState(2);
                }
                break;
            }
            case 2: {
                if (actualOffset <= triggerRefreshLength) {
                    setState(1);
                }
                break;
            }
            // State 8: pulling past the tip height starts a new pull, returning to zero resets to
            // idle, and a non-drag move inside the tip height clears the result.
            case 8: {
                if (actualOffset > getRefreshTipHeight()) {
                    setState(1);
                } else if (actualOffset == 0) {
                    setState(0);
                    refreshResultContainer.reset();
                } else if (actualOffset <= getRefreshTipHeight() && !fromMove) {
                    refreshResultContainer.reset();
                }
                break;
            }
            case 9: {
                // startRefreshing moves to state 3, so this branch runs at most once per entry
                // into state 9.
                startRefreshing();
                break;
            }
            case 10: {
                if (actualOffset <= getRefreshTipHeight()) {
                    setState(8);
                }
                break;
            }
            case 11: {
                if (actualOffset >= getRefreshTipHeight()) {
                    setState(3);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Stays 0 until the drag passes the icon size, then rises linearly to 1 at the trigger:
     * iconSize 87, trigger 168, offset 127 gives 40 / 81, about 0.49.
     */
    protected float getPullPercent() {
        float percent = 0.0f;
        if (actualOffset < triggerRefreshLength) {
            if (actualOffset < iconSize) {
                percent = 0.f;
            } else {
                percent = (actualOffset - iconSize) / (triggerRefreshLength - iconSize);
            }
        } else {
            percent = 1.f;
        }
        // Clamping keeps the value within 0 to 1 whatever the thresholds are.
        if (percent < 0) {
            percent = 0;
        }
        if (percent > 1.0f) {
            percent = 1.0f;
        }
        return percent;
    }

    public void setState(int state) {
        // Setting the same state again does nothing, so no callbacks repeat.
        if (state != mState) {
            mState = state;
            onStateChange(state);
        }
    }

    protected void onStateChange(int state) {
        if (FeedState.GLOBAL_DEBUG) {
            Log.d("LoadingView", "onStateChange state = " + state);
        }

        switch (state) {
            case 0: {
                resetIdleView();
                break;
            }
            case 1: {
                if (tipEnabled) {
                    tipView.get().setAlpha(1.0f);
                    tipView.get().setText(FeedResources.string.feed_pull_to_refresh);
                }
                refreshingAnimView.setAlpha(1.0f);
                break;
            }
            case 2: {
                if (tipEnabled) {
                    tipView.get().setText(FeedResources.string.feed_release_to_refresh);
                }
                break;
            }
            case 7: {
                refreshResultContainer.reset();
                break;
            }
            case 8: {
                onRefreshFinished();
                break;
            }
            case 11: {
                if (tipEnabled) {
                    tipView.get().setAlpha(1.0f);
                    tipView.get().setText(FeedResources.string.feed_refreshing);
                }
                refreshingAnimView.setAlpha(1.0f);
                refreshingAnimView.startRadar();
                break;
            }
            default:
                break;
        }
        // The listener is told after the children have been updated, including for states with no
        // case above.
        if (stateChangeListener != null) {
            stateChangeListener.onStateChange(state);
        }
    }

    protected void onRefreshFinished() {
        if (finishPending) {
            // The loading callback came first, so the icon is hidden now and both flags are
            // cleared for the next refresh.
            hideRefreshing();
            finishPending = false;
            dismissPending = false;
        } else {
            dismissPending = true;
        }
    }

    private void hideRefreshing() {
        refreshingAnimView.reset();
        refreshingAnimView.setAlpha(0.0f);
        if (tipEnabled) {
            tipView.get().setAlpha(0.0f);
        }
        // The result container is refreshed after the icon and tip become invisible.
        refreshResultContainer.refresh();
    }

    protected void resetIdleView() {
        refreshingAnimView.reset();
        refreshingAnimView.setAlpha(0.0f);
        if (tipEnabled) {
            // The tip stays visible in idle while the icon is hidden.
            tipView.get().setAlpha(1.0f);
        }
    }

    public void startRefreshing() {
        if (tipEnabled) {
            tipView.get().setAlpha(1.0f);
            tipView.get().setText(FeedResources.string.feed_refreshing);
        }
        refreshingAnimView.startTransitions();
        // The refreshing text is set here directly because state 3 has no case in onStateChange.
        setState(3);
    }

    public void setOnStateChangeListener(StateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public int getState() {
        return mState;
    }

    public float clampDelta(float delta) {
        // Limits an upward delta so actualOffset cannot go below zero: actualOffset 30 and delta
        // -50 give -30.
        return Math.max(-actualOffset, delta);

    }

    @Override
    public void onLoadingStateChanged(boolean loading) {
        // State 8 came first, so this callback completes the handshake and hides the icon.
        if (dismissPending) {
            dismissPending = false;
            finishPending = false;

            hideRefreshing();
        } else {
            finishPending = true;
        }
    }

    /**
     * 设置最大刷新时拉伸高度
     */
    public void setMaxStretchLength(int maxStretchLength) {
        this.maxStretchLength = maxStretchLength;
    }

}
