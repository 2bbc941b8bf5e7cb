/*
 * A horizontally scrolling AdapterView that keeps as children only the items overlapping its
 * width, putting those that leave into a queue that feeds the adapter's convertView. Touch events
 * reach a GestureDetector: drags add to scrollX and flings start mScroller, and each path then
 * requests layout. onLayout does the real work: it clamps scrollX to 0..maxScrollX, takes dx as
 * the change since lastScrollX, drops off-screen children, fills gaps on both sides, positions the
 * rest and reposts itself while the scroller runs. Every write to scrollX is made while holding a
 * lock on the view.
 */
package com.baidu.searchbox.video.videoplayer.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 横向ListView
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    /**
     * leftIndex is the adapter position just before the first child and rightIndex the one just
     * after the last, so children cover leftIndex+1 to rightIndex-1; the values -1 and 0 mean no
     * children.
     */
    public int leftIndex = -1;
    public int rightIndex = 0;
    public int scrollX = 0;
    /**
     * Stays at Integer.MAX_VALUE until the last adapter item has been laid out, so scrolling right
     * is unbounded until then.
     */
    public int maxScrollX = Integer.MAX_VALUE;
    public int leftEdge = 0;
    public ListAdapter mAdapter;

    /**
     * Holds views removed from either end; each poll hands one back to getView, or null when the
     * queue is empty.
     */
    public Queue<View> recycler = new LinkedList<View>();
    public Scroller mScroller;
    public GestureDetector gestureDetector;
    public int lastScrollX;
    public boolean layoutPending = false;
    public OnItemSelectedListener onItemSelectedListener;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;
    public DataSetObserver dataSetObserver = new DataObserver();

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        synchronized (HorizontalListView.this) {
            leftIndex = -1;
            rightIndex = 0;
            leftEdge = 0;
            scrollX = lastScrollX = 0;
            maxScrollX = Integer.MAX_VALUE;
            mScroller = new Scroller(getContext());
            gestureDetector = new GestureDetector(getContext(), gestureListener);
        }
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null)
            mAdapter.unregisterDataSetObserver(dataSetObserver);
        if (adapter != null) {
            mAdapter = adapter;
            mAdapter.registerDataSetObserver(dataSetObserver);
        }
        reset();
    }

    private void reset() {
        synchronized (HorizontalListView.this) {
            initView();
            removeAllViewsInLayout();
            requestLayout();
        }
    }

    @Override
    public void setSelection(int position) {
        // selection is not supported
    }

    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // Children without layout params fill the parent; they are then measured with at most
            // the view's own size.
            params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        }

        // Adding with request-layout suppressed keeps these calls, made from inside onLayout, from
        // starting another layout pass.
        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        synchronized (HorizontalListView.this) {
            super.onLayout(changed, l, t, r, b);

            if (mAdapter == null)
                return;

            // data changed: rebuild the children but keep the scroll position
            if (layoutPending) {
                // initView zeroes lastScrollX, so dx becomes minus the saved scroll. fillRight
                // then rebuilds from item 0 out to the scroll plus the width, and positionItems
                // shifts those items left by the scroll.
                int scroll = lastScrollX;
                initView();
                removeAllViewsInLayout();
                scrollX = scroll;
                layoutPending = false;
            }
            if (mScroller.computeScrollOffset()) {
                scrollX = mScroller.getCurrX();
            }
            if (scrollX <= 0) {
                scrollX = 0;
                mScroller.forceFinished(true);
            }
            if (scrollX >= maxScrollX) {
                scrollX = maxScrollX;
                mScroller.forceFinished(true);
            }
            // dx is how far the content moves: scrolling from 0 to 50 gives dx = -50, shifting the
            // children 50 px left.
            int dx = lastScrollX - scrollX;

            removeNonVisibleViews(dx);
            fillList(dx);

            positionItems(dx);

            lastScrollX = scrollX;

            // keep laying out while a scroll or fling is in progress
            if (!mScroller.isFinished()) {
                // Each posted run requests another layout, so a fling advances one step per layout
                // until the scroller finishes.
                post(new ScrollRunnable());
            }
        }
    }

    private void fillList(final int dx) {
        View child = getChildAt(getChildCount() - 1);
        // New items are appended after the right side of the last child and prepended before the
        // left side of the first; both edges are tested after adding dx.
        int leftEdge = (child != null) ? child.getRight() : 0;
        fillRight(leftEdge, dx);

        child = getChildAt(0);
        int rightEdge = child != null ? child.getLeft() : 0;
        fillLeft(rightEdge, dx);
    }

    private void fillRight(int rightEdge, final int dx) {
        while (rightEdge + dx < getWidth() && rightIndex < mAdapter.getCount()) {
            View child = mAdapter.getView(rightIndex, recycler.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();

            if (rightIndex == mAdapter.getCount() - 1) {
                // Set when the last item is added. With a width of 1000 and five 300 px items
                // starting from scroll 0, rightEdge reaches 1500 and maxScrollX becomes 500; a
                // list narrower than the view clamps to 0.
                maxScrollX = lastScrollX + rightEdge - getWidth();
            }
            if (maxScrollX < 0) {
                maxScrollX = 0;
            }

            rightIndex++;
        }
    }

    private void fillLeft(int leftEdge, final int dx) {
        while (leftEdge + dx > 0 && leftIndex >= 0) {
            View child = mAdapter.getView(leftIndex, recycler.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftIndex--;
            // The field leftEdge moves left by each prepended width so that positionItems starts
            // the row at the new first child.
            this.leftEdge -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleViews(final int dx) {
        View child = getChildAt(0);
        while (child != null && (child.getRight() + dx) <= 0) {
            // Each child recycled from the left moves leftEdge right by its width, which keeps the
            // next child at its old position.
            leftEdge += child.getMeasuredWidth();
            recycler.offer(child);
            removeViewInLayout(child);
            leftIndex++;
            child = getChildAt(0);
        }

        child = getChildAt(getChildCount() - 1);
        // Children whose left side would sit at or past the right border are recycled, and
        // rightIndex steps back so they are fetched again later.
        while (child != null && (child.getLeft() + dx) >= getWidth()) {
            recycler.offer(child);
            removeViewInLayout(child);
            rightIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(final int dx) {
        if (getChildCount() <= 0)
            return;

        leftEdge += dx;
        int left = leftEdge;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
            // Each child is placed after the previous one plus its own right padding, top-aligned
            // at its measured height.
            left += childWidth + child.getPaddingRight();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        resetScroll();
    }

    public void resetScroll() {
        synchronized (HorizontalListView.this) {
            // A zero-duration scroll back by scrollX makes the next layout read 0 from the
            // scroller, which jumps the list to its start.
            mScroller.startScroll(scrollX, 0, -scrollX, 0, 0);
            requestLayout();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children see the event first and the detector always sees it too; if either one claims
        // it, the call returns true.
        boolean retValue = super.dispatchTouchEvent(ev);
        retValue |= gestureDetector.onTouchEvent(ev);
        return retValue;
    }

    protected boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (HorizontalListView.this) {
            // Velocity is negated because a finger moving right must lower scrollX; the fling is
            // bounded to 0..maxScrollX.
            mScroller.fling(scrollX, 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
        }
        requestLayout();

        return true;
    }

    protected boolean onDown(MotionEvent e) {
        // Stopping any fling on touch-down lets the finger hold the content, and returning true
        // keeps the rest of the gesture coming to this view.
        mScroller.forceFinished(true);
        return true;
    }

    public GestureDetector.OnGestureListener gestureListener = new GestureListener();

    private class ScrollRunnable implements Runnable {

        @Override
        public void run() {
            requestLayout();
        }
    }

    private class DataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            layoutPending = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            reset();
            requestLayout();
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return HorizontalListView.this.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return HorizontalListView.this.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            synchronized (HorizontalListView.this) {
                // distanceX is positive when the finger moves left, which increases scrollX;
                // onLayout clamps the result.
                scrollX += distanceX;
            }
            requestLayout();

            return true;
        }

        /**
         * If the user clicks on a child view, the click and selection listeners are called if set.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Rect childrenRect = new Rect();
            for (int index = 0; index < getChildCount(); index++) {
                View ch = getChildAt(index);
                ch.getHitRect(childrenRect);
                if (childrenRect.contains((int) e.getX(), (int) e.getY())) {
                    // adapter position of the first visible child is leftIndex + 1
                    int position = leftIndex + 1 + index;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(HorizontalListView.this, ch, position, mAdapter.getItemId(position));
                    }
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(HorizontalListView.this, ch, position, mAdapter.getItemId(position));
                    }
                    break;
                }
            }
            return false;
        }

        /**
         * If the user long clicks on a child view, the long click listener is called if set.
         */
        @Override
        public void onLongPress(MotionEvent e) {
            Rect childrenRect = new Rect();
            if (onItemLongClickListener != null) {
                for (int index = 0; index < getChildCount(); index++) {
                    View ch = getChildAt(index);
                    ch.getHitRect(childrenRect);
                    if (childrenRect.contains((int) e.getX(), (int) e.getY())) {
                        int position = leftIndex + 1 + index;
                        onItemLongClickListener.onItemLongClick(HorizontalListView.this, ch, position, mAdapter.getItemId(position));
                        break;
                    }
                }
            }
        }
    }
}
