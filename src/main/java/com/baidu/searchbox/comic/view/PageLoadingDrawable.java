/*
 * Drawable for a placeholder page. It fills the whole canvas with the reader page background
 * colour and draws a fixed string centred on it, using a bold, anti-aliased paint built once in
 * the constructor. Alpha and colour filter change only that text paint, not the background fill.
 */
package com.baidu.searchbox.comic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.baidu.searchbox.R;

public class PageLoadingDrawable extends Drawable {
    public final Paint paint;
    public final String text;
    public Context mContext;

    public PageLoadingDrawable(Context context, String text) {
        this.mContext = context;
        this.text = text;

        paint = new Paint();
        paint.setColor(mContext.getResources().getColor(R.color.comic_reader_page_loading_text));
        paint.setTextSize(mContext.getResources().getDimension(R.dimen.comic_reader_page_loading_text));
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(mContext.getResources().getColor(R.color.comic_reader_page_bg));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // For vertical centring, ascent is negative, so descent plus ascent measures the glyphs
        // around the baseline. With ascent -30 and descent 8, the baseline lands 11 px below the
        // middle. Centring uses the canvas size, not getBounds().
        canvas.drawText(text, canvas.getWidth() / 2, canvas.getHeight() / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
