/*
 * Caps the list's height by replacing the parent's height spec with AT_MOST listViewHeight, while
 * -1 leaves the spec as it is.
 */
package com.baidu.searchbox.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A list that grows with its rows up to a set height, then scrolls.
 */
public class HeightListView extends ListView {
    public int listViewHeight = -1;

    public HeightListView(Context context) {
        super(context);
    }

    public HeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * requestLayout makes the new cap take effect on the next measure.
     */
    public void setListViewHeight(int height) {
        this.listViewHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (listViewHeight > -1) {
            // AT_MOST lets the list size to its rows up to the cap: under a 300px cap, 200px of
            // rows give 200px, while 500px of rows give 300px and scroll.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(listViewHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
