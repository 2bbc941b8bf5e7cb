/*
 * Vertical two-page container. onMeasure makes every child the size of the layout, onLayout stacks
 * the children top to bottom, and the layout's own scrollY, from 0 up to the list's height,
 * decides how much of the second page shows. offsetBy is the single place that moves it: it clamps
 * the value and notifies the scroll, state and stick listeners, and startSnap and computeScroll
 * animate through it. Static helpers let outside scroll handlers drive it: browser drags past the
 * page bottom feed offsetBy, list scrolls schedule an idle check, and checkIdle or fling snap a
 * half-way layout to one end.
 */
package com.baidu.searchbox.sociality.bdcomment.mutilview;

import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.baidu.searchbox.lightbrowser.LightBrowserView;
import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView;

/**
 * Stacks the page's browser view (first child) over its comment list (second child), each as tall
 * as the layout, and scrolls between them: offset 0 shows the browser, the max offset the list.
 */
public class MultiViewLayout extends ViewGroup {
    private static final int BROWSER_POSITION = 0;
    private static final int LIST_POSITION = 1;
    /** State sent to the SizeChangeListener when the comment list comes into view. */
    private static final int STATE_LIST_SHOWN = 80;
    private static final int SNAP_DURATION = 300;
    /**
     * Delay in ms after the last list scroll before idleCheck runs; each new scroll restarts the
     * wait.
     */
    private static final int IDLE_DELAY = 100;

    public interface OnStickListener {
        void onStick();
    }

    public interface OnScrollListener {
        void onScroll(int offset);
    }

    private final Scroller scroller;
    private final int minFlingVelocity;
    private LightBrowserView browserView;
    private CommentListView listView;
    private OnStickListener stickListener;
    private OnScrollListener scrollListener;
    private SizeChangeListener sizeChangeListener;
    /**
     * Set after the first STATE_LIST_SHOWN report, so only that report passes true as its last
     * argument.
     */
    private boolean listShownOnce;
    /**
     * True while a snap started by checkIdle, fling or setSnapping runs. checkIdle does nothing
     * while it is set, and computeScroll clears it once the scroller finishes.
     */
    private boolean switching;
    /**
     * Set by init only when both a LightBrowserView and a CommentListView are among the children.
     */
    private boolean switchEnabled;
    private int scrollPosition = BROWSER_POSITION;
    /**
     * Direction of the next fling: a positive value aims at the list, anything else at the
     * browser.
     */
    private int scrollTarget;
    private int targetOffset;
    private int listScrollOffset;
    private int listScrollRange;
    private int listScrollExtent;
    /**
     * A single instance, so removeCallbacks can cancel the pending check.
     */
    private final Runnable idleCheck = new IdleCheckTask(this);

    public MultiViewLayout(Context context) {
        super(context);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setOnStickListener(OnStickListener listener) {
        stickListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setSizeChangeListener(SizeChangeListener listener) {
        sizeChangeListener = listener;
    }

    /** Takes the browser and the list from the children and enables switching between them. */
    public void init() {
        browserView = null;
        listView = null;
        // If several children share a type, the last one found is kept.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof LightBrowserView) {
                browserView = (LightBrowserView) child;
            } else if (child instanceof CommentListView) {
                listView = (CommentListView) child;
            }
        }
        switchEnabled = browserView != null && listView != null;
    }

    /** Lays the children out again and keeps the offset inside the new range. */
    public void refreshLayout() {
        // The offset is clamped after the new layout is done, because the max offset depends on
        // the list's measured height. offsetBy(0) moves the layout only when the old offset is now
        // out of range.
        requestLayout();
        post(new Runnable() {
            @Override
            public void run() {
                offsetBy(0);
            }
        });
    }

    /** A posted reply is shown at the top of the comment list. */
    public void handleReplyPosted() {
        scrollToPosition(this, LIST_POSITION);
        post(new SelectTopTask(this));
    }

    public void scrollWebViewBy(int dy) {
        View webView = getWebView();
        if (webView != null) {
            webView.scrollBy(0, dy);
        }
    }

    public int getWebViewScrollOffset() {
        View webView = getWebView();
        return webView != null ? webView.getScrollY() : 0;
    }

    private View getWebView() {
        if (browserView == null || browserView.getLightBrowserWebView() == null) {
            return null;
        }
        return browserView.getLightBrowserWebView().getWebView();
    }

    /** Moves the layout by dy, kept between 0 and the max offset, and tells the listeners. */
    public void offsetBy(int dy) {
        int old = getScrollY();
        // Example: with max 1000 and scrollY 900, dy 300 gives 1000 and dy -1200 gives 0.
        int offset = Math.max(0, Math.min(getMaxOffset(this), old + dy));
        if (offset != old) {
            scrollTo(0, offset);
        }
        // scrollPosition changes only at the two ends; between them it keeps the last end reached,
        // and it is updated even when nothing moved.
        if (offset == 0) {
            scrollPosition = BROWSER_POSITION;
        } else if (offset == getMaxOffset(this)) {
            scrollPosition = LIST_POSITION;
        }
        if (offset == old) {
            return;
        }
        if (scrollListener != null) {
            scrollListener.onScroll(offset);
        }
        // Fires on each move away from offset 0; the last argument is true only the first time.
        if (old == 0 && offset > 0 && sizeChangeListener != null) {
            sizeChangeListener.onStateChange(STATE_LIST_SHOWN, offset, !listShownOnce);
            listShownOnce = true;
        }
        if (offset == getMaxOffset(this) && stickListener != null) {
            stickListener.onStick();
        }
    }

