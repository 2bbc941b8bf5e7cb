/*
 * Holds the title, content and click PendingIntent for an upgrade notice, plus an integer kind
 * taken from the constructor's flag. notifyId stays 0 until setNotifyId is called, and
 * handleResponseData builds these with flag 1.
 */
package com.baidu.disasterrecovery.upgrade;

import android.app.PendingIntent;

public class UpgradeNotification {
    public int notifyId;
    public String mTitle;
    public String mContent;
    public PendingIntent mPendingIntent;
    public int kind;


    public UpgradeNotification(int flag, String title, String content, PendingIntent pendingIntent) {
        kind = flag;
        mTitle = title;
        mContent = content;
        mPendingIntent = pendingIntent;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public PendingIntent getPendingIntent() {
        return mPendingIntent;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }
}
