package com.baidu.searchbox.ui.viewpager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab bar over a ViewPager: one tab per {@link PagerTabItem} title, an indicator under the
 * selected tab that follows the pager's scroll, a divider between bar and pager. A tap on a tab
 * turns the pager to its page; a page change selects its tab and is told to the tab change
 * listener.
 */
public class BdPagerTabHost extends RelativeLayout {

    /** Told when the pager settles on a page and when its scroll state changes. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<PagerTabItem> mItems = new ArrayList<PagerTabItem>();
    private final List<TextView> mTabs = new ArrayList<TextView>();
    private FrameLayout mTabBarContainer;
    private TabStrip mTabStrip;
    private View mDivider;
    private NoScrollViewPager mViewPager;
    private OnPageChangeListener mTabChangeListener;
    private int mSelectedIndex = -1;
    private int mTextSize;
    private ColorStateList mTextColor;
    private boolean mBoldWhenSelect;
    private boolean mEqualWidth;
    private boolean mEditable;

    public BdPagerTabHost(Context context) {
        this(context, (AttributeSet) null);
    }

    /** dividerVisible: whether the line between the tab bar and the pager shows. */
    public BdPagerTabHost(Context context, boolean dividerVisible) {
        this(context, (AttributeSet) null);
        setDividerVisible(dividerVisible);
    }

