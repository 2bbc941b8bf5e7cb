/*
 * Runs on a worker thread for a ShowNotificationTask. It either posts the push notification right
 * away with no image, or starts fetching the notification's expanded image.
 */
package com.baidu.searchbox.push;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.android.common.util.APIUtils;

public class ExpandImageFetchTask implements Runnable {

    public final ShowNotificationTask task;

    public ExpandImageFetchTask(ShowNotificationTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // If the layout type is 0, the device is older than Jelly Bean, or the source tag is
        // empty, the fetch is skipped and a null image is passed.
        if (task.pushMessage.getLayoutType() == 0 ||
                !APIUtils.hasJellyBean() || TextUtils.isEmpty(task.pushMessage.getSourceTag())) {
            PushIntentService.showNotification(task.service.getApplicationContext(), task.pushMessage, null);
        } else {
            if (PushIntentService.DEBUG) {
                Log.d("PushIntentService", "go fetch expand img.");
            }
            PushIntentService.fetchExpandImage(task.service, task.service.getApplicationContext(), task.pushMessage);
        }
    }
}
