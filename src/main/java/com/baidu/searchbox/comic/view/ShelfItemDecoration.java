package com.baidu.searchbox.comic.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.baidu.searchbox.R;

/**
 * Adds right and bottom spacing to shelf grid items. The first headerCount positions get no
 * offsets.
 */
public class ShelfItemDecoration extends RecyclerView.ItemDecoration {
    public Context mContext;
    public int headerCount = 0;

    public ShelfItemDecoration(Context context) {
        super();
        this.mContext = context;
    }

    public void setHeaderCount(int count) {
        this.headerCount = count;
    }

    /**
     * 设置分割底部、右边、第一行上边距
     */
    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // Header positions leave outRect untouched.
        if (position >= headerCount) {
            outRect.right = (int) mContext.getResources().getDimension(R.dimen.comic_shelf_right_divider);
            outRect.bottom = (int) mContext.getResources().getDimension(R.dimen.comic_shelf_bottom_divider);
            // setting top padding for the first line.
            int spanCount = getSpanCount(parent);
            // Covers positions headerCount through headerCount + spanCount - 1 inclusive. With 1
            // header and 3 spans, positions 1 to 3 get the top margin. A spanCount of -1 matches no
            // position.
            if (position >= headerCount && position < headerCount + spanCount) {
                outRect.top = (int) mContext.getResources().getDimension(R.dimen.comic_shelf_first_line_top_divider);
            }
        }
    }

    private int getSpanCount(RecyclerView parent) {
        // Span count comes from either GridLayoutManager or StaggeredGridLayoutManager; -1 otherwise.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }
}
