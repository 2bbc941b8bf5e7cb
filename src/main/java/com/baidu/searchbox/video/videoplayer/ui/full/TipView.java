/*
 * Draws a small fixed-size tip box: a stretched background drawable, then either a centered icon
 * with a message below it or a large title with a message below it. Content lives in fields set
 * through the setters and is painted in onDraw with one shared center-aligned Paint. Only
 * setMsg(String) calls invalidate, so changes from the other setters show at the next redraw, and
 * size changes at the next measure.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.searchbox.video.R;
import com.baidu.searchbox.video.videoplayer.config.DimenUtils;

public class TipView extends View {
    
    public static final int TEXT_SIZE_DEFAULT = DimenUtils.spToPx(12);
    
    public static final int ICON_SIZE = DimenUtils.dpToPx(30);
    
    public static final int ICON_TOP = DimenUtils.spToPx(16);
    
    /**
     * The message baseline sits this far below the vertical center.
     */
    public static final int MSG_OFFSET = DimenUtils.spToPx(9) + ICON_TOP;
    
    public static final int DEFAULT_WIDTH = DimenUtils.dpToPx(90);
    
    public static final int DEFAULT_HEIGHT = DimenUtils.dpToPx(90);
    
    public Context mContext;
    
    public int mWidth = DEFAULT_WIDTH;
    
    public int mHeight = DEFAULT_HEIGHT;
    
    public String title = "";
    
    public String msg = "";
    
    public Paint mPaint;
    
    public Bitmap mIcon;
    
    public Drawable background;
    
    /**
     * The title size defaults to the icon size in pixels, which makes the title much larger than
     * the message.
     */
    public int titleFontSize = ICON_SIZE;
    
    public int msgFontSize = TEXT_SIZE_DEFAULT;
    
    public Rect mRect;
    
    public TipView(Context context) {
        super(context);
        mContext = context;
        init();
    }
    
    public void setWidth(int width) {
        mWidth = width;
    }
    
    public void setHeight(int height) {
        mHeight = height;
    }
    
    public void setIcon(int res) {
        mIcon = BitmapFactory.decodeResource(mContext.getResources(), res);
    }
    
    public void setTitleFontSize(int size) {
        titleFontSize = size;
    }
    
    public void setMsgFontSize(int size) {
        msgFontSize = size;
    }
    
    public void setBackground(int res) {
        background = mContext.getResources().getDrawable(res);
    }
    
    public void setTitle(String text) {
        title = text;
    }
    
    public void setMsg(String text) {
        msg = text;
        invalidate();
    }
    
    public void setMsg(int res) {
        msg = mContext.getResources().getString(res);
    }
    
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(TEXT_SIZE_DEFAULT);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mRect = new Rect();
        background = mContext.getResources().getDrawable(R.drawable.play_pop_bg);
    }
    
    /**
     * Ignores the parent's measure specs, so the view is always mWidth by mHeight.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mWidth, mHeight);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        
        if (background != null) {
            Drawable bg = background;
            // The background is stretched over the whole measured area.
            mRect.set(0, 0, w, h);
            bg.setBounds(mRect);
            bg.draw(canvas);
        }
        
        if (mIcon != null) { 
            int iconw = mIcon.getWidth();
            // Centers the icon horizontally; for example, w of 180 and an icon 60 wide give left
            // 60.
            int left = (w - iconw) / 2;
            canvas.drawBitmap(mIcon, left, ICON_TOP, mPaint);
            
            int y = h / 2 + MSG_OFFSET;
            // The text size is set before each drawText because the one Paint carries both the
            // title size and the message size.
            mPaint.setTextSize(msgFontSize);
            // With center alignment, x is the horizontal middle and y is the text baseline.
            canvas.drawText(msg, w >> 1, y, mPaint);
        } else { 
            // Without an icon, the title takes the icon's place, with its baseline at twice
            // ICON_TOP.
            int titleY = ICON_TOP * 2;
            mPaint.setTextSize(titleFontSize);
            canvas.drawText(title, w >> 1, titleY, mPaint);
            int y = h / 2 + MSG_OFFSET; 
            mPaint.setTextSize(msgFontSize);
            canvas.drawText(msg, w >> 1, y, mPaint);
        }
    }
    
}
