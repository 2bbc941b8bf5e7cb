/*
 * Frame layout that keeps an 11:6 width-to-height shape, centers an oversized square shade child
 * and clips all drawing to a rounded rectangle. The shade offsets and the clip path are computed
 * in layout, so the getters return zero before the first layout pass.
 */
package com.baidu.searchbox.follow.followtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;

public class FollowInterestItemLayout extends FrameLayout{

    public double uncoverTranslation;
    public double coverTranslation;
    public Path clipPath = new Path();

    public FollowInterestItemLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }
    public FollowInterestItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }
    public FollowInterestItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int cellWidth = getMeasuredWidth();
        // Integer math: a cell 330 px wide measures 180 px tall.
        int height = cellWidth * 6 / 11;
        super.onMeasure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final View shade = findViewById(R.id.selected_shade);
        int w = getWidth();
        int h = getHeight();
        // Requires a child with id selected_shade, which is laid out as a square of side 2s around
        // the center.
        final int s = h * 3;
        shade.layout(w / 2 - s, h / 2 - s, w / 2 + s, h / 2 + s);
        uncoverTranslation = -w / 2 - s;
        // Uncover puts the shade's right edge at x = 0, while cover subtracts sqrt(s² − h²/4),
        // where a radius-s circle about the shade center crosses the top and bottom edges. For w
        // 330, h 180 and s 540 this gives −705 and 165 − 532 = −367.
        coverTranslation = w / 2 - Math.floor(Math.sqrt(s * s - h * h / 4));
        updateClipPath();
    }

    private void updateClipPath() {
        int radius = DisplayUtils.dip2px(getContext(), 4.0f);
        clipPath = new Path();
        RectF rect = new RectF(0f, 0f, getWidth(), getHeight());
        clipPath.addRoundRect(rect, radius,  radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping before super.draw also trims the background and the children to the rounded
        // corners.
        canvas.clipPath(clipPath);
        super.draw(canvas);
    }

    public float getUncoverTranslationX() {
        return (float) uncoverTranslation;
    }

    public float getCoverTranslationX() {
        return (float) coverTranslation;
    }
}
