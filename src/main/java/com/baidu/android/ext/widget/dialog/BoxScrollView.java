/*
 * Caps the height this scroll view measures to, so it wraps short content and scrolls longer
 * content.
 */
package com.baidu.android.ext.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that grows with its content up to a maximum height, then scrolls. */
public class BoxScrollView extends ScrollView {
    /**
     * Zero or below, as with the default -1, means no cap, and the parent's height spec is used
     * unchanged.
     */
    private int mMaxHeight = -1;

    public BoxScrollView(Context context) {
        super(context);
    }

    public BoxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            // The parent's height spec is replaced, not combined: with a cap of 400 px, content of
            // 250 px measures 250, and content of 900 px measures 400 and scrolls.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
