/*
 * Acts on the Boolean from an availability check as an RxJava Action1, using the package, download
 * and source details captured at construction. A true result does nothing. On false, it either
 * starts a download at once, with the browser as fallback if that fails, or asks
 * AppSearchLiteHelper to show a download dialog, depending on whether direct download is enabled.
 */
package com.baidu.appsearch.lite;

import android.app.Activity;
import android.content.Context;

import com.baidu.browser.launcher.AppLauncher;
import com.baidu.searchbox.browser.BrowserLauncher2;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public final class DownloadAction implements Action1 {

    public static Interceptable $ic;
    public final Context context;
    public final String md5;
    public final String name;
    public final String packageName;
    public final String sign;
    public final int source;
    public final String url;
    public final String version;
    public final int flag;
    public final long contentLength;

    public DownloadAction(Context context, String packageName, String name, String version, String md5, String sign, long contentLength, int flag, String url, int source) {
        this.context = context;
        this.packageName = packageName;
        this.name = name;
        this.version = version;
        this.md5 = md5;
        this.sign = sign;
        this.contentLength = contentLength;
        this.flag = flag;
        this.url = url;
        this.source = source;
    }

    @Override
    public void call(Object result) {
        // The cast requires the emitted item to be a Boolean, and any other type throws
        // ClassCastException.
        onCheckResult((Boolean) result);
    }

    public void onCheckResult(Boolean valid) {
        Interceptable interceptable = $ic;
        // Titan hotfix hook: a non-null result replaces the body below
        if (interceptable == null || interceptable.invokeL(6589, this, valid) == null) {
            if (!valid) {
                if (AppSearchLiteHelper.isDirectDownloadEnabled(this.context)) {
                    // Direct download passes true as the eighth argument, where the dialog's item
                    // listeners pass false. A false return means this path did not start, so the
                    // browser takes over.
                    boolean installRes = AppSearchLiteHelper.startDownload(this.context, this.packageName, this.name, this.version, this.md5, this.sign, this.contentLength, true, this.flag);
                    if (!installRes) {
                        BrowserLauncher2.downloadInBrowser((Activity) this.context, this.packageName, this.name, this.version, this.md5, this.sign, this.contentLength);
                    }
                } else if (!AppLauncher.getInstance().isDialogShowing()) {
                    AppSearchLiteHelper.showDownloadDialog(this.context, this.packageName, this.url, this.name, this.version, this.md5, this.sign, this.contentLength, this.source, this.flag);
                }
            }
        }
    }
}
