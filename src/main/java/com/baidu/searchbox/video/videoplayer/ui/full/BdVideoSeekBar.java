package com.baidu.searchbox.video.videoplayer.ui.full;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The player's progress bar in seconds: a background line, the buffered part, the played part and
 * a thumb that the user drags when the bar is dragable.
 */
public class BdVideoSeekBar extends View {

    /** Told when the progress changes and when the user starts and stops dragging. */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(BdVideoSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(BdVideoSeekBar seekBar);

        void onStopTrackingTouch(BdVideoSeekBar seekBar);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mLineHeight;
    private int mProgressColor = 0xff3c76ff;
    private int mBufferColor = 0x80ffffff;
    private int mBackgroundColor = 0x33ffffff;
    private float mMax = 100;
    private int mProgress;
    private int mBufferingProgress;
    private boolean mDragable = true;
    private boolean mThumbScaleVisible = true;
    private Bitmap mThumb;
    private OnSeekBarChangeListener mListener;

    /** lineHeight is the height of the bar's line in pixels. */
    public BdVideoSeekBar(Context context, int lineHeight) {
        super(context);
        mLineHeight = lineHeight;
    }

    public BdVideoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLineHeight = Math.round(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    public void setMax(float max) {
        mMax = max;
        invalidate();
    }

    public float getMax() {
        return mMax;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    private void setProgress(int progress, boolean fromUser) {
        progress = (int) Math.max(0, Math.min(progress, mMax));
        if (progress == mProgress) {
            return;
        }
        mProgress = progress;
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(this, mProgress, fromUser);
        }
    }

    public int getProgress() {
        return mProgress;
    }

    public void setBufferingProgress(int bufferingProgress) {
        mBufferingProgress = bufferingProgress;
        invalidate();
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
        invalidate();
    }

    public void setBufferColor(int color) {
        mBufferColor = color;
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        mBackgroundColor = color;
        invalidate();
    }

    public void setDragable(boolean dragable) {
        mDragable = dragable;
    }

    public void setThumbScaleVisible(boolean visible) {
        mThumbScaleVisible = visible;
        invalidate();
    }

    public void setThumb(Bitmap thumb) {
        mThumb = thumb;
        invalidate();
    }

    private float xOf(float value) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (mMax > 0 ? width * Math.min(value, mMax) / mMax : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int thumbHeight = mThumb != null && mThumbScaleVisible ? mThumb.getHeight() : 0;
        int height = Math.max(mLineHeight, thumbHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = (getHeight() - mLineHeight) / 2f;
        float bottom = top + mLineHeight;
        mPaint.setColor(mBackgroundColor);
        canvas.drawRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), bottom, mPaint);
        mPaint.setColor(mBufferColor);
        canvas.drawRect(getPaddingLeft(), top, xOf(mBufferingProgress), bottom, mPaint);
        mPaint.setColor(mProgressColor);
        float x = xOf(mProgress);
        canvas.drawRect(getPaddingLeft(), top, x, bottom, mPaint);
        if (mThumb != null && mThumbScaleVisible) {
            canvas.drawBitmap(mThumb, x - mThumb.getWidth() / 2f, (getHeight() - mThumb.getHeight()) / 2f, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragable || !isEnabled()) {
            return false;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        int progress = width > 0 ? Math.round((event.getX() - getPaddingLeft()) / width * mMax) : 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                setProgress(progress, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(progress, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setProgress(progress, true);
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return true;
        }
    }
}
