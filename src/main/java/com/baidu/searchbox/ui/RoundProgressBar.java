/*
 * Draws a full track ring in circleColor, then a clockwise arc in circleProgressColor sized by
 * progress over max. Each setter stores a value and asks for a redraw, and onDraw rebuilds the
 * oval and paint from the fields every time.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max.
 */
public class RoundProgressBar extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();
    public int circleColor = Color.LTGRAY;
    public int circleProgressColor = Color.BLUE;
    public float roundWidth = 5;
    public int max = 100;
    public int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        // Progress is clamped against the max at the time of the call. Lowering max afterwards
        // does not re-clamp it.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
        invalidate();
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
        invalidate();
    }

    public void setCircleProgressColor(int color) {
        this.circleProgressColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval, so insetting by half its width keeps the ring inside
        // the view.
        float half = roundWidth / 2;
        // Using the smaller side keeps the ring circular, anchored at the top-left of a non-square
        // view.
        float size = Math.min(getWidth(), getHeight());
        oval.set(half, half, size - half, size - half);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(circleColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        // The guard skips the division when max is 0 or negative.
        if (max > 0) {
            paint.setColor(circleProgressColor);
            // Starting at -90 degrees puts the start at the top. For example, progress 25 of max
            // 100 sweeps 90 degrees.
            canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        }
    }
}
