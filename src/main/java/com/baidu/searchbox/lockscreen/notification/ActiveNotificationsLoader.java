/*
 * Reads the listener service's active status bar notifications and publishes them on the event
 * bus. The service's static factory converts each notification, and those it returns as null are
 * skipped. Each remaining notification goes out as its own type 1 event carrying the item. When
 * the service reports none, or every one is skipped, a single type 4 event is posted instead, so
 * subscribers always get either items or that empty signal.
 */
package com.baidu.searchbox.lockscreen.notification;

import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.lockscreen.model.NoticeEvent;
import com.baidu.searchbox.lockscreen.model.NotificationItem;

public class ActiveNotificationsLoader  implements Runnable {
    
    public final NotificationMonitorService service;
    
    public ActiveNotificationsLoader(NotificationMonitorService service){
        this.service = service;
    }

    @Override
    public void run() {
        StatusBarNotification[] originNotifications = service.getActiveNotifications();
        // A null result and a zero-length array are both treated as empty.
        if ((originNotifications == null) || (originNotifications.length < 1)) {
            if (NotificationMonitorService.DEBUG) {
                Log.d("NotificationMonitor", "COMMAND_GET_LIST: " + "null");
            }
            //没有可显示的通知
            NoticeEvent switchEvent = new NoticeEvent();
            switchEvent.type = 4;
            RxBus.post(switchEvent);
            return;
        }
        // Counts only notifications that produced an item, so the empty signal below also covers
        // the case where everything was filtered.
        int count = 0;
        for (StatusBarNotification notification : originNotifications) {
            NotificationItem item = NotificationMonitorService.createNotificationItem(service,notification);
            if (item != null) {
                count++;
                NoticeEvent event = new NoticeEvent();
                event.type = 1;
                event.item = item;
                RxBus.post(event);
            }
        }
        //所有通知都被过滤了
        if (count == 0) {
            NoticeEvent switchEvent = new NoticeEvent();
            switchEvent.type = 4;
            RxBus.post(switchEvent);
        }
    }

}
