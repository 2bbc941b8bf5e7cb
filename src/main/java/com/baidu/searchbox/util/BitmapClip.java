package com.baidu.searchbox.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Cuts round corners into a bitmap.
 */
public final class BitmapClip {

    /** Which corners are rounded. */
    public enum ClipType {
        /** The two bottom corners. */
        BOTTOM
    }

    private BitmapClip() {
    }

    /**
     * Returns a copy of the bitmap whose corners of the given type are rounded with the radius in
     * pixels; the rest of the corners stay square. A null bitmap gives null.
     */
    public static Bitmap clip(ClipType type, Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = Math.max(0, radius);
        float[] radii = new float[8];
        if (type == ClipType.BOTTOM) {
            // Corner order: top-left, top-right, bottom-right, bottom-left; x and y radius each.
            radii[4] = r;
            radii[5] = r;
            radii[6] = r;
            radii[7] = r;
        }
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return out;
    }
}
