/*
 * Supplies the notification the plugin installer shows while it installs: a NotificationCompat
 * notification whose title is read from the app's string resources. The installer calls
 * createNotification with a context, and debug builds log each call.
 */
package com.baidu.searchbox.plugins.megapp;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.baidu.megapp.pm.IInstallerNotificationCreator;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class InstallerNotificationCreator implements IInstallerNotificationCreator, NoProGuard {

    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = "InstallerNotificationCreator";

    /**
     * A non-null $ic result is returned instead of the built notification. Otherwise the context
     * must be non-null, because its resources are read directly.
     */
    @Override
    public Notification createNotification(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(36027, this, context);
            if (result != null) {
                return (Notification) result.objValue;
            }
        }
        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle(context.getResources().getString(R.string.plugin_install_notification_title))
                .build();

        // DEBUG
        if (DEBUG) {
            Log.d(TAG, "createNotification");
        }

        return notification;
    }
}
