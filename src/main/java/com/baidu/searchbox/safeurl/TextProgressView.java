/*
 * A square view that draws the progress as a large bold number centred in it, followed by a
 * smaller percent sign. setProgress clamps the value and triggers a redraw. onMeasure fixes the
 * size and builds the rectangle that onDraw centres on, so drawing depends on a measure pass
 * having set mRect.
 */
package com.baidu.searchbox.safeurl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.common.util.DisplayUtils;

/**
 * 安全扫描时显示的文字进度条
 */
public class TextProgressView extends View {
    public Paint mTextPaint;
    public Paint percentPaint;
    public int mProgress = 0;
    /**
     * Square drawing area rebuilt on each measure, and null before the first one.
     */
    public Rect mRect;
    public int len;

    public TextProgressView(Context context) {
        super(context);
        init();
    }

    public TextProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mTextPaint = new Paint();
        mTextPaint.setColor(this.getResources().getColor(R.color.internet_security_scan_text_color));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(DisplayUtils.dip2px(this.getContext(), 40.0f));
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextAlign(Paint.Align.CENTER);


        percentPaint = new Paint();
        percentPaint.setColor(this.getResources().getColor(R.color.internet_security_scan_text_color));
        percentPaint.setAntiAlias(true);
        percentPaint.setStyle(Paint.Style.FILL);
        percentPaint.setTextSize(DisplayUtils.dip2px(this.getContext(), 19.0f));
        percentPaint.setTypeface(Typeface.DEFAULT_BOLD);
        percentPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Measured with the large paint, giving the number's width for placing the percent sign.
        float pWidth = mTextPaint.measureText(getProgressString());
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
        // top is negative and bottom positive, so the glyph box's middle lands on the centre. For
        // example, centre 100, top -40 and bottom 10 give 100 + 20 - 5 = 115.
        int baseLineY = (int) (mRect.centerY() - top / 2 - bottom / 2);//基线中间点的y轴计算公式

        canvas.drawText(getProgressString(), mRect.centerX(), baseLineY, mTextPaint);
        // The percent sign's centre sits half the number's width plus 10dp right of the view
        // centre, just past the number's right edge. Its smaller text shares the number's
        // baseline.
        canvas.drawText("%", pWidth / 2 + mRect.centerX() + DisplayUtils.dip2px(this.getContext(), 10.0f), baseLineY, percentPaint);

    }

    public void setProgress(int progress) {
        // Clamped to 0..100, e.g. 130 shows 100 and -5 shows 0.
        if (progress > 100) {
            mProgress = 100;
        } else if (progress < 0) {
            mProgress = 0;
        } else {
            mProgress = progress;
        }
        // Requests a redraw so onDraw shows the new value.
        invalidate();
    }

    private String getProgressString() {
        return mProgress + "";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the smaller spec size for both sides, e.g. a 300x200 spec gives a 200x200 view.
        // The spec mode is ignored, so an UNSPECIFIED spec with size 0 yields a 0-sized view.
        len = Math.min(widthSpecSize, heightSpecSize);
        mRect = new Rect(0, 0, len, len);
        setMeasuredDimension(len, len);
    }
}
