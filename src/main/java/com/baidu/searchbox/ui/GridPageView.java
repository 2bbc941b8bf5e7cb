package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * One page of a paged grid; a tapped item is handed, with the page's data, to the page's item
 * click listener (GridItemClickListener).
 */
public class GridPageView extends GridView {
    /** Told which item of which page was tapped. */
    public interface OnGridItemClickListener {
        void onGridItemClick(Object pageData, int position, View view);
    }

    private Object mPageData;
    private OnGridItemClickListener mItemClickListener;

    public GridPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static OnGridItemClickListener getItemClickListener(GridPageView view) {
        return view.mItemClickListener;
    }

    public static Object getPageData(GridPageView view) {
        return view.mPageData;
    }
}
