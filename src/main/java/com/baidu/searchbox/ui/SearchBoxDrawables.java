/*
 * Static helpers that turn resources or raw image bytes into Drawables: a placeholder looked up
 * from resources, and a decoder that scales encoded images to the device density and keeps
 * nine-patch stretch data when the image carries it. decodeDrawableDefault is decodeDrawable with
 * a fixed source density.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;

import com.baidu.searchbox.util.NinePatchInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.ByteArrayInputStream;

public final class SearchBoxDrawables {
    public static Interceptable $ic;

    /**
     * A null context gives null; if the resource lookup throws, a solid ColorDrawable is returned
     * instead.
     */
    public static Drawable getStubDrawable(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(7293, null, context);
            if (invokeL != null) {
                return (Drawable) invokeL.objValue;
            }
        }
        Drawable drawable = null;
        try {
            if (context != null) {
                return context.getResources().getDrawable(com.baidu.searchbox.common.res.R.drawable.img_stub);
            }
            return drawable;
        } catch (Exception e) {
            // Fall back to a plain light grey placeholder
            return new ColorDrawable(16119285);
        }
    }

    /**
     * With inDensity set to srcDensity and the target set to the device dpi, BitmapFactory scales
     * the result by their ratio: an image marked 320 decoded on a 480 dpi screen grows 1.5 times.
     * Running out of memory during decode yields null; only that error is caught, so the context
     * must be non-null.
     */
    public static Drawable decodeDrawable(Context context, byte[] imageBytes, int srcDensity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(7291, null, new Object[]{context, imageBytes, Integer.valueOf(srcDensity)});
            if (invokeCommon != null) {
                return (Drawable) invokeCommon.objValue;
            }
        }
        Bitmap bitmap;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            options.inDensity = srcDensity;
            options.inTargetDensity = dm.densityDpi;
            options.inScreenDensity = dm.densityDpi;
            bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(imageBytes), null, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            bitmap = null;
        }
        if (bitmap != null) {
            byte[] chunk = bitmap.getNinePatchChunk();
            // A bitmap with a nine-patch chunk becomes a NinePatchDrawable padded from the parsed
            // chunk; if parsing gives nothing, the method returns null rather than a plain bitmap
            // drawable.
            if (NinePatch.isNinePatchChunk(chunk)) {
                NinePatchInfo extraInfo = NinePatchInfo.parse(chunk);
                if (extraInfo != null) {
                    return new NinePatchDrawable(context.getResources(), bitmap, chunk, extraInfo.padding, null);
                }
                return null;
            }
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        return null;
    }

    public static Drawable decodeDrawableDefault(Context context, byte[] imageBytes) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(7292, null, new Object[]{context, imageBytes});
            if (invokeCommon != null) {
                return (Drawable) invokeCommon.objValue;
            }
        }
        return decodeDrawable(context, imageBytes, 320);
    }
}
