/*
 * Decides how a push message is presented. If NoticeInAppManager accepts it, it is shown as an
 * in-app notice; otherwise an ExpandImageFetchTask prepares a system notification on the
 * TaskExecutor.
 */
package com.baidu.searchbox.push;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.push.notification.NoticeInAppManager;

public class ShowNotificationTask implements Runnable {
    public final PushIntentService service;
    public final PushNotificationHelper.PushMessage pushMessage;

    public ShowNotificationTask(PushIntentService service,
                                PushNotificationHelper.PushMessage pushMessage) {
        this.service = service;
        this.pushMessage = pushMessage;
    }

    @Override
    public void run() {

        if (NoticeInAppManager.getInstance().shouldShowInApp(pushMessage)) {
            // Errors from the in-app notice are swallowed and printed only in debug builds, so no
            // system notification is posted instead.
            try {
                NoticeInAppManager.getInstance().showInAppNotice(pushMessage);
            } catch (Exception e) {
                if (PushIntentService.DEBUG) {
                    e.printStackTrace();
                }
            }
        } else {
            TaskExecutor.execute(new ExpandImageFetchTask(this), "PushIntentService_showNotification");
        }
    }
}
