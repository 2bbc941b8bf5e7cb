/*
 * Executor task that starts the notice image load for an activity, deferring the Fresco request
 * off the caller's thread.
 */
package com.baidu.searchbox.push.notification;

import android.app.Activity;

import com.baidu.searchbox.push.PushNotificationHelper.PushMessage;

public class ShowNoticeTask implements Runnable {

    public final NoticeInAppManager manager;
    public final Activity activity;
    public final PushMessage notice;

    public ShowNoticeTask(NoticeInAppManager manager, Activity activity, PushMessage notice) {
        this.manager = manager;
        this.activity = activity;
        this.notice = notice;
    }

    @Override
    public void run() {
        // The activity is held strongly until this runs. The image dialog itself is built later,
        // on the UI thread, by NoticeImageCallback.
        manager.loadImageThenShow(activity, notice);
    }
}
