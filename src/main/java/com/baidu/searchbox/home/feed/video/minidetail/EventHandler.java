/*
 * Adapts an Rx callback to the activity's event handling: each emitted object is cast to AppEvent
 * and passed to the activity's onEvent.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import com.baidu.searchbox.common.event.AppEvent;

import rx.functions.Action1;

public class EventHandler implements Action1 {
    public final MiniVideoDetailNaActivity activity;

    public EventHandler(MiniVideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        AppEvent appEvent = (AppEvent) obj;
        dispatchEvent(appEvent);
    }

    public void dispatchEvent(final AppEvent event) {
        activity.onEvent(event);
    }
};
