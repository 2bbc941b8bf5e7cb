/*
 * Loads a Bitmap from a Uri on an AsyncTask worker thread, with the size limits taken from the
 * screen's shorter side, then passes it to the observer on the main thread. doInBackground
 * delegates to decodeBitmap unless the static $ic hook returns a result. onPostExecute routes
 * through deliverResult, which the same hook can also take over.
 */
package com.baidu.searchbox.qrcode.image.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.qrcode.utils.image.ImageUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * A task that decodes a downsampled bitmap from a Uri and delivers it to the observer.
 */
public final class ImageUriBitmapTask extends AsyncTask<Uri, Void, Bitmap> {

    public static Interceptable $ic;

    public final Context context;
    public final ImageFetcher.Observer observer;

    public ImageUriBitmapTask(
            Context context,
            ImageFetcher.Observer observer) {
        this.context = context;
        this.observer = observer;
    }

    @Override
    protected Bitmap doInBackground(Uri... params) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result skips decoding, and its objValue becomes the returned bitmap.
            InterceptResult irt = interceptable.invokeCommon(39049, this, new Object[]{params, null});
            if (irt != null) {
                return (Bitmap) irt.objValue;
            }
        }

        return decodeBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        deliverResult(bitmap);
    }

    protected Bitmap decodeBitmap(Uri... params) {
        final Uri uri = params[0];
        // A null Uri yields a null bitmap, and the observer still receives that null through
        // onPostExecute.
        if (uri != null) {
            // minSide and its square are both passed to ImageUtils.decodeBitmapFromUri; on a
            // 1080x1920 display these are 1080 and 1080*1080 = 1,166,400.
            final int minSide = Math.min(
                    DisplayUtils.getDisplayHeight(context),
                    DisplayUtils.getDisplayWidth(context)
            );

            return ImageUtils.decodeBitmapFromUri(context, uri, minSide, minSide * minSide);
        }
        return null;
    }

    protected void deliverResult(final Bitmap bitmap) {
        Interceptable interceptable = $ic;
        // A non-null hook result means delivery was handled, so the observer is skipped.
        if (interceptable != null && interceptable.invokeL(39050, this, bitmap) != null) {
            return;
        }

        observer.onLoaded(bitmap);
    }
}
