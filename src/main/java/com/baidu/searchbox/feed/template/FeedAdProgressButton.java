/*
 * Draws an ad download button as a rounded, filled bar whose width is proportional to progress
 * divided by max, with text centred over it. The constructors read colors, sizes, max, progress,
 * text and radius from styled attributes, falling back to resource defaults, and then build both
 * paints. Setters that change color or size rebuild the paints through initPaints before
 * redrawing. setProgress replaces the text with a percentage, and setText resets progress to zero.
 * Redraws go through postInvalidate, so these setters can be called from threads other than the UI
 * thread.
 */
package com.baidu.searchbox.feed.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.feed.FeedResources;

/**
 * The suppression covers the RectF that onDraw allocates on every draw.
 */
@SuppressLint("DrawAllocation")
public class FeedAdProgressButton extends View {

    public Paint progressPaint;
    public Paint mTextPaint;

    public int foregroundColor;
    public String mText;
    public int mTextColor = Color.WHITE;
    public float textSize = 10;
    public int max = 100;
    public int mProgress = 0;
    public int radius = 0;
    public int strokeWidth = 0;

    public FeedAdProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FeedAdProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The TypedArray must be recycled once all values are read, which happens below.
        TypedArray attributes = context.obtainStyledAttributes(attrs, FeedResources.StyleableRes.feed_ad_progress);

        int defaultTextColor = getResources().getColor(FeedResources.ColorIds.feed_ad_download_button_text_color);
        int defaltForegroundColor = getResources().getColor(FeedResources.ColorIds.feed_ad_download_button_fg);
        int defaultTextSize = (int) getResources().getDimension(FeedResources.DimenRes.feed_progress_button_font_size);
        int defaultRadius = getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_progress_button_radian);

        // The stroke width comes only from a dimension resource, not from XML attributes, and
        // insets the progress fill on every side.
        strokeWidth = getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_progress_button_frame);
        foregroundColor = attributes.getInteger(FeedResources.StyleableRes.feed_ad_progress_btn_foreground, defaltForegroundColor);
        mTextColor = attributes.getColor(FeedResources.StyleableRes.feed_ad_progress_btn_textColor, defaultTextColor);
        // The default is the field's current value of 100.
        max = attributes.getInteger(FeedResources.StyleableRes.feed_ad_progress_btn_max, max);
        mProgress = attributes.getInteger(FeedResources.StyleableRes.feed_ad_progress_btn_progress, 0);
        // The text may be null; onDraw skips drawing text when it is empty.
        mText = attributes.getString(FeedResources.StyleableRes.feed_ad_progress_btn_text);
        textSize = attributes.getDimension(FeedResources.StyleableRes.feed_ad_progress_btn_textSize, defaultTextSize);
        radius = attributes.getDimensionPixelSize(FeedResources.StyleableRes.feed_ad_progress_btn_radius, defaultRadius);

        attributes.recycle();

        // The paints copy the field values at this point, so they must be built after every field
        // is assigned.
        initPaints();
    }

    private void initPaints() {
        progressPaint = new Paint();
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(mTextColor);


        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(foregroundColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A progress of zero or below draws no fill.
        if (mProgress > 0) {
            // Multiplying before dividing keeps integer precision; for example, a width of 300,
            // progress of 50 and max of 100 gives a right edge of 150 minus the stroke width.
            RectF oval = new RectF(strokeWidth, strokeWidth,
                    ((getWidth() * mProgress) / max) - strokeWidth, getHeight() - strokeWidth);
            canvas.drawRoundRect(oval, radius, radius, progressPaint);
        }

        if (!TextUtils.isEmpty(mText)) {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Centres the text box vertically: with a height of 40, an ascent of -9 and a descent
            // of 3, the baseline is 20 - 3 + 6 = 23. The height/2 term uses integer division.
            float baseline = getHeight() / 2 - fm.descent;
            baseline += (fm.descent - fm.ascent) / 2;
            float txtWidth = mTextPaint.measureText(mText);
            canvas.drawText(mText, (getMeasuredWidth() - txtWidth) / 2, baseline, mTextPaint);
        }
    }

    /**
     * No redraw is posted here, so a new max only shows on the next draw.
     */
    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Resetting progress to zero removes the fill on the next draw.
     */
    public void setText(String text) {
        this.mText = text;
        this.mProgress = 0;
        postInvalidate();
    }

    public void setForeground(int foreground) {
        this.foregroundColor = foreground;
        initPaints();
        postInvalidate();
    }

    public void setTextSize(int size) {
        this.textSize = size;
        initPaints();
        postInvalidate();
    }

    public void setTextColor(int color) {
        this.mTextColor = color;
        initPaints();
        postInvalidate();
    }

    /**
     * Values above max are ignored and leave both the text and the fill unchanged. Negative values
     * are stored but draw no fill.
     */
    public void setProgress(int progress) {
        if (progress <= max) {
            this.mProgress = progress;
            mText = mProgress + "%";
            postInvalidate();
        }
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return mProgress;
    }
}
