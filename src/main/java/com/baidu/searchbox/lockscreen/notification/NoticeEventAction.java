/*
 * Adapts an RxJava Action1 callback to the activity: each value received is cast to NoticeEvent
 * and passed on to activity.onNoticeEvent.
 */
package com.baidu.searchbox.lockscreen.notification;

import com.baidu.searchbox.lockscreen.model.NoticeEvent;

import rx.functions.Action1;

public class NoticeEventAction implements Action1 {
    public final LockScreenNotificationActivity activity;

    public NoticeEventAction(LockScreenNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object event) {
        // The raw Action1 type lets any object arrive here; anything other than a NoticeEvent
        // throws ClassCastException at this cast.
        handleNoticeEvent((NoticeEvent) event);
    }

    public void handleNoticeEvent(NoticeEvent event) {
        activity.onNoticeEvent(event);
    }
}
