/*
 * Runnable that removes a finished-video notification once its delay has passed;
 * VideoDownloadManager schedules it right after posting that notification.
 */
package com.baidu.searchbox.video.download;

import android.app.NotificationManager;
import android.content.Context;

/**
 * 视频下载完成后的通知栏通知，需要自动在指定时间后消失
 */
public class CompleteNotificationCancelTask implements Runnable {
    public final VideoDownloadManager manager;
    public final Context context;
    public final String title;
    public final long downloadId;

    public CompleteNotificationCancelTask(VideoDownloadManager manager, Context context, String title, long downloadId) {
        this.manager = manager;
        this.context = context;
        this.title = title;
        this.downloadId = downloadId;
    }

    @Override
    public void run() {
        NotificationManager mManager = (NotificationManager)this.context.getSystemService("notification");
        // The tag and id must match the notify call exactly. For example, title "Ep3" with
        // download id 42 gives tag "Ep342" and id 1.
        mManager.cancel(this.title + this.downloadId, 1);
    }
}
