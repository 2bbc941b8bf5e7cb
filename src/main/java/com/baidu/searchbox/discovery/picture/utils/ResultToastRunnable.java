/*
 * Shows a toast with a fixed message, using the downloader's application context, when the
 * downloader posts it to the main thread after a save.
 */
package com.baidu.searchbox.discovery.picture.utils;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.runtime.Interceptable;

public class ResultToastRunnable implements Runnable {
    public static Interceptable $ic;
    public final PictureDownloader downloader;
    public final String message;

    public ResultToastRunnable(PictureDownloader pictureDownloader, String str) {
        this.downloader = pictureDownloader;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(5586, this) == null) {
            // Reads mAppContext from the downloader when it runs rather than when it is built.
            ToastBuilder.makeText(this.downloader.mAppContext, this.message).show();
        }
    }
}