    public BdPagerTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mTabStrip = new TabStrip(context);
        mTabBarContainer = new FrameLayout(context);
        mTabBarContainer.setId(View.generateViewId());
        mTabBarContainer.addView(mTabStrip, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                getResources().getDisplayMetrics());
        addView(mTabBarContainer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));

        mDivider = new View(context);
        mDivider.setId(View.generateViewId());
        mDivider.setVisibility(GONE);
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(BELOW, mTabBarContainer.getId());
        addView(mDivider, dividerParams);

        mViewPager = new NoScrollViewPager(context);
        mViewPager.setId(View.generateViewId());
        LayoutParams pagerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pagerParams.addRule(BELOW, mDivider.getId());
        addView(mViewPager, pagerParams);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                mTabStrip.scrollTo(position, offset);
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                if (mTabChangeListener != null) {
                    mTabChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mTabChangeListener != null) {
                    mTabChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** Adds a tab for the item; returns this so calls can be chained. */
    public BdPagerTabHost addTab(PagerTabItem item) {
        final int index = mItems.size();
        mItems.add(item);
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mEditable) {
                    setCurrentTab(index);
                }
            }
        });
        mTabs.add(tab);
        mTabStrip.addView(tab);
        layoutTabs();
        return this;
    }

    public int getTabCount() {
        return mItems.size();
    }

    /** Re-reads the titles of the items and lays the tabs out with the current styling. */
    public void layoutTabs() {
        for (int i = 0; i < mTabs.size(); i++) {
            TextView tab = mTabs.get(i);
            tab.setText(mItems.get(i).getTitle());
            if (mTextSize > 0) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            }
            if (mTextColor != null) {
                tab.setTextColor(mTextColor);
            }
            boolean selected = i == mSelectedIndex;
            tab.setSelected(selected);
            tab.setTypeface(null, selected && mBoldWhenSelect ? Typeface.BOLD : Typeface.NORMAL);
            int padding = mEqualWidth ? 0 : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    getResources().getDisplayMetrics());
            tab.setPadding(padding, 0, padding, 0);
            tab.setLayoutParams(mEqualWidth
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
        }
        mTabStrip.invalidate();
    }

    /** Marks the tab at position selected and turns the pager to its page (as NovelHomeActivity's start tab needs). */
    public void selectTab(int position) {
        mViewPager.setCurrentItem(position);
        mSelectedIndex = position;
        mTabStrip.scrollTo(position, 0);
        layoutTabs();
    }

    /** Selects the tab and turns the pager to its page. */
    public void setCurrentTab(int position) {
        selectTab(position);
        mViewPager.setCurrentItem(position);
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public View getPagerTabBarContainer() {
        return mTabBarContainer;
    }

    /** Sets the pages and starts on currentItem. */
    public void setPagerAdapter(PagerAdapter adapter, int currentItem) {
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(currentItem);
        selectTab(currentItem);
    }

    public void setTabChangeListener(OnPageChangeListener listener) {
        mTabChangeListener = listener;
    }

    /** Text size in pixels. */
    public void setTabTextSize(int size) {
        mTextSize = size;
        layoutTabs();
    }

    /** Colors of the tab titles; the selected state picks the selected tab's color. */
    public void setTabTextColor(ColorStateList colors) {
        mTextColor = colors;
        layoutTabs();
    }

    public void setBoldWhenSelect(boolean bold) {
        mBoldWhenSelect = bold;
        layoutTabs();
    }

    /** true: the tabs share the bar's width equally; false: each tab is as wide as its title. */
    public void updateTabStyle(boolean equalWidth) {
        mEqualWidth = equalWidth;
        layoutTabs();
    }

    /** Indicator as a drawable under the selected tab. */
    public void setPageIndicatorDrawable(int drawableId) {
        mTabStrip.indicatorDrawable = getResources().getDrawable(drawableId);
        mTabStrip.invalidate();
    }

    /**
     * Indicator as a bar of the color under the selected tab, height pixels high, with
     * paddingRatio of the tab's width left free on each side.
     */
    public void setTabIndicator(int color, float paddingRatio, float height) {
        mTabStrip.indicatorDrawable = null;
        mTabStrip.paint.setColor(color);
        mTabStrip.paddingRatio = paddingRatio;
        mTabStrip.indicatorHeight = height;
        mTabStrip.invalidate();
    }

    public void setIndicatorVisible(boolean visible) {
        mTabStrip.indicatorVisible = visible;
        mTabStrip.invalidate();
    }

    public void setTabBarBackground(int drawableId) {
        mTabBarContainer.setBackgroundResource(drawableId);
    }

    public void setTabBarBackgroundColor(int color) {
        mTabBarContainer.setBackgroundColor(color);
    }

    public void setTabBarHeight(int height) {
        ViewGroup.LayoutParams lp = mTabBarContainer.getLayoutParams();
        lp.height = height;
        mTabBarContainer.setLayoutParams(lp);
    }

    public void setDividerBackground(int color) {
        mDivider.setBackgroundColor(color);
    }

    public void setDividerVisible(boolean visible) {
        mDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Colors from resource ids: tab bar background, indicator, title, selected title and divider.
     */
    public void setTabColors(int barColorId, int indicatorColorId, int textColorId,
            int selectedTextColorId, int dividerColorId) {
        setTabBarBackgroundColor(getResources().getColor(barColorId));
        mTabStrip.paint.setColor(getResources().getColor(indicatorColorId));
        mTextColor = new ColorStateList(
                new int[][] {new int[] {android.R.attr.state_selected}, new int[0]},
                new int[] {getResources().getColor(selectedTextColorId), getResources().getColor(textColorId)});
        setDividerBackground(getResources().getColor(dividerColorId));
        layoutTabs();
    }

    /** true stops swiping between pages; a tap on a tab still turns it unless the host is editable. */
    public void setNoScroll(boolean noScroll) {
        mViewPager.setNoScroll(noScroll);
    }

    /** While editable, taps on the tabs do nothing, so the page being edited stays. */
    public void setTabHostIsEditable(boolean editable) {
        mEditable = editable;
    }

    /** Row of tabs that draws the indicator under the selected one, following the scroll. */
    private static class TabStrip extends LinearLayout {
        final Paint paint = new Paint();
        Drawable indicatorDrawable;
        float paddingRatio;
        float indicatorHeight;
        boolean indicatorVisible = true;
        int position;
        float offset;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        void scrollTo(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(position);
            if (!indicatorVisible || tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(position + 1);
            if (next != null && offset > 0) {
                left += (next.getLeft() - left) * offset;
                right += (next.getRight() - right) * offset;
            }
            float pad = (right - left) * paddingRatio;
            if (indicatorDrawable != null) {
                int height = indicatorDrawable.getIntrinsicHeight() > 0
                        ? indicatorDrawable.getIntrinsicHeight() : (int) (getResources().getDisplayMetrics().density * 2);
                indicatorDrawable.setBounds((int) left, getHeight() - height, (int) right, getHeight());
                indicatorDrawable.draw(canvas);
            } else if (indicatorHeight > 0) {
                canvas.drawRect(left + pad, getHeight() - indicatorHeight, right - pad, getHeight(), paint);
            }
        }
    }
}
