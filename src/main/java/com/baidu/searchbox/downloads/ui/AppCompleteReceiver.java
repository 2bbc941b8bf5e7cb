/*
 * Broadcast receiver held by DownloadActivity for the app-download-complete action. It forwards
 * the download id and the whole intent to SearchBoxDownloadManager.appSuccessHint and ignores
 * every other action.
 */
package com.baidu.searchbox.downloads.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;

public class AppCompleteReceiver extends BroadcastReceiver {
    public final DownloadActivity downloadActivity;

    public AppCompleteReceiver(DownloadActivity downloadActivity) {
        this.downloadActivity = downloadActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadActivity.DEBUG) {
            Log.v("DownloadActivity", "app download complete receiver");
        }
        String action = intent.getAction();
        if (action != null) {
            if ("com.baidu.searchbox.download.APP_COMPLETE".equals(action)) {
                // A missing "download_id" extra yields -1, which is still passed on. The primitive
                // long is boxed into a Long here.
                Long downloadId = intent.getLongExtra("download_id", -1L);
                SearchBoxDownloadManager.getInstance(context).appSuccessHint(downloadId, context, intent);
            }
        }
    }
}
