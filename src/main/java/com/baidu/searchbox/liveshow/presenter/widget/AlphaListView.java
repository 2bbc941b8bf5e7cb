/*
 * A ListView that fades its rows by vertical position on each scroll callback, using the height it
 * records during measuring.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class AlphaListView extends ListView implements AbsListView.OnScrollListener {

    public int height;

    public AlphaListView(Context context) {
        super(context);
    }

    public AlphaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setAlpha(1f);
        }
        // Children fade out towards the top, down to a minimum alpha of 0.18
        float side = (1f - 0.18f) / (height / 2);
        for (int j = 0; j < getChildCount(); j++) {
            View child = getChildAt(j);
            float alpha = child.getBottom() * side + 0.18f;
            // Clamps alpha to the 0 to 1 range that setAlpha uses.
            if (alpha < 0) {
                alpha = 0;
            } else if (alpha > 1) {
                alpha = 1;
            }
            child.setAlpha(alpha);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stores the size from the height spec before measuring, not the final measured height.
        height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
