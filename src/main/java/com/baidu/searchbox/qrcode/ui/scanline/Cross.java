/*
 * Draws a pulsing plus-shaped marker in the laser colour, centred in the scan bound, with arm
 * length and stroke width taken from dimension resources. Each draw call steps the paint alpha
 * through SCANNER_ALPHA and builds the path once in local coordinates. It then translates the path
 * to the centre of the bound and asks the host view to redraw that region after ANIMATION_DELAY.
 */
package com.baidu.searchbox.qrcode.ui.scanline;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.baidu.searchbox.qrcode.utils.ResUtils;

public class Cross extends ScanLine {

    public Path path = new Path();
    /**
     * Next index into SCANNER_ALPHA; it wraps, so with 20 entries it cycles 0 to 19.
     */
    public int alphaIndex = 0;

    /**
     * Half the resource length in pixels; integer division drops the remainder, so a length of 41
     * gives 20.
     */
    public final int halfLength;

    public Cross(Context context) {
        super(context);

        Resources resources = context.getResources();
        halfLength = resources.getDimensionPixelSize(ResUtils.getDimenResId(context, "barcode_cross_length")) / 2;
        int laserColor = resources.getColor(ResUtils.getColorResId(context, "viewfinder_laser"));
        int strokeWidth = resources.getDimensionPixelSize(ResUtils.getDimenResId(context, "barcode_cross_width"));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(laserColor);
        paint.setStrokeWidth(strokeWidth);

        setPaint(paint);
    }

    @Override
    public void draw(Canvas canvas) {
        // Pulse the cross by cycling through the alpha table on every frame
        Paint paint = getPaint();
        paint.setAlpha(SCANNER_ALPHA[alphaIndex]);
        alphaIndex = (alphaIndex + 1) % SCANNER_ALPHA.length;

        // Built only on the first frame, inside a square of side 2 * halfLength with its origin at
        // the top-left; later frames reuse it.
        if (path.isEmpty()) {
            path.moveTo(0.0f, halfLength);
            path.lineTo(halfLength * 2, halfLength);
            path.moveTo(halfLength, 0.0f);
            path.lineTo(halfLength, halfLength * 2);
        }

        // Center the cross inside the bound
        Rect bound = getBound();
        // Example: bound left 100, width 300, halfLength 20 gives x = 100 + (300 - 40) / 2 = 230.
        int x = bound.left + (bound.width() - halfLength * 2) / 2;
        int y = bound.top + (bound.height() - halfLength * 2) / 2;
        // Save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.translate(x, y);
        canvas.drawPath(path, paint);
        canvas.restore();

        postInvalidateDelayed(ScanLine.ANIMATION_DELAY);
    }
}
