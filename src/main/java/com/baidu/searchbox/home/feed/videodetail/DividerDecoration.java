/*
 * Draws a colored horizontal strip below each recycler view item that a caller-supplied filter
 * selects. getItemOffsets reserves mDividerHeight pixels under such items, and onDraw paints the
 * strip into that space. Both ask the same filter with the same arguments, so the reserved space
 * and the painted strip stay in step. Only LinearLayoutManager lists get offsets or strips, and
 * with no filter nothing is reserved or drawn. The drawable is rebuilt when the night mode flag
 * differs from the one recorded at construction or at the last rebuild.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.skin.NightModeHelper;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    public int mDividerHeight = FeedState.getAppContext().getResources().getDimensionPixelSize(R.dimen.dimens_6dp);
    public ColorDrawable dividerDrawable = new ColorDrawable(ContextCompat.getColor(FeedState.getAppContext(), R.color.feed_item_bg_cu_pressed));
    public boolean mIsNightMode = false;
    /**
     * Decides per item whether a divider follows it; null disables every divider.
     */
    public DividerFilter filter;

    public interface DividerFilter {
        boolean isDividerVisible(RecyclerView.LayoutManager layoutManager, RecyclerView recyclerView, View view, int position);
    }

    public DividerDecoration(DividerFilter filter) {
        this.filter = filter;
        this.mIsNightMode = NightModeHelper.isNightMode();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // The rect is zeroed first so that items the filter rejects get no extra space,
            // whatever the superclass left in it.
            outRect.set(0, 0, 0, 0);
            int position = parent.getChildLayoutPosition(view);
            if (this.filter != null && this.filter.isDividerVisible(layoutManager, parent, view, position)) {
                outRect.set(0, 0, 0, this.mDividerHeight);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int paddingLeft = parent.getPaddingLeft();
        // The strip spans the parent's width inside its left and right padding; for example, width
        // 1080 with padding 24 and 24 gives x from 24 to 1056.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildLayoutPosition(child);
            if (child != null) {
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if ((layoutManager instanceof LinearLayoutManager) && this.filter != null && this.filter.isDividerVisible(layoutManager, parent, child, position)) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The strip starts just below the child's bottom margin and is mDividerHeight
                    // tall, matching the offset reserved in getItemOffsets.
                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = this.mDividerHeight + top;
                    // Recreate the drawable when the night mode setting has changed
                    if (NightModeHelper.isNightMode() != this.mIsNightMode) {
                        this.mIsNightMode = NightModeHelper.isNightMode();
                        this.dividerDrawable = new ColorDrawable(ContextCompat.getColor(FeedState.getAppContext(), R.color.feed_item_bg_cu_pressed));
                    }
                    this.dividerDrawable.setBounds(paddingLeft, top, right, bottom);
                    this.dividerDrawable.draw(c);
                }
            }
        }
    }
}
