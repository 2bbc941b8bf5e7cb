package com.baidu.searchbox.qrcode.image.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.baidu.searchbox.qrcode.ui.BarcodeView;
import com.baidu.titan.runtime.Interceptable;

/**
 * Fetch a Bitmap from different sources (e.g. Uri, byte[]).
 *
 */
public final class ImageFetcher {

    /**
     * When set and returning non-null for a call, the fetch below is skipped entirely and the
     * observer is never called.
     */
    public static Interceptable $ic;

    /**
     * The "& true" leaves the value equal to BarcodeView.GLOBAL_DEBUG.
     */
    public static final boolean DEBUG = BarcodeView.GLOBAL_DEBUG & true;

    private ImageFetcher() {
    }

    /**
     * The observer interface used to deliver Bitmap.
     */
    public interface Observer {
        /**
         * Called on the main thread once decoding ends, and may receive null.
         */
        void onLoaded(Bitmap bitmap);
    }

    /**
     * Fetch a Bitmap from an Uri. The image may be resized.
     *
     * @param context
     * @param uri
     * @param observer The observer used to get Bitmap from {@code uri}. {@code null} {@code bitmap}
     *                 is delivered if something wrong while fetching image.
     */
    public static void fetch(
            final Context context,
            final Uri uri,
            final Observer observer) {

        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeLLL(39037, null, context, uri, observer) != null) {
            return;
        }

        // An AsyncTask can run only once, so each fetch needs a new task. Decoding happens in the
        // background, and delivery happens in onPostExecute.
        new ImageUriBitmapTask(context, observer).execute(uri);
    }

    /**
     * Fetch a Bitmap from byte array. The image may be resized.
     *
     * @param context
     * @param bytes
     * @param observer The observer used to get Bitmap from {@code bytes}. {@code null} {@code bitmap}
     *                 is delivered if something wrong while fetching image.
     */
    public static void fetch(
            final Context context,
            final byte[] bytes,
            final Observer observer) {

        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(39038, null, new Object[]{context, bytes, observer}) != null) {
            return;
        }

        // As with the Uri fetch, a new task is created for each call.
        new ByteArrayBitmapTask(context, observer).execute(bytes);
    }


}
