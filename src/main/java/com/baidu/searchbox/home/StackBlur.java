/*
 * Blurs a bitmap with a stack blur of radius 10 and returns the result, while blur leaves the
 * caller's bitmap untouched by working on a mutable copy. stackBlur makes two passes over the
 * packed ARGB pixel array. The horizontal pass writes each pixel's red, green and blue into
 * separate arrays. The vertical pass reads those arrays and writes the final colours back into the
 * pixel array, keeping each pixel's alpha. Both passes slide a 21-slot stack, so each output pixel
 * costs a fixed number of updates.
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
        // Passing false makes stackBlur copy the input; context is not used.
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
            // copy with true gives a mutable bitmap, which the final setPixels needs.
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
        // Holds the clamped index of the pixel entering the window; it is filled on the first row
        // (and, in the second pass, the first column), then reused, and sized for the longer side
        // so it fits both passes.
        int[] vmin = new int[Math.max(w, h)];
        // Lookup table dividing a weighted channel sum by the total kernel weight
        int divsum = 11;
        // The weights 11-|i| for i from -10 to 10 add up to 11 + 2*(1+...+10) = 121, so divsum2 is
        // the total weight.
        int divsum2 = divsum * divsum;
        // The largest weighted sum, 255*121 = 30855, fits inside the 256*121 entries; for example,
        // dv[242] = 2.
        int[] dv = new int[256 * divsum2];
        for (int i = 0; i < divsum2 * 256; i++) {
            dv[i] = i / divsum2;
        }
        // Holds 21 slots of r, g and b: the centre plus 10 pixels on each side.
        int[][] stack = (int[][]) Array.newInstance(Integer.TYPE, new int[]{21, 3});
        int yi = 0;
        int yw = 0;
        for (int y = 0; y < h; y++) {
            int rinsum = 0;
            int rinsum2 = 0;
            int ginsum = 0;
            int ginsum2 = 0;
            int binsum = 0;
            int binsum2 = 0;
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            for (int i2 = -10; i2 <= 10; i2++) {
                // Indices left of the row start clamp to column 0 and those past the end to column
                // wm, so edge pixels repeat instead of reading into neighbouring rows.
                int p = pix[yi + Math.min(wm, Math.max(i2, 0))];
                int[] sir = stack[i2 + 10];
                sir[0] = (p & 16711680) >> 16;
                sir[1] = (p & 65280) >> 8;
                sir[2] = p & 255;
                int rbs = 11 - Math.abs(i2);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                // Trailing sums (i2 <= 0, centre included) are kept apart from leading sums (i2 >
                // 0) so the triangular weights can shift by whole halves.
                if (i2 > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    rinsum2 += sir[0];
                    ginsum2 += sir[1];
                    binsum2 += sir[2];
                }
            }
            int stackpointer = 10;
            for (int x = 0; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                // One step right: every trailing weight drops by one, the oldest slot leaves, the
                // pixel at x+11 (clamped to wm) takes its place as the newest, and every leading
                // weight rises by one.
                rsum -= rinsum2;
                gsum -= ginsum2;
                bsum -= binsum2;
                int[] sir2 = stack[((stackpointer - 10) + 21) % 21];
                rinsum2 -= sir2[0];
                ginsum2 -= sir2[1];
                binsum2 -= sir2[2];
                if (y == 0) {
                    vmin[x] = Math.min(x + 10 + 1, wm);
                }
                int p2 = pix[yw + vmin[x]];
                sir2[0] = (16711680 & p2) >> 16;
                sir2[1] = (65280 & p2) >> 8;
                sir2[2] = p2 & 255;
                rinsum += sir2[0];
                ginsum += sir2[1];
                binsum += sir2[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer++;
                // The slot that becomes the new centre moves from the leading sums to the trailing
                // ones.
                sir2 = stack[stackpointer % 21];
                rinsum2 += sir2[0];
                ginsum2 += sir2[1];
                binsum2 += sir2[2];
                rinsum -= sir2[0];
                ginsum -= sir2[1];
                binsum -= sir2[2];
                yi++;
            }
            yw += w;
        }
        for (int x2 = 0; x2 < w; x2++) {
            int rinsum4 = 0;
            int rinsum5 = 0;
            int ginsum4 = 0;
            int ginsum5 = 0;
            int binsum4 = 0;
            int binsum5 = 0;
            int rsum2 = 0;
            int gsum2 = 0;
            int bsum2 = 0;
            // yp starts ten rows above the top, and max(0, yp) clamps those rows to row 0.
            int yp = (-10) * w;
            for (int i3 = -10; i3 <= 10; i3++) {
                int yi2 = Math.max(0, yp) + x2;
                int[] sir3 = stack[i3 + 10];
                sir3[0] = r[yi2];
                sir3[1] = g[yi2];
                sir3[2] = b[yi2];
                int rbs2 = 11 - Math.abs(i3);
                rsum2 += r[yi2] * rbs2;
                gsum2 += g[yi2] * rbs2;
                bsum2 += b[yi2] * rbs2;
                if (i3 > 0) {
                    rinsum4 += sir3[0];
                    ginsum4 += sir3[1];
                    binsum4 += sir3[2];
                } else {
                    rinsum5 += sir3[0];
                    ginsum5 += sir3[1];
                    binsum5 += sir3[2];
                }
                // yp stops advancing at the last row, so short images repeat row hm; with h = 5,
                // i3 = 1..10 reads rows 1, 2, 3 and then row 4 seven times.
                if (i3 < hm) {
                    yp += w;
                }
            }
            int yi3 = x2;
            int stackpointer2 = 10;
            for (int y2 = 0; y2 < h; y2++) {
                // The original alpha bits are kept and only the colour channels are replaced.
                pix[yi3] = (pix[yi3] & -16777216) | (dv[rsum2] << 16) | (dv[gsum2] << 8) | dv[bsum2];
                rsum2 -= rinsum5;
                gsum2 -= ginsum5;
                bsum2 -= binsum5;
                int[] sir4 = stack[((stackpointer2 - 10) + 21) % 21];
                rinsum5 -= sir4[0];
                ginsum5 -= sir4[1];
                binsum5 -= sir4[2];
                if (x2 == 0) {
                    // In this pass vmin holds a row offset (row index times w), not a column.
                    vmin[y2] = Math.min(y2 + 11, hm) * w;
                }
                int p3 = x2 + vmin[y2];
                sir4[0] = r[p3];
                sir4[1] = g[p3];
                sir4[2] = b[p3];
                rinsum4 += sir4[0];
                ginsum4 += sir4[1];
                binsum4 += sir4[2];
                rsum2 += rinsum4;
                gsum2 += ginsum4;
                bsum2 += binsum4;
                stackpointer2++;
                sir4 = stack[stackpointer2 % 21];
                rinsum5 += sir4[0];
                ginsum5 += sir4[1];
                binsum5 += sir4[2];
                rinsum4 -= sir4[0];
                ginsum4 -= sir4[1];
                binsum4 -= sir4[2];
                yi3 += w;
            }
        }
        // The blurred pixels go back into the bitmap that is returned, which is the copy made for
        // blur.
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
