/*
 * A scrollable row of equal-width tabs, one per page of a ViewPager's adapter, with a colored bar
 * painted under the selected tab. setViewPager builds the tabs and registers a page listener, and
 * every page change and the first page go through selectTab, which marks the matching tab as
 * selected, records its index and redraws. onDraw paints the bar under the tab at the recorded
 * index, and that index is also what the saved state keeps. setTabItemLayout must be called before
 * setViewPager for the tabs to use a custom layout.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab row above the live room's pager: one tab per page, titled with the page's title, with a
 * line under the tab of the page that is shown. A tap on a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private ViewPager mPager;
    private OnTabReselectedListener mOnTabReselectedListener;
    private int mTabLayoutId;
    private int mTabTitleId;
    private int mCurrentPosition;
    private final int mIndicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to the strip's width, so the equal weights below divide that
        // width.
        setFillViewport(true);
        // Lets onDraw run for this view group, so the bar is painted.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Bar height in pixels is 2dp, truncated: at density 3 it is 6, at 1.5 it is 3.
        mIndicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    /** Each tab is inflated from layoutId; its title goes into the TextView titleId. */
    public void setTabItemLayout(int layoutId, int titleId) {
        mTabLayoutId = layoutId;
        mTabTitleId = titleId;
    }

    public LinearLayout getTabsContainer() {
        return mTabsContainer;
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    /** Builds one tab per page of the pager's adapter and follows the pager's page. */
    public void setViewPager(ViewPager pager) {
        mPager = pager;
        mTabsContainer.removeAllViews();
        // With no adapter, no tabs are built.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View tab;
            TextView title;
            // With no layout set, a bare TextView serves as both the tab and its title.
            if (mTabLayoutId != 0) {
                tab = LayoutInflater.from(getContext()).inflate(mTabLayoutId, mTabsContainer, false);
                // titleId must name a TextView inside the layout, or setting the title below
                // throws.
                title = (TextView) tab.findViewById(mTabTitleId);
            } else {
                title = new TextView(getContext());
                tab = title;
            }
            title.setText(pager.getAdapter().getPageTitle(i));
            tab.setOnClickListener(new TabClickListener(this, i));
            // Width 0 with weight 1 gives each tab an equal share; 3 tabs in 900px get 300px each.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Marks the pager's current page right away, before any page change happens.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            // A position outside the tabs leaves no tab selected.
            mTabsContainer.getChildAt(i).setSelected(i == position);
        }
        mCurrentPosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt gives null for an index with no tab, and then no bar is drawn.
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        if (tab != null) {
            int height = getHeight();
            // The bar spans the tab's left and right edges and the bottom mIndicatorHeight pixels
            // of the strip.
            canvas.drawRect(tab.getLeft(), height - mIndicatorHeight, tab.getRight(), height, mIndicatorPaint);
        }
    }

    /**
     * Package-visible accessors to the strip's private state, for other classes in this package.
     */
    static ViewPager getPager(PagerSlidingTabStrip strip) {
        return strip.mPager;
    }

    static void unselectTab(PagerSlidingTabStrip strip, View tab) {
        if (tab != null) {
            tab.setSelected(false);
        }
    }

    static OnTabReselectedListener getOnTabReselectedListener(PagerSlidingTabStrip strip) {
        return strip.mOnTabReselectedListener;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPosition = mCurrentPosition;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state must be this class's SavedState, or the cast throws.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        mCurrentPosition = saved.currentPosition;
        requestLayout();
    }

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    /** The tab that was shown. */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        int currentPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in);
            // Read after the superclass's data, in the same order that writeToParcel writes it.
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }
    }
}
