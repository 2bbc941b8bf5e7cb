/*
 * Static drawing helpers: one finds the y position that centers a line of text in a box, the other
 * draws a Drawable into a new Bitmap at its intrinsic size. Each method first passes the call to
 * the shared $ic hook and, if that returns a result, returns it instead of running the body.
 */
package com.baidu.searchbox.fileviewer.pop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PopDrawUtils {
    public static Interceptable $ic;

    /**
     * Returns the y offset at which text drawn with the given paint is vertically centered in a box of the given height.
     */
    public static float computeTextBaseline(int height, Paint paint) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(16817, null, height, paint);
            if (result != null) {
                return result.floatValue;
            }
        }
        float baseline;
        if (paint == null) {
            baseline = 0.0f;
        } else {
            // Font metrics top is negative above the baseline; e.g. height 100, top -30, bottom 10
            // gives (100 - 40) / 2 - (-30) = 60.
            baseline = ((((float) height) - (paint.getFontMetrics().bottom - paint.getFontMetrics().top)) / 2.0f) - paint.getFontMetrics().top;
        }
        return baseline;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(16818, null, drawable);
            if (result != null) {
                return (Bitmap) result.objValue;
            }
        }
        // An opacity of -1 is PixelFormat.OPAQUE and needs no alpha, so it gets RGB_565; every
        // other drawable gets ARGB_8888. createBitmap needs a positive intrinsic width and height.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // draw paints within the drawable's bounds, so they are set to cover the whole bitmap
        // first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
