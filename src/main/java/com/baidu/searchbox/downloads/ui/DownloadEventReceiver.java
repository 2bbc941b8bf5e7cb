/*
 * Receiver registered by DownloadNotifier for the download begin and complete actions. Begin shows
 * the start toast; complete reads the category and download id extras and shows the finish toast.
 * Intents with no action or another action are ignored.
 */
package com.baidu.searchbox.downloads.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadEventReceiver extends BroadcastReceiver {
    public final DownloadNotifier notifier;

    public DownloadEventReceiver(DownloadNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            int category;
            if ("com.baidu.searchbox.download.BEGIN".equals(action)) {
                this.notifier.onDownloadStart();
            } else if ("com.baidu.searchbox.download.COMPLETE".equals(action)) {
                // Missing extras default to -1 for both category and id and are passed on
                // unchanged.
                category = intent.getIntExtra("category_key", -1);
                long downloadId = intent.getLongExtra("downloadid_key", -1L);
                this.notifier.showFinishTip(downloadId, category);
            }
        }
    }
}
