/*
 * Opens an image for tiled decoding with Android's BitmapRegionDecoder and then decodes
 * sub-rectangles of it. decodeUri or decodeBitmap must run first: each creates the shared
 * regionDecoder and returns the full image size, after which decodeRegion cuts out areas at a
 * chosen sample size. isAvailable reports whether a decoder exists and is not recycled, and
 * recycle releases it. Region decoding is serialized on a private lock; the open methods are not.
 */
package com.baidu.searchbox.discovery.picture.decoder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

public class SystemRegionDecoder implements RegionDecoder {
    public static Interceptable $ic;
    /**
     * Guards decodeRegion so that concurrent region requests run one at a time on the single
     * decoder.
     */
    public final Object lock = new Object();
    /**
     * Set by decodeUri or decodeBitmap, replacing any previous decoder; null until then.
     */
    public BitmapRegionDecoder regionDecoder;

    @Override
    public Point decodeUri(Context context, Uri uri) throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(4913, this, context, uri);
            if (invokeLL != null) {
                return (Point) invokeLL.objValue;
            }
        }
        String uriString = uri.toString();
        if (uriString.startsWith("android.resource://")) {
            String authority = uri.getAuthority();
            // Resources come from this app when the authority is its own package, otherwise from
            // the named package.
            Resources resources = context.getPackageName().equals(authority) ? context.getResources() : context.getPackageManager().getResourcesForApplication(authority);
            List<String> pathSegments = uri.getPathSegments();
            int size = pathSegments.size();
            int resId = 0;
            // Two URI shapes are read: ".../drawable/name" is looked up by name in the owning
            // package, and a single all-digit segment is taken as the resource id itself. Any
            // other shape leaves resId at 0.
            if (size == 2 && pathSegments.get(0).equals("drawable")) {
                resId = resources.getIdentifier(pathSegments.get(1), "drawable", authority);
            } else if (size == 1 && TextUtils.isDigitsOnly(pathSegments.get(0))) {
                try {
                    resId = Integer.parseInt(pathSegments.get(0));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            InputStream rawStream = resources.openRawResource(resId);
            try {
                this.regionDecoder = BitmapRegionDecoder.newInstance(rawStream, false);
            } finally {
                rawStream.close();
            }
        } else if (uriString.startsWith("file:///android_asset/")) {
            InputStream assetStream = context.getAssets().open(uriString.substring("file:///android_asset/".length()), 1);
            try {
                this.regionDecoder = BitmapRegionDecoder.newInstance(assetStream, false);
            } finally {
                assetStream.close();
            }
        } else if (uriString.startsWith("file://")) {
            this.regionDecoder = BitmapRegionDecoder.newInstance(uriString.substring("file://".length()), false);
        } else {
            // Any other scheme, such as content URIs, goes through the ContentResolver. The stream
            // is closed even when decoder creation throws, and close errors are only printed.
            InputStream openInputStream = null;
            try {
                openInputStream = context.getContentResolver().openInputStream(uri);
                this.regionDecoder = BitmapRegionDecoder.newInstance(openInputStream, false);
            } finally {
                if (openInputStream != null) {
                    try {
                        openInputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Returns the full image size in pixels, read from the new decoder.
        return new Point(this.regionDecoder.getWidth(), this.regionDecoder.getHeight());
    }

    /**
     * Re-encodes an in-memory Bitmap so it can be region-decoded, then returns its size.
     */
    @Override
    public Point decodeBitmap(Context context, Bitmap bitmap) throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(4912, this, context, bitmap);
            if (invokeLL != null) {
                return (Point) invokeLL.objValue;
            }
        }
        InputStream stream = null;
        try {
            stream = bitmapToStream(bitmap);
            this.regionDecoder = BitmapRegionDecoder.newInstance(stream, false);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return new Point(this.regionDecoder.getWidth(), this.regionDecoder.getHeight());
    }

    /**
     * Compresses in memory to PNG when the bitmap has alpha, which keeps transparency, and to JPEG
     * at quality 100 otherwise; a null bitmap yields null.
     */
    public InputStream bitmapToStream(Bitmap bitmap) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(4914, this, bitmap);
            if (invokeL != null) {
                return (InputStream) invokeL.objValue;
            }
        }
        ByteArrayInputStream byteArrayInputStream = null;
        if (bitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        }
        return byteArrayInputStream;
    }

    /**
     * inSampleSize i shrinks each side by that factor, so i = 2 on a 400x300 rect gives a 200x150
     * bitmap. RGB_565 uses two bytes per pixel and drops alpha. A null result is turned into a
     * RuntimeException instead of being returned.
     */
    @Override
    public Bitmap decodeRegion(Rect rect, int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLI = interceptable.invokeLI(4911, this, rect, i);
            if (invokeLI != null) {
                return (Bitmap) invokeLI.objValue;
            }
        }
        synchronized (this.lock) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = i;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap decodeRegion = this.regionDecoder.decodeRegion(rect, options);
            if (decodeRegion != null) {
                return decodeRegion;
            }
            throw new RuntimeException("Skia image decoder returned null bitmap - image format may not be supported");
        }
    }

    @Override
    public boolean isAvailable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(4910, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.regionDecoder != null && !this.regionDecoder.isRecycled();
    }

    /**
     * Requires a prior decodeUri or decodeBitmap, since regionDecoder is used directly.
     */
    @Override
    public void recycle() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(4915, this) == null) {
            this.regionDecoder.recycle();
        }
    }
}
