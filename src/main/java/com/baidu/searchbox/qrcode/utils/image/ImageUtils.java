package com.baidu.searchbox.qrcode.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a picked picture at a size that fits the scanner.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Decodes the image at uri, halving its size until its shorter side is at most minSideLength
     * and it has at most maxNumOfPixels pixels.
     *
     * @return the bitmap, or null when the uri can't be read or holds no image
     */
    public static Bitmap decodeBitmapFromUri(Context context, Uri uri, int minSideLength, int maxNumOfPixels) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (!decode(context, uri, options)) {
            return null;
        }
        int sampleSize = 1;
        while (Math.min(options.outWidth, options.outHeight) / sampleSize > minSideLength
                || (long) (options.outWidth / sampleSize) * (options.outHeight / sampleSize) > maxNumOfPixels) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return decodeBitmap(context, uri, options);
    }

    private static boolean decode(Context context, Uri uri, BitmapFactory.Options options) {
        decodeBitmap(context, uri, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    private static Bitmap decodeBitmap(Context context, Uri uri, BitmapFactory.Options options) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing more to do
                }
            }
        }
    }
}
