/*
 * Draws a ring split into one arc per value, the animated percentage in its centre, and three
 * legend lines under it. setData works out each value's share and its start and end angles and
 * stores them on the value objects, which onDraw reads back. The text setters and animateTo only
 * change what onDraw shows and ask for a redraw.
 */
package com.baidu.searchbox.ui.clearcache;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Ring chart of the storage: one slice per value (this app, other apps, free space, in that
 * order), the app's share in the middle, and one legend line per slice under the ring.
 */
public class StorageChartView extends View {
    /**
     * Slice colours by index; they repeat after three slices, and the three legend lines take the
     * same three colours.
     */
    private static final int[] COLORS = {Color.rgb(56, 129, 240), Color.rgb(255, 170, 60), Color.rgb(220, 220, 220)};

    private final List<RiseNumberValue> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private String baiduSizeText = "";
    private String otherSizeText = "";
    private String availableSizeText = "";
    /**
     * The percentage onDraw writes in the centre; animateTo steps it.
     */
    private float shownPercent;

    public StorageChartView(Context context) {
        super(context);
    }

    public StorageChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts the app's share shown in the middle of the ring up from 0 to the given percent. */
    public void animateTo(long duration, float percent) {
        // Each call counts up from 0 again and redraws on every frame.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, percent);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownPercent = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setBaiduSizeText(String text) {
        baiduSizeText = text;
        invalidate();
    }

    public void setOtherSizeText(String text) {
        otherSizeText = text;
        invalidate();
    }

    public void setAvailableSizeText(String text) {
        availableSizeText = text;
        invalidate();
    }

    /** Sets the slices; each value's start, end, percentage and color are worked out here. */
    public void setData(List<RiseNumberValue> values) {
        // The list keeps the caller's objects, and this method writes angles and colours into
        // them.
        data.clear();
        data.addAll(values);
        float sum = 0;
        for (RiseNumberValue value : data) {
            // Negative values count as 0, so they get an empty arc.
            sum += Math.max(value.getValue(), 0f);
        }
        float start = 0;
        for (int i = 0; i < data.size(); i++) {
            RiseNumberValue value = data.get(i);
            // Values 2, 6 and 2 sum to 10 and give shares 0.2, 0.6 and 0.2, that is arcs from 0 to
            // 72, 72 to 288 and 288 to 360 degrees; with a sum of 0 every arc is empty.
            float percentage = sum > 0 ? Math.max(value.getValue(), 0f) / sum : 0f;
            value.setPercentage(percentage);
            value.setStart(start);
            start += percentage * 360f;
            value.setEnd(start);
            value.setColor(COLORS[i % COLORS.length]);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = getResources().getDisplayMetrics().density * 14;
        // The ring's square leaves four text heights below it for the legend lines.
        float size = Math.min(getWidth(), getHeight() - textSize * 4);
        if (size <= 0) {
            return;
        }
        float stroke = size / 8;
        float left = (getWidth() - size) / 2;
        // Inset by half the stroke so the thick stroke stays inside the square.
        ring.set(left + stroke / 2, stroke / 2, left + size - stroke / 2, size - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        for (RiseNumberValue value : data) {
            paint.setColor(value.getColor());
            // Minus 90 degrees puts the first slice at the top of the ring, running clockwise.
            canvas.drawArc(ring, value.getStart() - 90f, value.end - value.getStart(), false, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize * 1.5f);
        canvas.drawText(String.format(Locale.CHINESE, "%.1f%%", shownPercent), getWidth() / 2f, size / 2 + textSize / 2, paint);
        paint.setTextSize(textSize);
        String[] lines = {baiduSizeText, otherSizeText, availableSizeText};
        for (int i = 0; i < lines.length; i++) {
            paint.setColor(COLORS[i]);
            // Legend line i sits below the ring at 1.2, 2.2 and 3.2 text heights.
            canvas.drawText(lines[i], getWidth() / 2f, size + textSize * (i + 1.2f), paint);
        }
    }
}
