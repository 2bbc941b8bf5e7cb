/*
 * Builds color filters that scale red, green and blue by one factor while leaving alpha unchanged;
 * the default halves them, which darkens the image.
 */
package com.baidu.searchbox.video.videoplayer.utils;

import android.graphics.ColorMatrixColorFilter;

public final class ColorFilterUtils {

    public static ColorMatrixColorFilter getDefaultColorFilter(){
         return createScaleFilter(0.5f);
    }

    public static ColorMatrixColorFilter createScaleFilter(float scale){
        // Android's 4x5 color matrix is row-major, with one row per output channel R, G, B and A.
        // A diagonal scale with no offsets turns white into about half gray at 0.5.
        final float[] mat = new float[] {
                scale, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, scale, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, scale, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f,  1.0f, 0.0f };
        return new ColorMatrixColorFilter(mat);
    }

}
