/*
 * Adds vertical gaps to the tab grid from three dimension resources, which are read once at
 * construction. Every tab cell gets itemSpan below it, and each header gets headerSpan below it.
 */
package com.baidu.searchbox.home.feed.multitab.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.searchbox.R;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int headerSpan;
    public int secondHeaderSpan;
    public int itemSpan;
    public Context mContext;

    public SpacingItemDecoration(Context c) {
        this.mContext = c;
        itemSpan = (int)mContext.getResources().getDimension(R.dimen.feed_multi_tab_manager_item_span);
        headerSpan = (int)mContext.getResources().getDimension(R.dimen.feed_multi_tab_manager_header_span);
        secondHeaderSpan = (int)mContext.getResources().getDimension(R.dimen.feed_multi_tab_manager_second_header_span);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);

        if (holder instanceof MultiTabAdapter.HeaderViewHolder) {
            outRect.bottom = headerSpan;
            // Only the top header, at position 0, gets no space above it; the second header gets
            // secondHeaderSpan to set it apart from the added tabs.
            outRect.top = holder.getAdapterPosition() > 0 ? secondHeaderSpan : 0;
        } else {
            outRect.bottom = itemSpan;
        }
    }
}
