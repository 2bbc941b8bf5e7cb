/*
 * Click handler for the URL download item, which DownloadDialog adds only when its url is
 * non-empty. A click starts a download through AppSearchLiteHelper using the parent dialog's
 * fields, and falls back to the browser download when that call returns false.
 */
package com.baidu.appsearch.lite;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.browser.BrowserLauncher2;
import com.baidu.titan.runtime.Interceptable;

public class ContinueDownloadListener implements AdapterView.OnItemClickListener {

    public static Interceptable $ic;
    public final DownloadDialog parent;

    public ContinueDownloadListener(DownloadDialog parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Interceptable interceptable = $ic;
        // Titan hotfix hook: a non-null result replaces the body below
        if (interceptable != null) {
            // Position and id are boxed into the array, and the fifth slot stays null.
            Object[] args = new Object[5];
            args[0] = adapterView;
            args[1] = view;
            args[2] = position;
            args[3] = id;
            if (interceptable.invokeCommon(6597, this, args) != null) {
                return;
            }
        }
        // The url fills the argument slot that NormalDownloadListener fills with the package name.
        // The eighth argument is false here, while DownloadAction's direct path passes true.
        boolean installRes = AppSearchLiteHelper.startDownload(this.parent.context, this.parent.url, this.parent.name, this.parent.version, this.parent.md5, this.parent.sign, this.parent.contentLength, false, this.parent.flag);
        if (!installRes) {
            BrowserLauncher2.downloadInBrowser((Activity) this.parent.context, this.parent.url, this.parent.name, this.parent.version, this.parent.md5, this.parent.sign, this.parent.contentLength);
        }
    }
}
