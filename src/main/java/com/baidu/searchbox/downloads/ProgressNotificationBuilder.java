/*
 * Wraps a platform Notification.Builder behind one setter per field, each forwarding straight to
 * it; callers get an instance from create, set what they need in any order and call
 * getNotification last.
 */
package com.baidu.searchbox.downloads;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import com.baidu.searchbox.notification.NotificationChannels;

/**
 * Builds the notification of a running download: title, progress bar or status text, ticker.
 */
public class ProgressNotificationBuilder {
    private final Notification.Builder mBuilder;

    /**
     * Private so instances come only from create.
     */
    private ProgressNotificationBuilder(Context context) {
        mBuilder = new Notification.Builder(context);
    }

    public static ProgressNotificationBuilder create(Context context) {
        return new ProgressNotificationBuilder(context);
    }

    public void setChannel(String channelId) {
        NotificationChannels.applyChannelId(mBuilder, channelId);
    }

    public void setSmallIcon(int icon) {
        mBuilder.setSmallIcon(icon);
    }

    public void setOngoing(boolean ongoing) {
        mBuilder.setOngoing(ongoing);
    }

    public void setTitle(CharSequence title) {
        mBuilder.setContentTitle(title);
    }

    public void setText(CharSequence text) {
        mBuilder.setContentText(text);
    }

    /**
     * With indeterminate true the platform shows a moving bar and ignores max and progress.
     */
    public void setProgress(int max, int progress, boolean indeterminate) {
        mBuilder.setProgress(max, progress, indeterminate);
    }

    public void setSubText(CharSequence subText) {
        mBuilder.setSubText(subText);
    }

    public void setTicker(CharSequence ticker) {
        mBuilder.setTicker(ticker);
    }

    public void setContentIntent(PendingIntent intent) {
        mBuilder.setContentIntent(intent);
    }

    public void setWhen(long when) {
        mBuilder.setWhen(when);
    }

    /**
     * Builds a new Notification from whatever has been set so far; calling again after more
     * setters gives an updated one.
     */
    public Notification getNotification() {
        return mBuilder.build();
    }
}
