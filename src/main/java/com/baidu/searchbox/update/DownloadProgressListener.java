/*
 * Relays a download's progress into a web page and closes the update dialog when the download
 * ends. As a download observer, each callback reads the total, current and speed counts and
 * formats them as a JSON string. It then loads a javascript: URL on the interface's web view that
 * calls the page's progressChanged function. On a downloaded or failed state it unregisters itself
 * from the download client for that URI and finishes the interface's update dialog.
 */
package com.baidu.searchbox.update;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.downloads.ext.DownloadInfoObserver;
import com.baidu.searchbox.downloads.ext.DownloadInfo;
import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.titan.runtime.Interceptable;

public class DownloadProgressListener implements DownloadInfoObserver {
    public static Interceptable $ic;
    public final UpdateJavaScriptInterface jsInterface;

    public DownloadProgressListener(UpdateJavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override // com.baidu.searchbox.downloads.ext.DownloadInfoObserver
    public void onProgressChanged(DownloadInfo downloadInfo) {
        Interceptable interceptable = $ic;
        // A non-null result from $ic skips all work, and so does a null info.
        if ((interceptable != null && interceptable.invokeL(10225, this, downloadInfo) != null) || downloadInfo == null) {
            return;
        }
        long total = downloadInfo.getTotalBytes();
        long cur = downloadInfo.getCurrentBytes();
        long speed = downloadInfo.getSpeed();
        // The numbers are quoted strings inside a single-quoted JS literal. For example, total
        // 1000, cur 250 and speed 50 give '{"total":"1000","cur":"250","speed":"50"}'.
        String jsMethod = String.format("'{\"total\":\"%d\",\"cur\":\"%d\",\"speed\":\"%d\"}'", Long.valueOf(total), Long.valueOf(cur), Long.valueOf(speed));
        String script = String.format("javascript:window.Bdbox.android.revUpdate.progressChanged(%s);", jsMethod);
        if (UpdateJavaScriptInterface.DEBUG) {
            Log.d("UpdateJavaScriptInterface", script);
        }
        this.jsInterface.mWebView.loadUrl(script);
        // Progress is pushed before this check, so the page also gets the final counts of a
        // finished or failed download.
        if (downloadInfo.getDownloadState() == DownloadState.DOWNLOADED || downloadInfo.getDownloadState() == DownloadState.DOWNLOAD_FAILED) {
            DownloadClient.getInstance(this.jsInterface.mAppContext, this.jsInterface.mAppContext.getPackageName()).unregisterObserver(this.jsInterface.mAppContext, downloadInfo.getUri(), this);
            if (UpdateJavaScriptInterface.DEBUG) {
                Log.d("UpdateJavaScriptInterface", "DownloadState.DOWNLOADED");
            }
            this.jsInterface.mUpdateDialog.finish();
        }
    }
}
