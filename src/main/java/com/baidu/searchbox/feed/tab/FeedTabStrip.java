/*
 * Draws a colored underline beneath one child of this horizontal row of tab views, sliding it
 * toward the next child as a scroll fraction grows. Callers pass the position and fraction through
 * setScrollPosition and the color through setSelectedIndicatorColors. Both only store values and
 * invalidate, and onDraw reads them on the next frame.
 */
package com.baidu.searchbox.feed.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.searchbox.feed.FeedResources;

public class FeedTabStrip extends LinearLayout {
    public final int indicatorHeight;
    public int indicatorMargin;
    public int selectedPosition;
    public float selectionOffset;

    public final Paint indicatorPaint;
    public int indicatorColor;

    public FeedTabStrip(Context context) {
        this(context, null);
    }

    public FeedTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);

        // LinearLayout, like other ViewGroups, skips onDraw by default, so without this the
        // indicator would never be painted.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;
        // STRIP_HEIGHT is scaled as dp here, so at density 3.0 the bar is (int)(2.1*3) = 6 px
        // tall. onDraw also subtracts the same 2.1 unscaled as a pixel gap above the bottom edge.
        indicatorHeight = (int) (STRIP_HEIGHT * density);
        indicatorMargin = getResources().getDimensionPixelOffset(FeedResources.DimenRes.feed_tab_strip_margin_both);

        indicatorPaint = new Paint();

        setBackgroundColor(getResources().getColor(FeedResources.ColorIds.feed_tab_bg_at_homepage));
    }

    public void setSelectedIndicatorColors(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setScrollPosition(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();

        final int childCount = getChildCount();
        if (childCount > 0) {

            // Thick colored underline below the current selection
            if (selectedPosition >= childCount) {
                selectedPosition = childCount - 1;
            }
            View selectedTitle = getChildAt(selectedPosition);

            int selectedLeft = selectedTitle.getLeft() + indicatorMargin;
            int selectedRight = selectedTitle.getRight() - indicatorMargin;

            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {

                View nextTitle = getChildAt(selectedPosition + 1);
                int nextLeft = nextTitle.getLeft() + indicatorMargin;
                int nextRight = nextTitle.getRight() - indicatorMargin;

                // Different curves make the two edges move unevenly. At offset 0.5 the left edge
                // has moved about 20% of the way and the right edge about 80%, so the bar
                // stretches toward the next tab before its tail catches up. At offsets 0 and 1
                // both factors equal the offset.
                float left_factor = (float) Math.pow(selectionOffset, 2.3f);
                float right_factor = 1f - (float) Math.pow(1f - selectionOffset, 2.3f);
                selectedLeft = selectedLeft + (int) ((nextLeft - selectedLeft) * left_factor);
                selectedRight = selectedRight + (int) ((nextRight - selectedRight) * right_factor);
            }

            indicatorPaint.setColor(indicatorColor);
            canvas.drawRect(selectedLeft, height - indicatorHeight - STRIP_HEIGHT, selectedRight, height - STRIP_HEIGHT, indicatorPaint);
        }
    }

    private static final float STRIP_HEIGHT = 2.1f;
}
