/*
 * Runnable that handles a push-notification action. Action "1" opens the notification dialog on
 * the top activity and reports status 0 through the callback. Any other action, or no usable top
 * activity, only sets status 202.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.app.Activity;

import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.push.notification.NotificationUtils;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;

public class PushNotificationTask implements Runnable {

    public final DeviceActionDispatcher holder;
    public final String action;
    public final ActivityParams activityParams;
    public final CallbackHandler callback;

    public PushNotificationTask(DeviceActionDispatcher holder, String action, ActivityParams activityParams, CallbackHandler callback) {
        this.holder = holder;
        this.action = action;
        this.activityParams = activityParams;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A null action makes this switch throw NullPointerException.
        switch (action) {
            case "1":
                Activity activity = ActivityTracker.getTopActivity();
                // A null or finishing top activity cannot host the dialog, so the request gets 202
                // and no callback runs.
                if (activity != null && !activity.isFinishing()) {
                    NotificationUtils.showNotificationDialog(activity);
                    DispatchStatus.callbackResult(callback, activityParams, DispatchStatus.buildStatus(0));
                } else {
                    activityParams.status = DispatchStatus.buildStatus(202);
                }
                break;
            default:
                activityParams.status = DispatchStatus.buildStatus(202);
                break;
        }
    }
}
