// Stand-in for the megapp plugin host's hook that supplies the notification shown while it installs a plugin.
package com.baidu.megapp.pm;

import android.app.Notification;
import android.content.Context;

public interface IInstallerNotificationCreator {
    Notification createNotification(Context context);
}
