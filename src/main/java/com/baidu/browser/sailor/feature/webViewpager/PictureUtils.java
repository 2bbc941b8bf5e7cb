/*
 * Helpers that draw a Picture into a new RGB_565 bitmap of the picture's size, and that test
 * whether a picture has a positive width and height.
 */
package com.baidu.browser.sailor.feature.webViewpager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;

public class PictureUtils {

    public static Bitmap pictureToBitmap(Picture aPicture) {
        Bitmap bitmap = null;
        final int width;
        final int height;
        if (aPicture != null) {
            width = aPicture.getWidth();
            height = aPicture.getHeight();
            // A null picture, or a width or height of zero, returns null instead of an empty
            // bitmap.
            if (width != 0 && height != 0) {
                // RGB_565 uses 2 bytes per pixel and has no alpha; 1080 by 1920 takes about 4 MB.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                final Canvas canvas = new Canvas(bitmap);
                // draw the picture into the bitmap
                aPicture.draw(canvas);
            }
        }
        return bitmap;
    }

    public static boolean isPictureValid(Picture aPicture) {
        return (aPicture != null && aPicture.getWidth() > 0 && aPicture.getHeight() > 0);
    }
}
