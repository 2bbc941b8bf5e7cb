/*
 * Registers a fixed set of Android notification channels on Android 8.0 (Oreo) or later and stamps
 * notification builders with a channel id and group. init() runs the four create methods only on
 * Oreo and only while the static initialized flag is false. Each create method builds a channel
 * with a localized name from the app context and registers it through one lazily fetched
 * NotificationManager. Both apply methods call init() first, so the channels exist before a
 * builder points at them. They then set the channel and group only on Oreo, so on older systems
 * the builder is left untouched.
 */
package com.baidu.searchbox.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

public class NotificationChannels {
    public static NotificationManager notificationManager;
    /**
     * Set only after all four create steps return, so if one of them throws, the next init() call
     * runs every step again.
     */
    public static boolean initialized = false;

    public static void init() {
        // Below Oreo nothing runs and the flag stays false, so each apply call repeats only this
        // cheap check.
        if(APIUtils.hasOreo() && !initialized) {
            createFastSearchChannel();
            createPushChannel();
            createDownloadChannel();
            createAttentionChannels();
            initialized = true;
        }
    }

    @TargetApi(26)
    private static void createFastSearchChannel() {
        NotificationChannel fastSearchChannel = new NotificationChannel("fastsearch_channel",
                AppContextHolder.getAppContext().getString(R.string.noti_channel_fastsearch), NotificationManager.IMPORTANCE_DEFAULT);
        // Only this channel turns off the launcher badge; the other channels keep the platform
        // default.
        fastSearchChannel.setShowBadge(false);
        fastSearchChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        getNotificationManager().createNotificationChannel(fastSearchChannel);
    }

    @TargetApi(26)
    private static void createPushChannel() {
        NotificationChannel pushChannel = new NotificationChannel("push_channel",
                AppContextHolder.getAppContext().getString(R.string.noti_channel_push), NotificationManager.IMPORTANCE_DEFAULT);
        pushChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        getNotificationManager().createNotificationChannel(pushChannel);
    }

    @TargetApi(26)
    private static void createDownloadChannel() {
        NotificationChannel downloadChannel = new NotificationChannel("download_channel",
                AppContextHolder.getAppContext().getString(R.string.noti_channel_download), NotificationManager.IMPORTANCE_LOW);
        downloadChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        getNotificationManager().createNotificationChannel(downloadChannel);
    }

    @TargetApi(26)
    private static void createAttentionChannels() {
        NotificationChannel attentionChannel;
        // The four channels below differ only in id and name, and their ids must match the strings
        // returned by getChannelId, or indexed notifications would target unregistered channels.
        attentionChannel = new NotificationChannel( "CHANNEL_ID_ATTENTION",
                                                    AppContextHolder.getAppContext().getString(R.string.noti_channel_attention),
                                                    NotificationManager.IMPORTANCE_DEFAULT );
        attentionChannel.enableLights(true);
        attentionChannel.enableVibration(true);
        attentionChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        getNotificationManager().createNotificationChannel(attentionChannel);

        NotificationChannel reactChannel;
        reactChannel = new NotificationChannel( "CHANNEL_ID_REACT",
                                                AppContextHolder.getAppContext().getString(R.string.noti_channel_react),
                                                NotificationManager.IMPORTANCE_DEFAULT );
        reactChannel.enableLights(true);
        reactChannel.enableVibration(true);
        reactChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        getNotificationManager().createNotificationChannel(reactChannel);

        NotificationChannel newsChannel;
        newsChannel = new NotificationChannel(  "CHANNEL_ID_NEWS",
                                                AppContextHolder.getAppContext().getString(R.string.noti_channel_news),
                                                NotificationManager.IMPORTANCE_DEFAULT );
        newsChannel.enableLights(true);
        newsChannel.enableVibration(true);
        newsChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        getNotificationManager().createNotificationChannel(newsChannel);

        NotificationChannel weatherChannel;
        weatherChannel = new NotificationChannel(   "CHANNEL_ID_WEATHER",
                                                    AppContextHolder.getAppContext().getString(R.string.noti_channel_weather),
                                                    NotificationManager.IMPORTANCE_DEFAULT );
        weatherChannel.enableLights(true);
        weatherChannel.enableVibration(true);
        weatherChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        getNotificationManager().createNotificationChannel(weatherChannel);
    }

    private static NotificationManager getNotificationManager() {
        if(notificationManager == null) {
            // Fetched on first use and cached in the static field, so every create method shares
            // one manager.
            notificationManager = (NotificationManager) AppContextHolder.getAppContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public static void applyChannelId(Notification.Builder builder, String channelId) {
        init();
        if(APIUtils.hasOreo()) {
            // The channel id doubles as the group key, so notifications are grouped per channel.
            builder.setChannelId(channelId);
            builder.setGroup(channelId);
        }
    }

    public static void applyChannelIndex(Notification.Builder builder, int index) {
        init();
        if(APIUtils.hasOreo()) {
            builder.setChannelId(getChannelId(index));
            // The group is fixed to push_channel whatever the index, so indexed notifications from
            // different channels share one group.
            builder.setGroup("push_channel");
        }
    }

    private static String getChannelId(int index) {
        String channel;
        // Index 3 gives CHANNEL_ID_NEWS; any index outside 0 to 4, such as 5 or -1, falls back to
        // push_channel, the same as 0.
        switch (index) {
            case 0:
                channel = "push_channel";
                break;
            case 1:
                channel = "CHANNEL_ID_ATTENTION";
                break;
            case 2:
                channel = "CHANNEL_ID_REACT";
                break;
            case 3:
                channel = "CHANNEL_ID_NEWS";
                break;
            case 4:
                channel = "CHANNEL_ID_WEATHER";
                break;
            default:
                channel = "push_channel";
        }
        return channel;
    }
}
