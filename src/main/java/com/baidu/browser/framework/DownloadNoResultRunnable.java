/*
 * Failure path of the app-info fetch. On the UI thread it hides the loading view and still starts
 * the download, passing an empty string in place of app-info JSON.
 */
package com.baidu.browser.framework;

import com.baidu.android.common.util.FastUtil;
import com.baidu.android.ext.widget.LoadingViewUtils;
import com.baidu.appsearch.lite.AppSearchLiteHelper;
import com.baidu.titan.runtime.Interceptable;

public class DownloadNoResultRunnable implements Runnable {
    public static Interceptable $ic;
    public final DownloadAppSearchCallback parent;

    public DownloadNoResultRunnable(DownloadAppSearchCallback callback) {
        this.parent = callback;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8807, this) == null) {
            // Hiding happens before the guard below, so the loading view is removed even when no
            // download call follows.
            LoadingViewUtils.hideLoadingView(this.parent.container);
            if (!FastUtil.isFastShowDialogCallback()) {
                // Same call as in DownloadDialogRunnable, except that the app-info argument is the
                // empty string.
                AppSearchLiteHelper.download(this.parent.listener.window.getContext(), this.parent.url, "", this.parent.userAgent, this.parent.contentDisposition, this.parent.mimeType, this.parent.referer, this.parent.contentLength, 0, 1);
            }
        }
    }
}
