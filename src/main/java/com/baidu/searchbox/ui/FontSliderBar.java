package com.baidu.searchbox.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The font size slider: a line with one tick per size and a round thumb. Tapping or dragging puts
 * the thumb on the nearest tick; the listener is told the new index.
 */
public class FontSliderBar extends View {
    private static final int TICK_COUNT = 5;

    /** Told the tick index the thumb moved to. */
    public interface OnSliderBarChangeListener {
        void onIndexChanged(FontSliderBar slider, int index);
    }

    /** Told the tick index the thumb moved to. */
    public interface OnSliderChangeListener extends OnSliderBarChangeListener {
    }

    /** Told the tick index (the font size value) the thumb moved to. */
    public interface OnValueChangeListener {
        void onValueChanged(FontSliderBar slider, int value);
    }

    /** The thumb: its centre x on the bar. */
    public static class SliderThumb {
        private float mX;

        public void setX(float x) {
            mX = x;
        }

        public float getX() {
            return mX;
        }
    }

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SliderThumb mThumb = new SliderThumb();
    private int mThumbColorNormal = 0xffffffff;
    private int mThumbColorPressed = 0xffffffff;
    private int mBarTextColor;
    private int mChosenTextColor;
    private boolean mPressed;
    private int mThumbIndex;
    private OnSliderBarChangeListener mIndexListener;
    private OnValueChangeListener mValueListener;

    public FontSliderBar(Context context) {
        this(context, null);
    }

    public FontSliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mLinePaint.setColor(0xff999999);
        mLinePaint.setStrokeWidth(density);
        mBarPaint.setColor(0xff999999);
        mBarPaint.setStrokeWidth(density);
        mThumbPaint.setColor(0xffffffff);
        mThumbPaint.setShadowLayer(2 * density, 0, 0, 0x40000000);
        mThumbEdgePaint.setStyle(Paint.Style.STROKE);
        mThumbEdgePaint.setStrokeWidth(density);
        mThumbEdgePaint.setColor(0);
    }

    public FontSliderBar setLineColor(int color) {
        mLinePaint.setColor(color);
        invalidate();
        return this;
    }

    public FontSliderBar setBarLineColor(int color) {
        mBarPaint.setColor(color);
        invalidate();
        return this;
    }

    public FontSliderBar setThumbColorNormal(int color) {
        mThumbColorNormal = color;
        return this;
    }

    public FontSliderBar setThumbColorPressed(int color) {
        mThumbColorPressed = color;
        return this;
    }

    public FontSliderBar setThumbEdgeColor(int color) {
        mThumbEdgePaint.setColor(color);
        return this;
    }

    public FontSliderBar setThumbShadowColor(int color) {
        mThumbPaint.setShadowLayer(2 * getResources().getDisplayMetrics().density, 0, 0, color);
        return this;
    }

    /** The colour of the tick labels (none are drawn by this bar). */
    public FontSliderBar setBarTextColor(int color) {
        mBarTextColor = color;
        return this;
    }

    /** The colour of the chosen tick's label (none are drawn by this bar). */
    public FontSliderBar setBarChosenTextColor(int color) {
        mChosenTextColor = color;
        return this;
    }

    /** Draws the bar again with the colours set before. */
    public void apply() {
        invalidate();
    }

    public void setOnSliderBarChangeListener(OnSliderBarChangeListener listener) {
        mIndexListener = listener;
    }

    public void setOnSliderBarChangeListener(OnValueChangeListener listener) {
        mValueListener = listener;
    }

    public int getThumbIndex() {
        return mThumbIndex;
    }

    /** Puts the thumb on tick index, without telling the listener; out-of-range values are clamped. */
    public void setThumbIndex(int index) {
        mThumbIndex = Math.max(0, Math.min(TICK_COUNT - 1, index));
        mThumb.setX(tickX(mThumbIndex));
        invalidate();
    }

    private float barLeft() {
        return getPaddingLeft() + getHeight() / 2f;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - getHeight() / 2f;
    }

    private float tickX(int index) {
        return barLeft() + (barRight() - barLeft()) * index / (TICK_COUNT - 1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mThumb.setX(tickX(mThumbIndex));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(barLeft(), y, barRight(), y, mBarPaint);
        float tick = getHeight() / 6f;
        for (int i = 0; i < TICK_COUNT; i++) {
            canvas.drawLine(tickX(i), y - tick, tickX(i), y + tick, mLinePaint);
        }
        mThumbPaint.setColor(mPressed ? mThumbColorPressed : mThumbColorNormal);
        canvas.drawCircle(mThumb.getX(), y, getHeight() / 3f, mThumbPaint);
        canvas.drawCircle(mThumb.getX(), y, getHeight() / 3f, mThumbEdgePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mPressed = true;
                mThumb.setX(Math.max(barLeft(), Math.min(barRight(), event.getX())));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPressed = false;
                moveToIndex(nearestIndex(mThumb.getX()));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int nearestIndex(float x) {
        float step = (barRight() - barLeft()) / (TICK_COUNT - 1);
        return step <= 0 ? 0 : Math.round((x - barLeft()) / step);
    }

    /** Animates the thumb to tick index and tells the listener if the index changed. */
    private void moveToIndex(int index) {
        ValueAnimator animator = ValueAnimator.ofFloat(mThumb.getX(), tickX(index));
        animator.addUpdateListener(new FontSliderAnimatorListener(this, mThumb));
        animator.start();
        if (index != mThumbIndex) {
            mThumbIndex = index;
            if (mIndexListener != null) {
                mIndexListener.onIndexChanged(this, index);
            }
            if (mValueListener != null) {
                mValueListener.onValueChanged(this, index);
            }
        }
    }
}
