/*
 * Blurs a bitmap with a stack blur of fixed radius 10 and returns a blurred mutable copy, leaving
 * the input bitmap as it was. blur is the public entry and asks stackBlur for a copy unless the
 * $ic hook returns a result first. stackBlur works in two passes that share one 21-entry ring
 * buffer: a horizontal pass reads packed pixels and writes per-channel results into the r, g and b
 * arrays, then a vertical pass reads those arrays and writes back into the pixel array, keeping
 * each pixel's alpha. Each pass slides its window one pixel at a time, updating running sums
 * instead of re-adding all 21 taps.
 */
package com.baidu.searchbox.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.lang.reflect.Array;

public final class StackBlur {
    public static Interceptable $ic;

    @TargetApi(17)
    public static Bitmap blur(Context context, Bitmap original) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(18708, null, context, original)) != null) {
            return (Bitmap) invokeLL.objValue;
        }
        return stackBlur(original, false);
    }

    private static Bitmap stackBlur(Bitmap sentBitmap, boolean canReuseInBitmap) {
        InterceptResult invokeLZ;
        Bitmap bitmap;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLZ = interceptable.invokeLZ(18707, null, sentBitmap, canReuseInBitmap)) != null) {
            return (Bitmap) invokeLZ.objValue;
        }
        if (canReuseInBitmap) {
            bitmap = sentBitmap;
        } else {
            // copy with isMutable true gives a writable bitmap for the final setPixels, so the
            // caller's bitmap is not modified.
            bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        // vmin caches where the incoming tap sits, per column in the horizontal pass and per row
        // in the vertical pass; sizing it by the larger dimension lets both uses fit.
        int[] vmin = new int[Math.max(w, h)];
        // Lookup table dividing a weighted channel sum by the total kernel weight
        int divsum = 11;
        // Tap weights are 11 - |i| for i from -10 to 10, summing to 11 + 2 * (1 + ... + 10) = 121
        // = divsum2; the largest weighted sum, 255 * 121, stays below the table size 256 * 121.
        int divsum2 = divsum * divsum;
        int[] dv = new int[256 * divsum2];
        for (int i = 0; i < divsum2 * 256; i++) {
            dv[i] = i / divsum2;
        }
        // Ring buffer of 21 taps, ten on each side plus the centre, each slot holding red, green
        // and blue.
        int[][] stack = (int[][]) Array.newInstance(Integer.TYPE, new int[]{21, 3});
        int yi = 0;
        int yw = 0;
        for (int y = 0; y < h; y++) {
            int rinsum = 0;
            int routsum = 0;
            int ginsum = 0;
            int goutsum = 0;
            int binsum = 0;
            int boutsum = 0;
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            for (int i = -10; i <= 10; i++) {
                // Taps left of column 0 repeat pixel 0 and taps past the last column repeat the
                // last pixel, so even narrow rows fill all 21 slots.
                int p = pix[yi + Math.min(wm, Math.max(i, 0))];
                int[] sir = stack[i + 10];
                sir[0] = (p & 16711680) >> 16;
                sir[1] = (p & 65280) >> 8;
                sir[2] = p & 255;
                int rbs = 11 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                // Taps right of centre go into the in-sums; the centre and left taps go into the
                // out-sums, which are subtracted as the window moves.
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            int stackpointer = 10;
            for (int x = 0; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                // Moving one step right lowers the weight of every centre and left tap by one,
                // which subtracting the out-sums does at once.
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                // Slot (stackpointer - 10) mod 21 holds the oldest tap, the one leaving the
                // window, and is reused for the incoming pixel; with stackpointer 10 it is slot 0.
                int[] sir = stack[((stackpointer - 10) + 21) % 21];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (y == 0) {
                    // The incoming column is x + 11 clamped to the last column; it is computed on
                    // the first row only and reused by every later row.
                    vmin[x] = Math.min(x + 10 + 1, wm);
                }
                int p = pix[yw + vmin[x]];
                sir[0] = (16711680 & p) >> 16;
                sir[1] = (65280 & p) >> 8;
                sir[2] = p & 255;
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                // Advancing the pointer makes the next pixel the centre, so its values move from
                // the in-sums to the out-sums.
                stackpointer++;
                sir = stack[stackpointer % 21];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi++;
            }
            yw += w;
        }
        for (int x = 0; x < w; x++) {
            int rinsum = 0;
            int routsum = 0;
            int ginsum = 0;
            int goutsum = 0;
            int binsum = 0;
            int boutsum = 0;
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            // yp starts ten rows above the top, and Math.max clamps those taps to row 0.
            int yp = (-10) * w;
            for (int i = -10; i <= 10; i++) {
                int tapIndex = Math.max(0, yp) + x;
                int[] sir = stack[i + 10];
                sir[0] = r[tapIndex];
                sir[1] = g[tapIndex];
                sir[2] = b[tapIndex];
                int rbs = 11 - Math.abs(i);
                rsum += r[tapIndex] * rbs;
                gsum += g[tapIndex] * rbs;
                bsum += b[tapIndex] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                // yp stops advancing once i reaches hm, so short images repeat their last row:
                // with h = 3, yp reaches 2w after i = 1 and stays there.
                if (i < hm) {
                    yp += w;
                }
            }
            int pixelIndex = x;
            int stackpointer = 10;
            for (int y = 0; y < h; y++) {
                // The mask keeps the pixel's original alpha byte while the three blurred channels
                // replace the rest.
                pix[pixelIndex] = (pix[pixelIndex] & -16777216) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = stack[((stackpointer - 10) + 21) % 21];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (x == 0) {
                    // vmin now holds row offsets (row index times w), overwriting the column
                    // indexes of the horizontal pass, which are no longer needed.
                    vmin[y] = Math.min(y + 11, hm) * w;
                }
                int p = x + vmin[y];
                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer++;
                sir = stack[stackpointer % 21];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                pixelIndex += w;
            }
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
