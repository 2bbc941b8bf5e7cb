package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An avatar made of a letter on a coloured square or circle. The colour is picked from a fixed
 * palette by an id, so one id always gets the same colour.
 */
public class LetterImageView extends ImageView {
    private static final int[] COLORS = {0xff5cb2f0, 0xfff08a5c, 0xff7ac943, 0xffb38df0, 0xfff0c75c,
            0xff5cd6c2};
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mLetter;
    private boolean mOval;

    public LetterImageView(Context context) {
        this(context, null);
    }

    public LetterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mBackgroundPaint.setColor(COLORS[0]);
    }

    /** The palette colour for id. */
    public static int getBackgroundColor(Long id) {
        return COLORS[(int) (Math.abs(id % COLORS.length))];
    }

    public static int generateColorByLong(Long id) {
        return getBackgroundColor(id);
    }

    public void setBackgroundColorMark(Long id) {
        mBackgroundPaint.setColor(getBackgroundColor(id));
        invalidate();
    }

    /** Shows the first character of letter; null or empty shows the image instead. */
    public void setLetter(String letter) {
        mLetter = letter == null || letter.isEmpty() ? null : letter.substring(0, 1);
        invalidate();
    }

    public void setTextSize(int size) {
        mTextPaint.setTextSize(size);
        invalidate();
    }

    public void setOval(boolean oval) {
        mOval = oval;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLetter == null) {
            super.onDraw(canvas);
            return;
        }
        int w = getWidth();
        int h = getHeight();
        if (mOval) {
            canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, mBackgroundPaint);
        } else {
            canvas.drawRect(0, 0, w, h, mBackgroundPaint);
        }
        float y = h / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(mLetter, w / 2f, y, mTextPaint);
    }
}
