/*
 * Runnable that passes the reader activity's window decor view and its comic_buying string to
 * LoadingViewUtils.showLoadingView; HideToastTask passes the same decor view to hideLoadingView.
 */
package com.baidu.searchbox.comic.reader;

import android.view.ViewGroup;

import com.baidu.android.ext.widget.LoadingViewUtils;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class BuyingToastTask implements Runnable {
    public static Interceptable $ic;
    public final ComicNativeReaderActivity activity;

    public BuyingToastTask(ComicNativeReaderActivity comicNativeReaderActivity) {
        this.activity = comicNativeReaderActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        // The body runs only when the static $ic hook is unset or returns null for this call.
        if (interceptable == null || interceptable.invokeV(44206, this) == null) {
            LoadingViewUtils.showLoadingView(this.activity, (ViewGroup) this.activity.getWindow().getDecorView(), this.activity.getResources().getString(R.string.comic_buying));
        }
    }
}
