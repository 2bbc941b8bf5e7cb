package com.baidu.disasterrecovery.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.baidu.searchbox.R;
import com.baidu.searchbox.notification.NotificationChannels;

/**
 * Shows the upgrade notice that the crash upload's reply asks for. Each notice gets the next id,
 * so a later one does not replace an earlier one.
 */
public class UpgradeNotifier {
    private static UpgradeNotifier sInstance;

    private int mNextId = 1;

    public static synchronized UpgradeNotifier getInstance() {
        if (sInstance == null) {
            sInstance = new UpgradeNotifier();
        }
        return sInstance;
    }

    public synchronized void show(Context context, UpgradeNotification notification) {
        notification.setNotifyId(mNextId++);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getContent())
                .setContentIntent(notification.getPendingIntent())
                .setAutoCancel(true);
        NotificationChannels.applyChannelIndex(builder, 0);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notification.notifyId, builder.build());
    }
}
