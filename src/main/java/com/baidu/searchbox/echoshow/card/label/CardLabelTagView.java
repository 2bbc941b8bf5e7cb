/*
 * A text view that draws a rounded rectangular stroke over its content when hasBorder is true. The
 * stroke color comes from the current text color at each draw until setBorderColor is called;
 * after that, the stored color is used. The border width is taken in pixels, and the corner radius
 * is set in dp.
 */
package com.baidu.searchbox.echoshow.card.label;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.common.util.DisplayUtils;

@SuppressLint("AppCompatCustomView")
public class CardLabelTagView extends TextView {

    public RectF borderRect;
    public Paint mPaint;
    public float mBorderWidth;
    public float mCornerRadius;
    public int mBorderColor;
    public Context mContext;
    public boolean hasBorder = true;
    // Border color follows the text color until a border color is set explicitly.
    public boolean followTextColor = true;

    public CardLabelTagView(Context context) {
        this(context, null);
    }

    public CardLabelTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardLabelTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        mPaint = new Paint();
        borderRect = new RectF();
        mBorderWidth = 1;
        mBorderColor = Color.BLACK;
        mCornerRadius = DisplayUtils.dip2px(mContext, 1);
        // Only padding sides that are zero get defaults, 3 dp left and right and 0 on top and
        // bottom, so nonzero padding from XML attributes is kept.
        int padingLeft = getPaddingLeft() == 0 ? DisplayUtils.dip2px(context, 3) : getPaddingLeft();
        int padingRight = getPaddingRight() == 0 ? DisplayUtils.dip2px(context, 3) : getPaddingRight();
        int padingTop = getPaddingTop() == 0 ? DisplayUtils.dip2px(context, 0) : getPaddingTop();
        int padingBottom = getPaddingBottom() == 0 ? DisplayUtils.dip2px(context, 0) : getPaddingBottom();
        setPadding(padingLeft, padingTop, padingRight, padingBottom);
    }

    public void setBorderWidth(float width) {
        this.mBorderWidth = width;
        invalidate();
    }

    public void setCornerRadius(float radius) {

        // Unlike setBorderWidth, which stores pixels as given, the radius argument here is in dp
        // and is converted.
        this.mCornerRadius = DisplayUtils.dip2px(mContext, radius);
        invalidate();
    }

    public void setBorderColor(int color) {
        this.mBorderColor = color;
        followTextColor = false;
        invalidate();
    }

    public void setHasBorder(boolean hasBorder) {
        this.hasBorder = hasBorder;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasBorder) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setAntiAlias(true);
            mPaint.setStrokeWidth(mBorderWidth);
            // Copying at draw time means a change of text color shows in the border on the next
            // redraw.
            if (followTextColor && mBorderColor != getCurrentTextColor()) {
                mBorderColor = getCurrentTextColor();
            }
            mPaint.setColor(mBorderColor);

            // The rect is inset by half the stroke so the stroke stays inside the view, with an
            // extra 1 px at the top. For example, width 1 on a 40x20 view gives left 0.5, top 1.5,
            // right 39.5 and bottom 19.5.
            borderRect.left = mBorderWidth * 0.5f;
            borderRect.top = mBorderWidth * 0.5f + 1.0f;
            borderRect.right = getMeasuredWidth() - mBorderWidth * 0.5f;
            borderRect.bottom = getMeasuredHeight() - mBorderWidth * 0.5f;
            canvas.drawRoundRect(borderRect, mCornerRadius, mCornerRadius, mPaint);
        }
    }
}
