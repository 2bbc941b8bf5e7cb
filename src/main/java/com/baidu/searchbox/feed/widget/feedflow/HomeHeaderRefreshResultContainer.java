/*
 * Hosts one refresh result indicator in a strip fixed at 24 dp tall and animates it in and out
 * with a Scroller whose current Y is copied into scrollOffset. refresh sets the text and moves
 * mStatus to STATUS_SHOWING, and computeScroll feeds the growing offset to the indicator. When
 * that scroll ends, the status becomes STATUS_SHOW and, with auto dismiss on, onDismiss is posted
 * 800 ms later. onDismiss scrolls the offset back to 0 under STATUS_HIDDEN, scrolling the view and
 * reporting each step to ResultListener, and the status then settles in STATUS_HIDDING. drawChild
 * clips the child to the whole strip while showing and to the top scrollOffset pixels otherwise,
 * so reset, which zeroes the offset, hides it.
 */
package com.baidu.searchbox.feed.widget.feedflow;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.event.FeedRefreshEvent;
import com.baidu.searchbox.feed.util.FeedUtil;

/**
 * 最新资讯刷新区域
 */
public class HomeHeaderRefreshResultContainer extends FrameLayout {

    private static final int STATUS_INIT = -1;
    private static final int STATUS_RESET = 0;
    private static final int STATUS_SHOW = 1;
    private static final int STATUS_SHOWING = 2;
    private static final int STATUS_HIDDING = 3;
    private static final int STATUS_HIDDEN = 4;
    private static final int DELAY_MILLIS = 800;
    private static final int SCROLL_DELAY_MILLIS = 300;

    public ResultListener resultListener;

    public HomeHeaderRefreshIndicator indicator;
    public DismissRunnable dismissTask;
    public Scroller mScroller;

    /**
     * A value of -1 means there is no count; hasContent accepts either a count of 0 or more or a
     * non-empty resultDoc.
     */
    public int resultCount = -1;
    /**
     * When non-empty, onRefresh shows this text instead of a formatted count.
     */
    public String resultDoc = "";

    public int mStatus = STATUS_INIT;
    public int mIndicatorHeight = 0;
    /**
     * Current Scroller Y, between 0 and mIndicatorHeight; drawChild clips to it outside the
     * showing states.
     */
    public int scrollOffset = 0;
    public int indicatorHoriMargin = 0;
    /**
     * Absolute change in scrollOffset since the previous computeScroll frame.
     */
    public int scrollDelta = 0;

    public boolean isLightStyle = true;
    // 是否自动消失
    public boolean isAutoDismiss = true;

    /**
     * Lets the HIDDING branch of computeScroll make its RxBus call once per hide; each hide step
     * resets it.
     */
    public boolean hasSentEvent = false;


    public HomeHeaderRefreshResultContainer(Context context) {
        this(context, null);
    }

    public HomeHeaderRefreshResultContainer(Context context, boolean isLightStyle) {
        this(context, null, isLightStyle);
    }

    public HomeHeaderRefreshResultContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public HomeHeaderRefreshResultContainer(Context context, AttributeSet attrs, boolean isLightStyle) {
        super(context, attrs);
        this.isLightStyle = isLightStyle;
        init();
    }


    private void init() {
        indicator = new HomeHeaderRefreshIndicator(getContext(), isLightStyle);
        addView(indicator);
        mStatus = STATUS_INIT;
        hasSentEvent = false;
        dismissTask = new DismissRunnable();

        mIndicatorHeight = DisplayUtils.dip2px(getContext(), 24);
        mScroller = new Scroller(getContext());
    }

    /**
     * Reset Refresh Indicator
     */
    public void reset() {
        // Calling it again while already in STATUS_RESET does nothing. Otherwise it cancels a
        // pending dismiss, stops any running scroll and zeroes scrollOffset, which clips the
        // indicator away completely.
        if (mStatus != STATUS_RESET) {
            removeCallbacks(dismissTask);
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
            mStatus = STATUS_RESET;
            scrollOffset = 0;
            postInvalidate();
        }
    }

