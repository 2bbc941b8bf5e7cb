/*
 * Rx action that forwards each received object, cast to AppEvent, to the light browser activity's
 * onEvent.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.common.event.AppEvent;

public class EventSubscriber implements rx.functions.Action1 {

    public final LightBrowserActivity activity;

    public EventSubscriber(LightBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // An argument that is not an AppEvent throws ClassCastException here.
        handleEvent((AppEvent) o);
    }

    public void handleEvent(AppEvent event) {
        activity.onEvent(event);
    }

}
