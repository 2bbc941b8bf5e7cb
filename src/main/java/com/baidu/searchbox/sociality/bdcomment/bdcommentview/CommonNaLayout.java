/*
 * Acts as a vertical two-page scroller whose scrollY runs from 0 to its own height. Both children
 * are measured to the layout's exact size and stacked one below the other. onFinishInflate gives
 * each child a scroll listener built with this layout. The static methods read or set the layout's
 * private fields for a given instance. A handed-on fling primes the scroller; computeScroll then
 * follows it frame by frame, clamped to 0..height, and checkScrollState maps scrollY to one of
 * three states after each step.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.baidu.searchbox.AppContextHolder;

/**
 * Stacks a CommonNaListView over a CommonNaRecyclerView, each as tall as the layout, and scrolls
 * between them as one page: offset 0 shows the list, the layout's height shows the recycler view.
 * A fling that one child cannot finish is carried on by the layout.
 */
public class CommonNaLayout extends ViewGroup {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = "CommonNaLayout";
    /** The list fills the layout. */
    private static final int LIST_STATE = 0;
    /** The recycler view fills the layout. */
    private static final int RECYCLER_STATE = 1;
    /** Both are partly shown. */
    private static final int MIDDLE_STATE = 2;

    /** Hears the recycler view scroll sideways (dx > 0 to the right). */
    public interface OnScrollChangeListener {
        void onScrollChanged(int dx);
    }

    /**
     * Runs the fling started by fling(); its position is read in computeScroll.
     */
    private final Scroller scroller;
    /**
     * The platform's minimum fling speed for this context, exposed through getMinFlingVelocity.
     */
    private final int minFlingVelocity;
    private CommonNaListView listView;
    private CommonNaRecyclerView recyclerView;
    private OnScrollChangeListener scrollChangeListener;
    /**
     * Set when a fling starts, and cleared once the scroller stops or reaches either end.
     */
    private boolean flinging;
    private boolean listScrollEnabled = true;
    private boolean recyclerScrolled;
    /**
     * Starts in the list state, which matches the initial scrollY of 0.
     */
    private int scrollState = LIST_STATE;
    /** -1 toward the list, 1 toward the recycler view. */
    private int flingDirection;

    public CommonNaLayout(Context context) {
        this(context, null);
    }

    public CommonNaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are found by type, not by position. Children of other types get no listener,
        // and if two children share a type the later one is kept.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CommonNaListView) {
                listView = (CommonNaListView) child;
                listView.setOnScrollEvent(new CommonNaListLayoutListener(this));
            } else if (child instanceof CommonNaRecyclerView) {
                recyclerView = (CommonNaRecyclerView) child;
                recyclerView.setOnScrollEvent(new CommonNaRecyclerScrollListener(this, recyclerView));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure fixes this view's own size. Each child is then forced to exactly that
        // width and height, so each fills a full page.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are stacked in child order: with height 1000 the first spans 0 to 1000 and
            // the second 1000 to 2000, so scrollY 1000 shows only the second.
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // The scroller's position is clamped to the stacked range 0 to height before it is
            // applied.
            int offset = Math.max(0, Math.min(getHeight(), scroller.getCurrY()));
            scrollTo(0, offset);
            checkScrollState(this);
            // Reaching either end stops the fling at once, and any remaining speed is dropped.
            if (offset == 0 || offset == getHeight()) {
                scroller.forceFinished(true);
                flinging = false;
            }
            // Requests another frame, so computeScroll runs again while the scroller moves.
            invalidate();
        } else if (flinging) {
            flinging = false;
            checkScrollState(this);
        }
    }

    /** Flings the layout in the fling direction with the speed a child handed on. */
    public static void fling(CommonNaLayout layout, int velocity) {
        // Any running scroll is stopped first. The new fling starts from the current scrollY and
        // is bounded to 0 to height.
        layout.flinging = true;
        layout.scroller.forceFinished(true);
        // Math.abs drops the sign of the handed velocity, so only flingDirection sets the
        // direction: a velocity of -3000 with direction 1 flings toward the second page at 3000.
        // With direction 0 the fling has no speed.
        layout.scroller.fling(0, layout.getScrollY(), 0, layout.flingDirection * Math.abs(velocity),
                0, 0, 0, layout.getHeight());
        layout.invalidate();
    }

    /** Sets the state from the offset: list, recycler view, or between them. */
    public static void checkScrollState(CommonNaLayout layout) {
        int offset = layout.getScrollY();
        // Offsets at or past the ends count as the end states: with height 1000, 0 is list, 1000
        // is recycler and 400 is middle.
        if (offset <= 0) {
            layout.scrollState = LIST_STATE;
        } else if (offset >= layout.getHeight()) {
            layout.scrollState = RECYCLER_STATE;
        } else {
            layout.scrollState = MIDDLE_STATE;
        }
    }

    /**
     * Scroll reports from both children recompute the state in the same way, from scrollY alone.
     */
    public static void onListScroll(CommonNaLayout layout) {
        checkScrollState(layout);
    }

    public static void onRecyclerScroll(CommonNaLayout layout) {
        checkScrollState(layout);
    }

    public static boolean isFlinging(CommonNaLayout layout) {
        return layout.flinging;
    }

    public static boolean isListScrollEnabled(CommonNaLayout layout) {
        return layout.listScrollEnabled;
    }

    public static int getScrollState(CommonNaLayout layout) {
        return layout.scrollState;
    }

    /**
     * This accessor and getRecyclerState expose the private constants so callers can compare them
     * with getScrollState; the middle state has no accessor.
     */
    public static int getListState() {
        return LIST_STATE;
    }

    public static int getRecyclerState() {
        return RECYCLER_STATE;
    }

    public static CommonNaListView getListView(CommonNaLayout layout) {
        return layout.listView;
    }

    public static CommonNaRecyclerView getRecyclerView(CommonNaLayout layout) {
        return layout.recyclerView;
    }

    public static int getLayoutHeight(CommonNaLayout layout) {
        return layout.getHeight();
    }

    public static int getMinFlingVelocity(CommonNaLayout layout) {
        return layout.minFlingVelocity;
    }

    /**
     * Must be set before fling is called, since fling takes the direction's sign from it.
     */
    public static void setFlingDirection(CommonNaLayout layout, int direction) {
        layout.flingDirection = direction;
    }

    public static void setRecyclerScrolled(CommonNaLayout layout, boolean scrolled) {
        layout.recyclerScrolled = scrolled;
    }

    public static OnScrollChangeListener getScrollChangeListener(CommonNaLayout layout) {
        return layout.scrollChangeListener;
    }
}
