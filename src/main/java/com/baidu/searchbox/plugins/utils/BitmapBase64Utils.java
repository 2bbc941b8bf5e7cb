/*
 * Converts bitmaps to and from Base64 text. encodeScaledBitmap shrinks a bitmap until its pixel
 * count fits an area budget, then passes the scaled copy to encodeBitmapToBase64, which compresses
 * it to PNG and Base64-encodes the bytes. base64ToBitmap goes the other way: it decodes the text
 * to bytes, lets buildDecodeOptions pick a power-of-two sample size from the image bounds and the
 * screen size, and decodes with those options. Each method first offers its call to the static $ic
 * hook and returns the hook's result whenever it gives one.
 */
package com.baidu.searchbox.plugins.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class BitmapBase64Utils {
    public static Interceptable $ic;
    public static final boolean DEBUG;

    /**
     * With null bytes this returns default options. Otherwise a bounds-only pass reads the image
     * size, and the sample size doubles until the halved size fits the display. For example, a
     * 4000x3000 image on a 1080x1920 screen is checked at 2000x1500 (too wide) and then at
     * 1000x750 (fits), so inSampleSize is 4.
     */
    private static BitmapFactory.Options buildDecodeOptions(Context context, byte[] bytes) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(36160, null, new Object[]{context, bytes});
            if (invokeCommon != null) {
                return (BitmapFactory.Options) invokeCommon.objValue;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (bytes != null) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int scaleRatio = 1;
            int width = options.outWidth;
            int height = options.outHeight;
            int maxWidth = Utility.getDisplayWidth(context);
            int maxHeight = Utility.getDisplayHeight(context);
            while (true) {
                if (width <= maxWidth && height <= maxHeight) {
                    break;
                }
                scaleRatio *= 2;
                width /= 2;
                height /= 2;
            }
            // Cleared so that the caller's decode with these options returns pixels, not just
            // bounds.
            options.inJustDecodeBounds = false;
            options.inSampleSize = scaleRatio;
        }
        return options;
    }

    static {
        // Copies the global debug flag once at class load; it only gates stack-trace printing.
        boolean z = true;
        if (!AppContextHolder.GLOBAL_DEBUG) {
            z = false;
        }
        DEBUG = z;
    }

    /**
     * area is a pixel-count budget. Each round divides both sides by 1.2, truncates, and never
     * goes below 1. For example, 1000x1000 with area 500000 becomes 833x833 (693889 pixels, still
     * too many) and then 694x694 (481636), where the loop stops.
     */
    public static String encodeScaledBitmap(Bitmap bitmap, long area) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(36159, null, new Object[]{bitmap, Long.valueOf(area)});
            if (invokeCommon != null) {
                return (String) invokeCommon.objValue;
            }
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        // The second condition stops the loop at 1x1 even when area is smaller, such as 0, so it
        // always ends.
        while (((long) (width * height)) > area && (width > 1 || height > 1)) {
            width = Math.max(1, (int) (((double) width) / 1.2d));
            height = Math.max(1, (int) (((double) height) / 1.2d));
        }
        // When no shrinking was needed, the scaled copy has the original size.
        return encodeBitmapToBase64(Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    public static String encodeBitmapToBase64(Bitmap bitmap) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(36162, null, bitmap);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }
        String base64String = null;
        if (bitmap != null) {
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
                base64String = Base64.encodeToString(baos.toByteArray(), 0);
            } catch (OutOfMemoryError e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            } catch (Throwable th) {
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e3) {
                        if (DEBUG) {
                            e3.printStackTrace();
                        }
                    }
                }
                throw th;
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e4) {
                    if (DEBUG) {
                        e4.printStackTrace();
                    }
                }
            }
        }
        return base64String;
    }

    /**
     * Returns null for empty text, malformed Base64 or out-of-memory while decoding; an
     * undecodable image also yields null from BitmapFactory.
     */
    public static Bitmap base64ToBitmap(Context context, String base64String) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(36161, null, context, base64String);
            if (invokeLL != null) {
                return (Bitmap) invokeLL.objValue;
            }
        }
        if (TextUtils.isEmpty(base64String)) {
            return null;
        }
        byte[] bitmapArray = null;
        try {
            bitmapArray = Base64.decode(base64String.getBytes(), 0);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
        }
        if (bitmapArray == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length, buildDecodeOptions(context, bitmapArray));
    }
}