    /** Animates the layout to the target offset. */
    public void startSnap() {
        scroller.forceFinished(true);
        // The snap starts from the current offset, so an interrupted snap resumes from wherever it
        // stopped; forceFinished drops any running animation first.
        scroller.startScroll(0, getScrollY(), 0, targetOffset - getScrollY(), SNAP_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // The layout moves by the difference to the scroller's position, so every listener
            // call still goes through offsetBy.
            offsetBy(scroller.getCurrY() - getScrollY());
            invalidate();
        } else if (switching) {
            switching = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            // Every child gets exactly the layout's size, so once measured the max offset equals
            // the layout height.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // init runs lazily on the first layout if neither child has been found yet.
        if (browserView == null && listView == null) {
            init();
        }
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are placed one below another; with two children, the list starts at the
            // layout height.
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    public static void resetLayout(MultiViewLayout layout) {
        layout.scroller.forceFinished(true);
        layout.switching = false;
        layout.scrollTarget = 0;
        // Scrolls straight back to 0 with no animation, notifying listeners through offsetBy.
        layout.offsetBy(-layout.getScrollY());
    }

    /** Once the list is still, a layout left between the two views snaps to the nearer one. */
    public static void checkIdle(MultiViewLayout layout) {
        if (layout.switching) {
            return;
        }
        int offset = layout.getScrollY();
        int max = getMaxOffset(layout);
        if (offset > 0 && offset < max) {
            // Example: with max 1000, offset 400 snaps to 0, while 500 snaps to 1000 because 500 *
            // 2 is not below 1000.
            layout.targetOffset = offset * 2 < max ? 0 : max;
            layout.switching = true;
            layout.startSnap();
        }
    }

    public static void prepareBrowserScroll(MultiViewLayout layout) {
        // A browser drag stops any running snap, so the drag and the animation do not fight over
        // the offset.
        if (!layout.scroller.isFinished()) {
            layout.scroller.forceFinished(true);
            layout.switching = false;
        }
    }

    /** A browser scroll past its bottom, or back while the list shows, moves the layout. */
    public static void handleBrowserScroll(MultiViewLayout layout, int distance) {
        View webView = layout.getWebView();
        // Moves the layout when the list already partly shows, or when a forward scroll (positive
        // distance) hits the bottom of the web view.
        if (layout.getScrollY() > 0 || (distance > 0 && webView != null && !webView.canScrollVertically(1))) {
            layout.offsetBy(distance);
        }
    }

    public static void finishBrowserScroll(MultiViewLayout layout) {
        checkIdle(layout);
    }

    /** Switches to the view the scroll target names (1 the list, -1 the browser). */
    public static void fling(MultiViewLayout layout, int velocity) {
        // Any positive scrollTarget goes to the max offset; zero or a negative value goes to 0.
        layout.targetOffset = layout.scrollTarget > 0 ? getMaxOffset(layout) : 0;
        layout.switching = true;
        layout.startSnap();
    }

    public static void scrollToPosition(MultiViewLayout layout, int position) {
        layout.scrollTarget = position == LIST_POSITION ? 1 : -1;
        fling(layout, 0);
    }

    public static void onListScrolled(MultiViewLayout layout) {
        // Removing the pending check first keeps only one queued, so the check runs once,
        // IDLE_DELAY ms after scrolling stops.
        layout.removeCallbacks(layout.idleCheck);
        layout.postDelayed(layout.idleCheck, IDLE_DELAY);
    }

    public static int getBrowserPosition() {
        return BROWSER_POSITION;
    }

    public static int getListPosition() {
        return LIST_POSITION;
    }

    public static CommentListView getListView(MultiViewLayout layout) {
        return layout.listView;
    }

    public static int getCurrentOffset(MultiViewLayout layout) {
        return layout.getScrollY();
    }

    public static int getMaxOffset(MultiViewLayout layout) {
        // Stays 0 until a CommentListView is found, which pins offsetBy at 0.
        return layout.listView != null ? layout.listView.getMeasuredHeight() : 0;
    }

    public static int getMinFlingVelocity(MultiViewLayout layout) {
        return layout.minFlingVelocity;
    }

    /** A view must fill at least half of the layout to switch from it. */
    public static int getMinSwitchHeight(MultiViewLayout layout) {
        return layout.getHeight() / 2;
    }

    public static int getOrientation(MultiViewLayout layout) {
        return layout.getResources().getConfiguration().orientation;
    }

    public static int getScrollPosition(MultiViewLayout layout) {
        return layout.scrollPosition;
    }

    public static boolean isSwitchEnabled(MultiViewLayout layout) {
        return layout.switchEnabled;
    }

    public static boolean isSwitching(MultiViewLayout layout) {
        return layout.switching;
    }

    public static void setScrollTarget(MultiViewLayout layout, int target) {
        layout.scrollTarget = target;
    }

    public static void setSnapping(MultiViewLayout layout, boolean snapping) {
        layout.switching = snapping;
    }

    public static void setTargetOffset(MultiViewLayout layout, int offset) {
        layout.targetOffset = offset;
    }

    public static void setListScrollOffset(MultiViewLayout layout, int offset) {
        layout.listScrollOffset = offset;
    }

    public static void setListScrollRange(MultiViewLayout layout, int range) {
        layout.listScrollRange = range;
    }

    public static void setListScrollExtent(MultiViewLayout layout, int extent) {
        layout.listScrollExtent = extent;
    }
}