    /**
     * setIndicatorHoriMargin
     *
     * @param margin
     */
    public void setIndicatorHoriMargin(int margin) {
        indicatorHoriMargin = margin;
    }

    /**
     * setHeaderRefreshResultSizeChangedListener
     *
     * @param listener
     */
    public void setHeaderRefreshResultSizeChangedListener(ResultListener listener) {
        resultListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly 24 dp whatever the parent asks for, and the first
        // measure moves the status out of STATUS_INIT.
        int heightSpec = mIndicatorHeight;
        if (mStatus == STATUS_INIT) {
            mStatus = STATUS_RESET;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSpec, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount > 0) {
            for (int index = 0; index < childCount; ++index) {
                View children = getChildAt(index);
                if (children == indicator) {
                    // Only the indicator is positioned, inset by indicatorHoriMargin on both
                    // sides. For example, a width of 1080 with a margin of 40 spans 40 to 1040.
                    children.layout(indicatorHoriMargin, 0, r - l - indicatorHoriMargin, mIndicatorHeight);
                }
            }
        }
    }


    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (mStatus == STATUS_SHOWING || mStatus == STATUS_SHOW) {
            canvas.clipRect(0, 0, this.getWidth(), mIndicatorHeight);
        } else {
            // While hiding with scrollOffset at 12 of a 24-pixel strip, only the top 12 pixels of
            // the child are drawn.
            canvas.clipRect(0, 0, this.getWidth(), scrollOffset);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * onRefresh
     */
    public void refresh() {
        onRefresh();
    }

    /**
     * set down pull result int
     *
     * @param result
     */
    public void setResult(int result) {
        this.resultCount = result;
    }

    /**
     * set custome doc
     *
     * @param docin
     */
    public void setResultDoc(String docin) {
        this.resultDoc = docin;
    }

    /**
     * Shows the refresh result indicator.
     */
    private void onRefresh() {
        // Without a count or custom text, nothing is shown and the status is left untouched.
        if (!hasContent()) {
            return;
        }


        // Styling is applied once here; the setText calls below override the text that
        // initResultView set.
        indicator.initResultView();
        indicator.refreshTheme();

        if (!TextUtils.isEmpty(resultDoc)) {
            indicator.setText(resultDoc);
        } else {
            if (FeedUtil.canLoadOnMobile()) {
                indicator.setText(String.format(getResources().getString(FeedResources.FeedResourceIds.feed_header_refersh_result_for_free_traffic),
                        resultCount));
            } else {
                indicator.setText(String.format(getResources().getString(FeedResources.FeedResourceIds.feed_header_refersh_result),
                        resultCount));
            }
        }
        indicator.slideIn();

        // If it is already sliding in, only the text and slide animation are renewed. From any
        // other status, the Scroller restarts from offset 0.
        if (mStatus != STATUS_SHOWING) {
            bringToFront();
            if (getScrollY() != 0) {
                // Undoes the view scroll left behind by the scrollBy steps of a previous hide.
                scrollTo(0, 0);
            }
            indicator.removeCallbacks(dismissTask);
            mStatus = STATUS_SHOWING;
            if (null != resultListener) {
                resultListener.onShowStateChanged(true);
            }
            // The offset runs from 0 to mIndicatorHeight over 300 ms.
            mScroller.startScroll(0, 0, 0, mIndicatorHeight, SCROLL_DELAY_MILLIS);
            postInvalidate();
        }
    }

    /**
     * Invoked when to dismiss result view.
     */
    public void onDismiss() {
        if (!hasContent()) {
            return;
        }

        mStatus = STATUS_HIDDEN;
        if (null != resultListener) {
            resultListener.onShowStateChanged(true);
        }
        // Runs the offset back from mIndicatorHeight to 0 over 300 ms. Clearing resultCount
        // afterwards does not clear resultDoc, so custom text still passes hasContent later.
        mScroller.startScroll(0, mIndicatorHeight, 0, -mIndicatorHeight, SCROLL_DELAY_MILLIS);
        postInvalidate();
        resultCount = -1;
    }

    private boolean hasContent() {
        return indicator != null && (resultCount >= 0 || !TextUtils.isEmpty(resultDoc));
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.computeScrollOffset()) {
            if (scrollOffset != mScroller.getCurrY()) {
                // Example: the offset falls from 24 to 18, so the delta is 6, the view scrolls by
                // 6, and the listener gets -6 times scrollRate. scrollRate is 0 until
                // setScrollRate is called.
                scrollDelta = Math.abs(scrollOffset - mScroller.getCurrY());
                scrollOffset = mScroller.getCurrY();
                if (mStatus == STATUS_SHOWING) {
                    indicator.setAnimationPercent((float) scrollOffset / (float) mIndicatorHeight);
                    postInvalidate();
                } else if (mStatus == STATUS_HIDDEN) {
                    scrollBy(0, scrollDelta);
                    hasSentEvent = false;
                    if (null != resultListener) {
                        if (mStatus == STATUS_HIDDEN) {
                            resultListener.onScrollChanged(-scrollDelta * scrollRate);
                        }
                    }

                    // Reaching offset 0 during the scroll ends the hide here. The status becomes
                    // STATUS_HIDDING before the Scroller reports that it has finished.
                    if (scrollOffset == 0) {
                        mStatus = STATUS_HIDDING;
                        indicator.setAnimationPercent(0);
                        if (null != resultListener) {
                            resultListener.onShowStateChanged(false);
                        }
                        postInvalidate();
                    }
                }
            }
        } else {
            // Reached when the Scroller is no longer animating, which is every frame after a
            // scroll ends.
            if (mStatus == STATUS_SHOWING) {
                mStatus = STATUS_SHOW;
                if (isAutoDismiss) {
                    postDelayed(dismissTask, DELAY_MILLIS);
                }
            } else if (mStatus == STATUS_HIDDEN) {
                mStatus = STATUS_HIDDING;
                // If the scroll finished without reaching 0, the remaining offset is reported in
                // one step, doubled rather than scaled by scrollRate.
                if (scrollOffset != 0) {
                    scrollDelta = scrollOffset;
                    scrollOffset = 0;
                    indicator.setAnimationPercent(0);
                    if (null != resultListener) {
                        resultListener.onScrollChanged(-scrollDelta * 2);
                        resultListener.onShowStateChanged(false);
                    }
                }
            } else if (mStatus == STATUS_HIDDING) {
                // This branch runs on each computeScroll while in STATUS_HIDDING, so the listener
                // can hear false more than once.
                if (null != resultListener) {
                    resultListener.onShowStateChanged(false);
                }
                if (!hasSentEvent) {
                    RxBus.unregisterInternal(new FeedRefreshEvent(1));
                    hasSentEvent = true;
                }
            }
        }

        // Keeps frames coming so computeScroll runs again while an animation is in progress.
        if (mStatus == STATUS_SHOWING || mStatus == STATUS_HIDDEN) {
            postInvalidate();
        }
    }

    /**
     * Set whether the indicator is auto dismiss or not
     *
     * @param isAutoDismissResultContainer
     */
    public void setIsAutoDismissResultContainer(boolean isAutoDismissResultContainer) {
        this.isAutoDismiss = isAutoDismissResultContainer;
    }

    public boolean isShowing() {
        // These are the same two states in which drawChild shows the whole strip.
        return mStatus == STATUS_SHOWING || mStatus == STATUS_SHOW;
    }

    /**
     * Posted by computeScroll once the show scroll ends with auto dismiss on, and removed by
     * reset.
     */
    private class DismissRunnable implements Runnable {

        @Override
        public void run() {
            onDismiss();
        }
    }

    public interface ResultListener {
        /**
         * Receives signed per-frame steps while the indicator hides; the values are negative
         * whenever scrollRate is positive.
         */
        public void onScrollChanged(int offset);

        public void onShowStateChanged(boolean isShow);
    }

    /**
     * Multiplier applied to each hide step before it is passed to onScrollChanged.
     */
    public int scrollRate;

    public void setScrollRate(int scrollRate) {
        this.scrollRate = scrollRate;
    }
}
