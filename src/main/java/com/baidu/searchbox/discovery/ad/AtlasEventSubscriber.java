/*
 * Rx action fed with app events. For an event of type 1 it updates the activity's counter and then
 * relays out the description view; other event types are ignored.
 */
package com.baidu.searchbox.discovery.ad;

import com.baidu.searchbox.common.event.AppEvent;

import rx.functions.Action1;

/**
 * Event subscriber that refreshes the description view
 */
public class AtlasEventSubscriber implements Action1 {
    public final AdAtlasActivity activity;

    public AtlasEventSubscriber(AdAtlasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object eventObj) {
        // Any object that is not an AppEvent fails this cast with a ClassCastException.
        AppEvent event = (AppEvent) eventObj;
        handleEvent(event);
    }

    public void handleEvent(AppEvent event) {
        if (event.type == 1) {
            AdAtlasActivity.updateCounterStatic(activity);
            AdAtlasActivity.getDescView(activity).relayout();
        }
    }
}
