/*
 * Draws a fixed horizontal laser line across the vertical middle of the scan bound, stroked with
 * the laser colour and line width from resources. On each frame it steps the paint alpha through
 * SCANNER_ALPHA and builds the path if it is still empty. It then draws the path and schedules the
 * next redraw of the bound.
 */
package com.baidu.searchbox.qrcode.ui.scanline;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.baidu.searchbox.qrcode.utils.ResUtils;

public class Line extends ScanLine {

    public Path path = new Path();
    public int alphaIndex = 0;

    public final int lineWidth;

    public Line(Context context) {
        super(context);

        Resources resources = context.getResources();
        int laserColor = resources.getColor(ResUtils.getColorResId(context, "viewfinder_laser"));
        lineWidth = resources.getDimensionPixelSize(ResUtils.getDimenResId(context, "barcode_scan_line_width"));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(laserColor);
        paint.setStrokeWidth(lineWidth);

        setPaint(paint);
    }

    @Override
    public void draw(Canvas canvas) {
        // Pulse the line by cycling through the alpha table on every frame
        Paint paint = getPaint();
        paint.setAlpha(SCANNER_ALPHA[alphaIndex]);
        alphaIndex = (alphaIndex + 1) % SCANNER_ALPHA.length;

        if (path.isEmpty()) {
            Rect bound = getBound();
            // Until a non-empty bound is set the path stays empty, so nothing is drawn and the
            // next frame tries again.
            if (bound != null && !bound.isEmpty()) {
                // Inset one pixel at each end; example: top 50, height 200, lineWidth 4 gives
                // startY = 50 + 98 = 148.
                int startX = bound.left + 1;
                int startY = bound.top + (bound.height() - lineWidth) / 2;
                int stopX = bound.right - 1;
                path.moveTo(startX, startY);
                path.lineTo(stopX, startY);
            }
        }
        canvas.drawPath(path, paint);

        postInvalidateDelayed(ScanLine.ANIMATION_DELAY);
    }
}
