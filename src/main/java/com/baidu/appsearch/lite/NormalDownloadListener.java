/*
 * Click handler for the dialog's normal download item. A click starts a download through
 * AppSearchLiteHelper with the parent DownloadDialog's package name and other fields, and opens
 * the browser download when that call returns false.
 */
package com.baidu.appsearch.lite;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.browser.BrowserLauncher2;
import com.baidu.titan.runtime.Interceptable;

public class NormalDownloadListener implements AdapterView.OnItemClickListener {

    public static Interceptable $ic;
    public final DownloadDialog parent;

    public NormalDownloadListener(DownloadDialog parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Interceptable interceptable = $ic;
        // Titan hotfix hook: a non-null result replaces the body below
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = adapterView;
            args[1] = view;
            args[2] = position;
            args[3] = id;
            if (interceptable.invokeCommon(6599, this, args) != null) {
                return;
            }
        }
        // AppLauncherFinish only mirrors installRes, so the browser fallback runs exactly when
        // startDownload returns false.
        boolean AppLauncherFinish = false;
        // The eighth argument is false here, as in ContinueDownloadListener, while
        // DownloadAction's direct path passes true.
        boolean installRes = AppSearchLiteHelper.startDownload(this.parent.context, this.parent.packageName, this.parent.name, this.parent.version, this.parent.md5, this.parent.sign, this.parent.contentLength, false, this.parent.flag);
        if (installRes) {
            AppLauncherFinish = true;
        }
        if (!AppLauncherFinish) {
            BrowserLauncher2.downloadInBrowser((Activity) this.parent.context, this.parent.packageName, this.parent.name, this.parent.version, this.parent.md5, this.parent.sign, this.parent.contentLength);
        }
    }
}
