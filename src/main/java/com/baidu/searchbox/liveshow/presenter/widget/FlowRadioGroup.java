/*
 * Arranges RadioGroup children in a grid of four per row instead of a single line. onMeasure
 * derives the height from the row count and the last visible child, and onLayout places each
 * visible child with a horizontal gap per column and a vertical gap per row, both read from
 * dimension resources. Row and column come from the child index, so GONE children still use up
 * their slot.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.baidu.searchbox.R;

public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureWidth = sizeWidth;

        int childCount = getChildCount();
        int childHeight = 0;
        int baseHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != GONE) {
                // Zero specs are UNSPECIFIED, so each child takes its own preferred size whatever
                // the parent width is.
                childAt.measure(0, 0);
                childHeight = childAt.getMeasuredHeight();
                int interval = getContext().getResources().getDimensionPixelSize(R.dimen.live_route_button_y_interval);
                // Four buttons per row; each new row adds its vertical interval
                if (i % 4 == 0) {
                    // Example: six visible children and a y interval of 10 give baseHeight 10 at i
                    // = 4, so the height is 10 plus the height of child 5.
                    baseHeight = interval * (i / 4);
                }
            }
        }

        // Height is the top offset of the last started row plus the height of the last visible child.
        // With no visible children it is 0.
        setMeasuredDimension(measureWidth, baseHeight + childHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int childWidth = 0;
        int childHeight = 0;
        int baseWidth = 0;
        int baseHeight = 0;
        int interval = getContext().getResources().getDimensionPixelSize(R.dimen.live_route_button_x_interval);
        int intervalY = getContext().getResources().getDimensionPixelSize(R.dimen.live_route_button_y_interval);
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != GONE) {
                childWidth = childAt.getMeasuredWidth();
                childHeight = childAt.getMeasuredHeight();

                // Widths add up within a row; column 0 resets the sum to its own width below.
                baseWidth += childWidth;
                baseHeight = childHeight;

                // Example: child height 40 and y interval 10 put row 1 at top 10 and bottom 50, so
                // intervalY is the distance between row tops.
                int iLine = i / 4;

                baseHeight += iLine * intervalY;

                if (i % 4 == 0) {
                    baseWidth = childWidth;
                    childAt.layout(baseWidth - childWidth, baseHeight - childHeight, baseWidth, baseHeight);
                } else {
                    // Example: width 100 and x interval 8 put column 1 at left 108 and column 2 at
                    // left 216.
                    childAt.layout(baseWidth - childWidth + i % 4 * interval, baseHeight - childHeight,
                            baseWidth + i % 4 * interval, baseHeight);
                }
            }
        }
    }
}
