/*
 * Shows recommended words as swipeable pages, one grid per page, with a row of dots beneath.
 * bindData hands a list of rows to SliderPagerAdapter, and each row becomes one page: getPageView
 * builds a LinearLayout holding an empty GridView, and bindPageView fills it with that row's
 * words. The column count comes from the total word count across all rows, so every page uses the
 * same count. PageSelectListener moves the dots as pages change, and each grid's item clicks go to
 * onItemClick, which starts a search.
 */
package com.baidu.searchbox.search.enhancement.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.baidu.searchbox.R;
import com.baidu.searchbox.search.enhancement.recommend.RecommendGuideAdapter;
import com.baidu.searchbox.search.enhancement.recommend.RecommendGuideView;
import com.baidu.searchbox.ui.WrapContentHeightViewPager;
import com.baidu.searchbox.ui.viewpager.PointPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐词分页展示 
 *      推荐词总数大于等于6个显示3列 小于6个显示2列
 */
public class RecommendSliderView extends RecommendStyleBaseView implements AdapterView.OnItemClickListener {

    public ViewPager mViewPager = null;
    public PointPageIndicator mIndicator = null;
    public SliderPagerAdapter mAdapter;

    /**
     * Reads the indicator of the given view; a null view throws NullPointerException.
     */
    public static PointPageIndicator getIndicator(RecommendSliderView view) {
        return view.mIndicator;
    }

    private static class SliderViewPager extends WrapContentHeightViewPager {

        public SliderViewPager(Context context) {
            super(context);
        }

