/*
 * Helpers that request redraws of a view and convert density-independent sizes to pixels, using
 * the application context's display density. Every method first defers to the static $ic hook when
 * the hook returns a non-null result.
 */
package com.baidu.browser.core.util;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class ViewUtils {
    public static Bitmap cachedBitmap = null;
    public static Interceptable $ic;

    /**
     * Null views are ignored. View.invalidate must run on the UI thread, so other threads fall
     * back to postInvalidate.
     */
    public static void invalidateView(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7597, null, view) != null) {
            return;
        }
        if (view != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                view.invalidate();
            } else {
                view.postInvalidate();
            }
        }
    }

    /**
     * Divides by 1.5 before converting. For example, f = 3 at density 3.0 becomes dipToPx(2) and
     * then round(6.0) = 6.
     */
    public static int scaledDipToPx(float f) {
        InterceptResult invokeF;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeF = interceptable.invokeCommon(7600, null, new Object[]{f})) != null) {
            return invokeF.intValue;
        }
        return dipToPx(f / 1.5f);
    }

    public static int dipToPx(float f) {
        InterceptResult invokeF;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeF = interceptable.invokeCommon(7599, null, new Object[]{f})) != null) {
            return invokeF.intValue;
        }
        // Rounds to the nearest pixel, so density 2.0 and f = 1.3 give round(2.6) = 3.
        return Math.round(AppContextHolder.getAppContext().getResources().getDisplayMetrics().density * f);
    }

    /**
     * Always queues the redraw through the message loop, even when called on the main thread.
     */
    public static void postInvalidateView(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7598, null, view) != null) {
            return;
        }
        if (view != null) {
            view.postInvalidate();
        }
    }
}
