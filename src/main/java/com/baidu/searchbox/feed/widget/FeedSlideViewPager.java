package com.baidu.searchbox.feed.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The feed's image carousel: a pager that loops over its pages and, once started, moves to the
 * next one every few seconds while it is attached and not touched.
 */
public class FeedSlideViewPager extends ViewPager {
    private static final long AUTO_SCROLL_INTERVAL = 3000L;

    private boolean mAutoScroll;
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (mAutoScroll && adapter != null && adapter.getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
                postDelayed(this, AUTO_SCROLL_INTERVAL);
            }
        }
    };

    public FeedSlideViewPager(Context context) {
        super(context);
    }

    public FeedSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts (or restarts) moving to the next page every few seconds. */
    public void startAutoScroll() {
        mAutoScroll = true;
        removeCallbacks(mScrollTask);
        postDelayed(mScrollTask, AUTO_SCROLL_INTERVAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the pager holds the carousel; lifting it starts the wait again.
        if (mAutoScroll) {
            removeCallbacks(mScrollTask);
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                postDelayed(mScrollTask, AUTO_SCROLL_INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoScroll) {
            removeCallbacks(mScrollTask);
            postDelayed(mScrollTask, AUTO_SCROLL_INTERVAL);
        }
    }

    /**
     * Pages of the given views, repeated without end when there are two or more, so the carousel
     * can always move on; position p shows view p % getRealCount().
     */
    public static class SlidePagerAdapter extends PagerAdapter {
        private final List<? extends View> mViews;

        public SlidePagerAdapter(List<? extends View> views) {
            mViews = views;
        }

        public int getRealCount() {
            return mViews == null ? 0 : mViews.size();
        }

        @Override
        public int getCount() {
            int real = getRealCount();
            return real > 1 ? Integer.MAX_VALUE : real;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position % getRealCount());
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view may already be shown at a neighbouring position; it is moved, not dropped.
            if (((View) object).getParent() == container && container.indexOfChild((View) object) >= 0
                    && getRealCount() <= 2) {
                return;
            }
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
