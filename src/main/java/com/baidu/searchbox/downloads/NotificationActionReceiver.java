/*
 * Broadcast receiver bound to one DownloadService that switches its download notifications off or
 * on: the stop action sets the service's stopped flag, creates a SystemNotifier if none exists,
 * and cancels the notification of each tracked download whose status is not 200; the start action
 * only clears the flag.
 */
package com.baidu.searchbox.downloads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.titan.runtime.Interceptable;

import java.util.Collection;

public class NotificationActionReceiver extends BroadcastReceiver {
    public static Interceptable $ic;
    public final DownloadService service;

    public NotificationActionReceiver(DownloadService downloadService) {
        this.service = downloadService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(7321, this, context, intent) != null) {
            return;
        }
        String action = intent.getAction();
        if (action.equals("com.baidu.searchbox.download.STOP_NOTIFICATION")) {
            DownloadService.setNotificationsStopped(this.service, true);
            if (this.service.mNotifier == null) {
                this.service.mNotifier = new SystemNotifier(context);
            }
            DownloadInfo[] downloads;
            // Copies the map's values while holding its lock, so the cancel loop runs on a
            // snapshot outside the lock.
            synchronized (DownloadService.getDownloads(this.service)) {
                Collection<DownloadInfo> values = DownloadService.getDownloads(this.service).values();
                downloads = values.toArray(new DownloadInfo[values.size()]);
            }
            for (DownloadInfo downloadInfo : downloads) {
                // Null entries and status-200 downloads are skipped, so their notifications
                // remain.
                if (downloadInfo != null && downloadInfo.mStatus != 200) {
                    this.service.mNotifier.cancel(downloadInfo.mId);
                }
            }
        } else if (action.equals("com.baidu.searchbox.download.STATRT_NOTIFICATION")) {
            DownloadService.setNotificationsStopped(this.service, false);
        }
    }
}
