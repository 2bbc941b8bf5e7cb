/*
 * Shows download progress as a square. A ViewGroup hosts a single painter child sized to the
 * platform app-icon dimension and passes its setters on to it. On each draw the painter fills a
 * translucent rounded square in an offscreen bitmap. It then erases a band from the top whose
 * height is the progress percentage of the square, copies the bitmap to the screen and writes the
 * percentage as text on top. Progress is treated as a value from 0 to 100.
 */
package com.baidu.browser.sailor.feature.appswitch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class BdSquareProgressView extends ViewGroup {
    public SquareProgressPainter painter;
    public int width;
    public int height;

    /**
     * This constructor creates no painter. Every setter then does nothing and getProgress returns
     * 0.
     */
    public BdSquareProgressView(Context context) {
        super(context);
    }

    public BdSquareProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BdSquareProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Width and height are both the icon size, so the view is square.
        width = height = getResources().getDimensionPixelOffset(android.R.dimen.app_icon_size);
        painter = new SquareProgressPainter(context, width, height, Side.TOP);
        addView(painter);
    }

    public int getProgress() {
        return painter != null ? painter.getProgress() : 0;
    }

    @Override
    protected void onLayout(boolean isChanged, int l, int t, int r, int b) {
        if (painter != null) {
            // The bounds passed in are ignored, and the painter is always placed at the origin
            // with the fixed size.
            painter.layout(0, 0, width, height);
        }
    }

    public void setCircleBackgroundColor(int color) {
        if (painter != null) {
            painter.setSquareBackgroundColor(color);
        }
    }

    public void setMaxProgress(int progress) {
        if (painter != null) {
            painter.setMaxProgress(progress);
        }
    }

    public void setProgress(int progress) {
        if (painter != null) {
            painter.setProgress(progress);
            // The painter's setProgress only stores the value, so this invalidate is what triggers
            // a redraw.
            painter.invalidate();
        }
    }

    public void setProgressColor(int color) {
        if (painter != null) {
            painter.setSquareProgressColor(color);
        }
    }

    public static class SquareProgressPainter extends View {
        public Bitmap bitmap;
        public Canvas canvas;
        public Paint backgroundPaint;
        public Paint progressPaint;
        public Paint textPaint;
        public int backgroundColor;
        public int progress;
        public int width;
        public int height;
        public RectF rect;
        public float cornerRadius;
        public float textY;
        public Side side;

        public SquareProgressPainter(Context context, int w, int h, Side side) {
            super(context);
            this.width = w;
            this.height = h;
            this.side = side;
            this.backgroundColor = Color.TRANSPARENT;

            backgroundPaint = new Paint();
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setColor(0x9956A6F8);

            progressPaint = new Paint();
            progressPaint.setAntiAlias(true);
            progressPaint.setStyle(Paint.Style.FILL);
            progressPaint.setColor(Color.BLACK);
            // DST_OUT clears the destination wherever this paint draws, so the progress rectangle
            // cuts a transparent hole. Only the paint's alpha matters, not its colour.
            progressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(21);
            textPaint.setColor(0xFFFFFFFF);
            int color = 0x2F7DCE;
            textPaint.setShadowLayer(10, 3, 3, color);

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Gives the text baseline. With ascent -20, descent 5 and height 48, textY is (5 + 20
            // + 48) / 2 = 36.5.
            textY = (fontMetrics.descent - fontMetrics.ascent + height) / 2;

            rect = new RectF(0, 0, width, height);
            // A radius of 8 density-independent pixels, converted to pixels for this screen.
            cornerRadius = 8 * getResources().getDisplayMetrics().density;

            // The offscreen bitmap is fixed at the construction size and is reused on every draw.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }

        private void drawPercent(final Canvas canvas) {
            StringBuilder percent = new StringBuilder().append(progress).append("%");
            String text = percent.toString();
            // The measured text width, used to centre the text horizontally.
            float textWidth = textPaint.measureText(text);
            // Centres the text horizontally. With width 48 and text width 30, textX is 9.
            float textX = (width - textWidth) / 2;
            canvas.drawText(percent.toString(), textX, textY, textPaint);
        }

        public int getProgress() {
            return progress;
        }

        @Override
        protected void onDraw(final Canvas canvas) {
            super.onDraw(canvas);
            // Fills the whole view with the background colour, which starts as transparent, before
            // the bitmap is drawn.
            canvas.drawColor(backgroundColor);

            int x = 0;
            int w = width;
            int y = 0;
            // Integer arithmetic is used. With height 48 and progress 50, the band is 24 pixels
            // tall. Values above 100 draw past the bitmap and are clipped.
            int h = height * progress / 100;
            switch (side) {
                case LFET:
                    break;
                case TOP:
                    break;
                case RIGHT:
                    break;
                case BOTTOM:
                    break;
            }
            // Clears the previous frame so an earlier cut-out does not remain in the bitmap.
            bitmap.eraseColor(0);
            // the finished part is cut out of the rounded background on the offscreen bitmap
            this.canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
            // Must come after the rounded rectangle, since DST_OUT can only erase pixels that are
            // already there.
            this.canvas.drawRect(x, y, w, h, progressPaint);
            canvas.drawBitmap(bitmap, 0, 0, null);

            // Drawn straight onto the view canvas after the bitmap, so the text itself is never
            // erased.
            drawPercent(canvas);
        }

        public void setMaxProgress(int progress) {

        }

        /**
         * Stores the value only. The caller must invalidate the view for it to show.
         */
        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setSquareBackgroundColor(int color) {
            this.backgroundColor = color;
        }

        public void setSquareProgressColor(int color) {

        }
    }

    public enum Side {
        LFET,
        TOP,
        RIGHT,
        BOTTOM
    }
}
