/*
 * An Rx Action1 that casts each received object to AppEvent and passes it to the activity's
 * onEvent.
 */
package com.baidu.searchbox.home.feed.videodetail;

import com.baidu.searchbox.common.event.AppEvent;

import rx.functions.Action1;

public class VideoDetailEventAction implements Action1 {
    public final VideoDetailNaActivity activity;

    public VideoDetailEventAction(VideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object appEvent) {
        // A value that is not an AppEvent throws ClassCastException here.
        handleEvent((AppEvent) appEvent);
    }

    public void handleEvent(AppEvent event) {
        activity.onEvent(event);
    }
}
