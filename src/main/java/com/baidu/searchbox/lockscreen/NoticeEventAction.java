package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.lockscreen.model.NoticeEvent;

import rx.functions.Action1;

/**
 * Hands each NoticeEvent posted on the RxBus to the lock screen, which shows it as a notice.
 */
public class NoticeEventAction implements Action1<NoticeEvent> {
    public final LockScreenActivity activity;

    public NoticeEventAction(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(NoticeEvent event) {
        activity.onNoticeEvent(event);
    }
}
