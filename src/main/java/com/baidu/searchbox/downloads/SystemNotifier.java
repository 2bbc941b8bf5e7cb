package com.baidu.searchbox.downloads;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts download notifications through the system's NotificationManager, the download id narrowed
 * to int as the notification id.
 */
public class SystemNotifier implements Notifier {
    private final NotificationManager mManager;

    public SystemNotifier(Context context) {
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void notifyDownload(long id, Notification notification) {
        mManager.notify((int) id, notification);
    }

    @Override
    public void cancel(long id) {
        mManager.cancel((int) id);
    }
}
