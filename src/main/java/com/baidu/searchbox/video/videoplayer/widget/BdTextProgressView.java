/*
 * Draws a single line of playback-time text, either the current position (mode 1) or a time string
 * in fake bold (mode 2), sized and coloured from XML attributes. The constructor configures one
 * shared Paint. onMeasure sizes the view from that paint, onDraw picks the string for the current
 * mode, and the drawing helpers centre it vertically and place it horizontally by gravity. Setters
 * update state and post a redraw.
 */
package com.baidu.searchbox.video.videoplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.video.R;
import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.searchbox.video.videoplayer.vplayer.ActivityTracker;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

/**
 * 播放器进度条时间的数字展示View
 */

public class BdTextProgressView extends View {
    public static final int DEFAULT_WIDTH = DimenUtils.dpToPx(120.0F);
    public static final int DEFAULT_HEIGHT = DimenUtils.dpToPx(15.0F);
    public static final int SPACE = DimenUtils.dpToPx(2.0F);

    /**
     * The one paint used for both measuring and drawing, so any colour or size change here affects
     * width measurement as well as rendering.
     */
    public Paint mPaint;

    /** 要显示的字符串 */
    public String positionText = "00:00:00";

    /** 字体颜色 */
    public int mTextColor;

    /** 对齐方式：0 居中，1 靠左，2 靠右 */
    public int mGravity;
    /** 字体大小 */
    public float textSize;

    /** 文字模式：1 显示播放位置，2 显示时间（加粗） */
    public int textMode;

    /**
     * Stays null until setTimeText is called in mode 2, and mode 2 draws nothing while it is null.
     */
    public String timeText;

    public BdTextProgressView(Context context) {
        this(context, null);
    }

    public BdTextProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attribute defaults are text size 15 px, opaque white, gravity 1 and mode 1. The TypedArray
     * is recycled in finally even if a lookup throws.
     */
    public BdTextProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = null;
        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable.BdTextProgressView);
            textSize = ta.getDimension(R.styleable.BdTextProgressView_progressTextSize, 15);
            mTextColor = ta.getColor(R.styleable.BdTextProgressView_progressTextColor, 0xffffffff);
            mGravity = ta.getInt(R.styleable.BdTextProgressView_progressGravity, 1);
            textMode = ta.getInt(R.styleable.BdTextProgressView_progressTextMode, 1);
        } finally {
            if (ta != null)
                ta.recycle();
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(textSize);
        
        if (textMode == 2) {
            mPaint.setFakeBoldText(true);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        // In half mode the paint size is forced to 9 dp after the dimensions are already set, so
        // this measurement still used the previous size, and this value overrides the size given
        // to setTextSize.
        if(VPlayerManager.getManager().isHalfMode()){
            mPaint.setTextSize(DisplayUtils.dip2px(ActivityTracker.getInstance().getAppContext(),9f));
        }
    }

    private int measureWidth(int measureSpec) {
        int result = 0;

        // Measures a fixed template instead of the current text, so the width does not change as
        // digits change.
        if(textMode==1)
            result = (int) mPaint.measureText("00:00:00");
        else
            result = (int) mPaint.measureText("00:00");

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY takes the parent's size, AT_MOST keeps the template width without clamping it,
        // and UNSPECIFIED falls back to 120 dp.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode != MeasureSpec.AT_MOST) {
            result = DEFAULT_WIDTH;
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY ignores specSize and returns the 15 dp default. AT_MOST clamps, so a 10 px limit
        // yields 10 px.
        if (specMode == MeasureSpec.EXACTLY) {
            result = DEFAULT_HEIGHT;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = DEFAULT_HEIGHT > specSize ? specSize : DEFAULT_HEIGHT;
        } else {
            result = DEFAULT_HEIGHT;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(textMode==1)
            drawPositionText(canvas);
        else if(textMode==2 && timeText != null){
            drawTimeText(canvas);
        }
    }

    private void drawPositionText(Canvas canvas) {
        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        // Centres the font's top-to-bottom box. With height 40, top -30 and bottom 8, the baseline
        // is (40-8-30)/2+30 = 31, so the glyphs span 1 to 39.
        int baseLine = (getMeasuredHeight() - fm.bottom + fm.top) / 2 - fm.top;
        int textWidth = (int) mPaint.measureText(positionText);

        int startX = calcTextX(mGravity, textWidth);

        canvas.drawText(positionText, startX, baseLine, mPaint);
    }

    private void drawTimeText(Canvas canvas) {
        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        int baseLine = (getMeasuredHeight() - fm.bottom + fm.top) / 2 - fm.top;
        int textWidth = (int) mPaint.measureText(timeText);

        int startX = calcTextX(mGravity, textWidth);

        canvas.drawText(timeText, startX, baseLine, mPaint);
    }

    /**
     * Reads the field mGravity, not the parameter. Gravity 0 gives (width-textWidth)/2, for
     * example (100-60)/2 = 20. Gravity 2 falls through to default after setting width-textWidth,
     * giving 40. Any other value keeps 0, which is left-aligned.
     */
    private int calcTextX(int gravity, int textWidth) {
        int startX = 0;
        switch (mGravity) {
            case 0:
                startX = (getMeasuredWidth() - textWidth) / 2;
                break;
            case 2:
                startX = getMeasuredWidth() - textWidth ;
            default:

                break;
        }

        return startX;
    }

    public String getPositionText() {
        return positionText;
    }

    public void setPositionText(String positionText) {
        // Ignored outside mode 1, so the string shown in the other mode cannot be replaced by
        // position text.
        if(textMode==1){
            this.positionText = positionText;
            postInvalidate();
        }
    }


    public int getTextColor() {
        return mTextColor;
    }

    /**
     * postInvalidate lets these setters be called off the UI thread. None of them requests layout,
     * so the measured size stays the same.
     */
    public void setTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
        mPaint.setColor(mTextColor);
        postInvalidate();
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        mPaint.setTextSize(textSize);
        postInvalidate();
    }

    public void setTimeText(String timeText) {
        // Ignored unless in mode 2, mirroring setPositionText.
        if(textMode==2){
            this.timeText = timeText;
            postInvalidate();
        }
    }

    public String getTimeText() {
        return timeText;
    }
}
