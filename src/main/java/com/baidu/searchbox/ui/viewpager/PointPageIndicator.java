package com.baidu.searchbox.ui.viewpager;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A centred row of points, one per page of a pager; the point of the current page shows the
 * selected drawable, every other point the normal one.
 */
public class PointPageIndicator extends LinearLayout {

    private int normalResId;
    private int selectedResId;
    private int pointMargin;
    private int currentPosition;

    public PointPageIndicator(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public PointPageIndicator setPointDrawableResId(int normalResId, int selectedResId) {
        this.normalResId = normalResId;
        this.selectedResId = selectedResId;
        updatePoints();
        return this;
    }

    /** Space on each side of a point, applied to the points made by the next setPointCount. */
    public PointPageIndicator setPointMargin(int margin) {
        pointMargin = margin;
        return this;
    }

    public void setPointCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = pointMargin;
            params.rightMargin = pointMargin;
            addView(new ImageView(getContext()), params);
        }
        if (currentPosition >= count) {
            currentPosition = 0;
        }
        updatePoints();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        updatePoints();
    }

    private void updatePoints() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == currentPosition ? selectedResId : normalResId);
        }
    }
}
