/*
 * Draws a frame bitmap with a white filled bar inside it whose length follows
 * PlaybackIntState.flagValue, read again on every draw. The view's size is the frame bitmap's
 * size, so setImage must run before the first measure pass. The bar sits inside fixed dp insets
 * from the edges, with a wider inset on the right.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.searchbox.video.videoplayer.utils.PlaybackIntState;
import com.baidu.titan.runtime.Interceptable;

public class BdVideoBattery extends View {

    public static Interceptable $ic;

    public static final int paddingTop = DimenUtils.dpToPx(2.0f);
    public static final int paddingBottom = DimenUtils.dpToPx(2.0f);
    public static final int paddingLeft = DimenUtils.dpToPx(2.0f);
    public static final int paddingRight = DimenUtils.dpToPx(4.0f);
    /**
     * -1 is 0xFFFFFFFF, so the bar is drawn opaque white.
     */
    public Paint mPaint;
    public Context mContext;
    public Bitmap frameBitmap;

    public BdVideoBattery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    public BdVideoBattery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public BdVideoBattery(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        this.mPaint = new Paint();
        this.mPaint.setColor(-1);
    }

    public void setImage(int res) {
        // The decoded bitmap is drawn at the top-left corner and also fixes the measured size in
        // onMeasure.
        this.frameBitmap = BitmapFactory.decodeResource(this.mContext.getResources(), res);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float progress;
        int realWidth = getMeasuredWidth();
        int realHeight = getMeasuredHeight();
        if (this.frameBitmap != null) {
            canvas.drawBitmap(this.frameBitmap, 0.0f, 0.0f, null);
        }
        // flagValue divided by 100 gives the fraction; a negative result draws no bar.
        float barPercent = (float) (PlaybackIntState.flagValue / 100.0);
        if (barPercent < 0.0f) {
            progress = 0.0f;
        } else {
            progress = barPercent > 100.0f ? 100.0f : barPercent;
        }
        // If the insets come to 2 and 4 pixels on a 40-pixel-wide view, 34 pixels remain, so
        // flagValue 50 gives 0.5 and a bar 17 pixels long starting at the left inset.
        float barWidth = progress * ((float) ((realWidth - paddingRight) - paddingLeft));
        canvas.drawRect((float) paddingLeft, (float) paddingTop, ((float) paddingLeft) + barWidth, (float) (realHeight - paddingBottom), this.mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are ignored; the bitmap's size is used whatever the parent asks for.
        View.MeasureSpec.getSize(widthMeasureSpec);
        View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(this.frameBitmap.getWidth(), this.frameBitmap.getHeight());
    }
}