        /**
         * Returning false tells ViewPager that no child can scroll horizontally, so a drag over
         * the grid always turns the page.
         */
        @Override
        protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
            return false;
        }
    }

    private static class SliderPagerAdapter extends com.baidu.searchbox.ui.viewpager.BdPagerAdapter {

        /**
         * One entry per page; each inner list holds the words shown on that page.
         */
        public List<List<String>> mRows;
        /**
         * Either 3 or 2 once data is set; starts at 3 before any data arrives.
         */
        public int mColumns;

        public Context mContext;

        public AdapterView.OnItemClickListener mItemClickListener;
        public boolean mIsNightMode;

        private static class WrapContentLinearLayout extends LinearLayout {
            public WrapContentLinearLayout(Context context) {
                super(context);
            }

            public WrapContentLinearLayout(Context context, AttributeSet attrs) {
                super(context, attrs);
            }

            @SuppressLint("NewApi")
            @TargetApi(11)
            public WrapContentLinearLayout(Context context, AttributeSet attrs, int defStyle) {
                super(context, attrs, defStyle);
            }

            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Replaces the parent's height limit with AT_MOST of a very large size, so the
                // grid measures to the full height of its rows instead of being cut off. The shift
                // keeps the size inside the 30 bits MeasureSpec leaves for it.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST));
            }
        }

        public SliderPagerAdapter(Context context) {
            mItemClickListener = null;
            mRows = new ArrayList<List<String>>();
            mColumns = 3;
            mContext = context;
        }

        @Override
        public int getCount() {
            return mRows.size();
        }

        public void setData(List<List<String>> rows) {
            // Null leaves the current pages in place; an empty list removes every page.
            if (rows != null) {
                mRows.clear();
                mRows.addAll(rows);
                updateColumnCount();
                notifyDataSetChanged();
            }
        }

        /**
         * 设置推荐词列表的点击响应
         * 
         * @param itemClickListener
         */
        public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
            mItemClickListener = itemClickListener;
        }

        /**
         * 根据推荐词总数更新列数
         */
        private void updateColumnCount() {
            int total = 0;
            for (List<String> row : mRows) {
                total += row.size();
            }
            // Example: rows of 4 and 3 words give 7 in total, so 3 columns; a single row of 5
            // words gives 2.
            mColumns = (total >= 6) ? 3 : 2;
        }

        @Override
        public int getItemPosition(Object object) {
            // With POSITION_NONE, ViewPager treats every page as changed on notifyDataSetChanged,
            // so pages are rebuilt with new words, columns and night mode.
            return POSITION_NONE;
        }

        @Override
        protected View getPageView(ViewGroup container, int position) {
            LinearLayout linearLayout = new WrapContentLinearLayout(mContext);

            GridView gridView = new GridView(mContext);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setVerticalSpacing(mContext.getResources().getDimensionPixelSize(
                    R.dimen.recommend_word_spacing));
            // A transparent selector, so a tapped cell shows no highlight.
            gridView.setSelector(new ColorDrawable(0));

            gridView.setNumColumns(mColumns);

            // Created without words; bindPageView supplies the row for this position.
            RecommendGuideAdapter adapter = new RecommendGuideAdapter(mContext, null, mColumns);
            gridView.setAdapter(adapter);

            if (gridView != null) {
                // Grids take the listener held at creation time, so a later listener reaches
                // existing pages only after they are rebuilt.
                gridView.setOnItemClickListener(mItemClickListener);
            }
            linearLayout.addView(gridView);

            return linearLayout;
        }

        @Override
        protected void bindPageView(View originalView, int position) {
            LinearLayout linearLayout = (LinearLayout)originalView;
            GridView gridView = (GridView) linearLayout.getChildAt(0);

            // Recounting here keeps the grid and its adapter on the same column count as the other
            // pages.
            updateColumnCount();
            gridView.setNumColumns(mColumns);

            RecommendGuideAdapter adapter = (RecommendGuideAdapter) gridView.getAdapter();
            adapter.setColumnCount(mColumns);
            adapter.setNightMode(mIsNightMode);
            // Throws if position is not below the number of rows.
            adapter.setData(mRows.get(position));
        }

        public void updateUIForNight(boolean isNightMode) {
            mIsNightMode = isNightMode;
            notifyDataSetChanged();
        }
    }

    public RecommendSliderView(Context context) {
        super(context);
        init(context);
    }

    public RecommendSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    @TargetApi(11)
    public RecommendSliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);
        mViewPager = new SliderViewPager(context);
        // ViewPager raises values below 1 to its default of 1, so the pages next to the current
        // one are still kept.
        mViewPager.setOffscreenPageLimit(0);
        // The listener keeps the indicator's highlighted dot on the selected page.
        mViewPager.setOnPageChangeListener(new PageSelectListener());
        mAdapter = new SliderPagerAdapter(context);
        mViewPager.setAdapter(mAdapter);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

        addView(mViewPager, param);

        int indicatorMarginLr = (int) getResources().getDimension(R.dimen.wallet_service_indicator_margin);
        mIndicator = new PointPageIndicator(context).setPointDrawableResId(R.drawable.wallet_slider_point_normal,
                R.drawable.wallet_slider_point_select).setPointMargin(indicatorMarginLr);
        int indicatorHeight = (int) getResources().getDimension(R.dimen.wallet_service_indicator_height);
        param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, indicatorHeight);
        addView(mIndicator, param);
        // Must follow setAdapter, because the listener is stored in the adapter; calling
        // setOnItemClickListener again later replaces this view as the handler.
        setOnItemClickListener(this);
    }

    /**
     * 设置推荐词列表的点击响应
     * 
     * @param itemClickListener
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        // Does nothing if the pager holds some other adapter.
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter instanceof SliderPagerAdapter) {
            ((SliderPagerAdapter) adapter).setOnItemClickListener(itemClickListener);
        }
    }

    @Override
    public void bindData(List<List<String>> rows, RecommendGuideView recommendData) {
        super.bindData(rows, recommendData);
        // Hides the whole view when there are no rows or when mRecommendWord, set by the base
        // class, is null.
        if(rows == null || rows.size() == 0 || mRecommendWord == null) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            int total = rows.get(0).size();
            updateIndicator(rows.size(), total);
            PagerAdapter adapter = mViewPager.getAdapter();
            if(adapter instanceof SliderPagerAdapter) {
                ((SliderPagerAdapter) adapter).setData(rows);
                // One dot per page.
                mIndicator.setPointCount(rows.size());
            }
        }
    }

    private void updateIndicator(int size, int column1Row) {
        // The dots appear only with more than one page. Example: 1 row hides them and uses the
        // first height; 3 rows show them and use the second height.
        boolean rows2 = size > 1;
        int indicatorHeight;
        if (rows2) {
            indicatorHeight = (int) getResources().getDimension(R.dimen.wallet_service_indicator_height2);
        } else {
            indicatorHeight = (int) getResources().getDimension(R.dimen.wallet_service_indicator_height);
        }
        mIndicator.setVisibility(rows2 ? View.VISIBLE : View.GONE);
        // Changes the layout params given in init directly; requestLayout makes the new height
        // take effect.
        mIndicator.getLayoutParams().height = indicatorHeight;
        requestLayout();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid's adapter returns each word as a String. The position counts within the current
        // page, so adding 1 gives a rank starting at 1: the first cell on any page is reported as
        // 1.
        String sug = (String)parent.getItemAtPosition(position);
        searchRecommend(sug, position + 1);
    }

    class PageSelectListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int pos) {
            mIndicator.setCurrentPosition(pos);
        }
    }

    @Override
    public void updateUIForNight(boolean isNightMode) {
        // Pages are rebuilt with the new mode because the adapter reports POSITION_NONE.
        mAdapter.updateUIForNight(isNightMode);
    }
}
