/*
 * Runnable that passes the reader activity's window decor view to
 * LoadingViewUtils.hideLoadingView, the view BuyingToastTask shows into. The body is skipped when
 * the static $ic hook returns a non-null result.
 */
package com.baidu.searchbox.comic.reader;

import android.view.ViewGroup;

import com.baidu.android.ext.widget.LoadingViewUtils;
import com.baidu.titan.runtime.Interceptable;

public class HideToastTask implements Runnable {
    public static Interceptable $ic;
    public final ComicNativeReaderActivity activity;

    public HideToastTask(ComicNativeReaderActivity comicNativeReaderActivity) {
        this.activity = comicNativeReaderActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(44208, this) == null) {
            LoadingViewUtils.hideLoadingView((ViewGroup) this.activity.getWindow().getDecorView());
        }
    }
}
