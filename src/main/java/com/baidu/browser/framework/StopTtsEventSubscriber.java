/*
 * RxJava action that stops the frame view's text-to-speech whenever a StopTTSEvent arrives; the
 * event's contents are not read.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.speech.StopTTSEvent;

import rx.functions.Action1;

public class StopTtsEventSubscriber implements Action1<StopTTSEvent> {
    public final BdFrameView frameView;

    public StopTtsEventSubscriber(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void call(final StopTTSEvent event) {
        handleStopTts(event);
    }

    public void handleStopTts(StopTTSEvent event) {
        frameView.stopTts();
    }
}
