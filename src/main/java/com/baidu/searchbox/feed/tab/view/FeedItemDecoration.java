/*
 * Adds a gap under feed rows in a LinearLayoutManager list and paints a solid-color bar into it.
 * getItemOffsets reserves dividerHeight pixels below a row. onDraw paints the drawable in that
 * same band, and both use the same two tests. shouldDecorate excludes header, footer, hidden and
 * unresolved view types. needsDivider rejects the row just above the footer and rows where neither
 * this row's model nor the next one has displayable content. refreshDivider rebuilds the drawable
 * from the current color resource.
 */
package com.baidu.searchbox.feed.tab.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.template.FeedTemplate;
import com.baidu.searchbox.feed.template.FeedTextUtils;
import com.baidu.searchbox.feed.tab.callback.TabDataSource;

/**
 * set up item divider
 */
public class FeedItemDecoration extends RecyclerView.ItemDecoration {
    public ColorDrawable dividerDrawable;
    /**
     * Read once from the dimension resource; refreshDivider does not reload it.
     */
    public int dividerHeight = FeedState.getAppContext().getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_1_1);
    public TabDataSource adapter;

    public FeedItemDecoration(TabDataSource adapter) {
        this.adapter = adapter;
        dividerDrawable = new ColorDrawable(ContextCompat.getColor(FeedState.getAppContext(), FeedResources.ColorIds.feed_template_1_1_color));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        final int position = parent.getChildLayoutPosition(view);
        // -1 means the view has no layout position, and its offsets are then left as the super
        // call set them.
        if (position != -1) {
            int itemViewType = layoutManager.getItemViewType(view);
            if (layoutManager instanceof LinearLayoutManager) {
                // Zeroed first, so a row that fails either test gets no extra space.
                outRect.set(0, 0, 0, 0);

                if (shouldDecorate(itemViewType) && needsDivider(layoutManager, view, position)) {
                    // Only the bottom inset is set, matching onDraw, which paints starting at the
                    // child's bottom.
                    outRect.set(0, 0, 0, dividerHeight);
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        // The bar spans the parent's width inside its left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            int position = parent.getChildLayoutPosition(child);
            if (child != null) {
                final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                int itemViewType = layoutManager.getItemViewType(child);
                if (layoutManager instanceof LinearLayoutManager && shouldDecorate(itemViewType)) {
                    if (needsDivider(layoutManager, child, position)) {
                        RecyclerView.LayoutParams layoutParams =
                                (RecyclerView.LayoutParams) child.getLayoutParams();
                        // For example, a child bottom of 300, a bottom margin of 4 and a
                        // dividerHeight of 2 give a bar from 304 to 306.
                        final int top = child.getBottom() + layoutParams.bottomMargin;
                        final int bottom = top + dividerHeight;
                        dividerDrawable.setBounds(left, top, right, bottom);
                        dividerDrawable.draw(c);
                    }
                }
            }
        }
    }

    // view types 100 and 101 are the header and footer
    private boolean shouldDecorate(int viewType) {
        // HIDDEN's ordinal and -1 are also rejected, so hidden rows and rows without a resolved
        // type get no divider.
        return viewType != 100
                && viewType != 101
                && viewType != FeedLayout.HIDDEN.ordinal()
                && viewType != -1;
    }

    private boolean needsDivider(RecyclerView.LayoutManager layoutManager, View child, int position) {
        // The cast assumes every row passing shouldDecorate is a FeedTemplate view, otherwise
        // ClassCastException is thrown.
        final FeedTemplate templateView = (FeedTemplate) child;

        if (layoutManager != null) {
            // findViewByPosition finds only attached views; when the next row is not laid out, the
            // footer check is skipped and the content test alone decides.
            View nextView = layoutManager.findViewByPosition(position + 1);
            if (nextView != null) {
                int nextViewType = layoutManager.getItemViewType(nextView);
                if (nextViewType == 101) {
                    return false;
                }
            }
        }

        //check current and next one, just need one feed valid, then draw a divider
        return FeedTextUtils.hasDisplayableContent(templateView.getFeedModel())
                | FeedTextUtils.hasDisplayableContent(adapter.getTab(position + 1));
    }

    /**
     * Replaces the drawable so the next onDraw picks up the current color resource.
     */
    public void refreshDivider(boolean skinChanged) {
        dividerDrawable = new ColorDrawable(ContextCompat.getColor(FeedState.getAppContext(), FeedResources.ColorIds.feed_template_1_1_color));
    }
}
