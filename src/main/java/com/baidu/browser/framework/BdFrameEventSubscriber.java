/*
 * RxJava action that forwards each AppEvent it receives to the frame view's onEvent, with
 * handleEvent as the only delegating step.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.common.event.AppEvent;

import rx.functions.Action1;

public class BdFrameEventSubscriber implements Action1<AppEvent> {
    public final BdFrameView frameView;

    public BdFrameEventSubscriber(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void call(final AppEvent event) {
        handleEvent(event);
    }

    public void handleEvent(AppEvent event) {
        frameView.onEvent(event);
    }
}
