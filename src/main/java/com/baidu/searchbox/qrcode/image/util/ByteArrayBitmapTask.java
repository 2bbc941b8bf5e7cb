/*
 * Decodes an image byte array into a Bitmap on an AsyncTask worker thread and hands it to the
 * observer on the main thread. The Exif orientation is read from the same bytes and passed with
 * them to BitmapUtils.createBitmap. doInBackground and deliverResult first consult the static $ic
 * hook, and a non-null result from it replaces their normal behaviour.
 */
package com.baidu.searchbox.qrcode.image.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.baidu.searchbox.qrcode.utils.BitmapUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * A task that decodes a bitmap from a byte array, honoring its Exif orientation, and delivers it
 * to the observer.
 */
public final class ByteArrayBitmapTask extends AsyncTask<byte[], Void, Bitmap> {

    public static Interceptable $ic;

    public final Context context;
    public final ImageFetcher.Observer observer;

    public ByteArrayBitmapTask(
            Context context,
            ImageFetcher.Observer observer
    ) {
        this.context = context;
        this.observer = observer;
    }

    @Override
    protected Bitmap doInBackground(final byte[]... params) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null InterceptResult skips decoding, and its objValue is returned as the
            // bitmap; a null result falls through to decodeBitmap.
            InterceptResult irt = interceptable.invokeCommon(39055, this, new Object[]{params, null});
            if (irt != null) {
                return (Bitmap) irt.objValue;
            }
        }

        return decodeBitmap(params);
    }

    @Override
    protected void onPostExecute(final Bitmap bitmap) {
        deliverResult(bitmap);
    }

    protected Bitmap decodeBitmap(final byte[]... params) {

        // Only params[0] is decoded, so the caller must pass at least one array, since no length
        // or null check is made here.
        final int orientation = Exif.getOrientation(params[0]);

        return BitmapUtils.createBitmap(context, params[0], orientation);
    }

    protected void deliverResult(final Bitmap bitmap) {
        Interceptable interceptable = $ic;
        // A non-null return from invokeL means the hook handled delivery, so the observer is not
        // called.
        if (interceptable != null && interceptable.invokeL(39056, this, bitmap) != null) {
            return;
        }

        // Runs on the main thread because onPostExecute calls it, so the observer may touch views
        // directly.
        observer.onLoaded(bitmap);
    }
}
