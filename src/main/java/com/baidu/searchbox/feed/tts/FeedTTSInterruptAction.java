/*
 * Adapts an RxBus subscription to FeedTTSExternalHandler by casting each event to InterruptEvent
 * and passing it to onInterrupt.
 */
package com.baidu.searchbox.feed.tts;

import rx.functions.Action1;

public class FeedTTSInterruptAction implements Action1 {
    public final FeedTTSExternalHandler handler;

    public FeedTTSInterruptAction(FeedTTSExternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void call(Object event) {
        onInterruptEvent((FeedTTSExternalHandler.InterruptEvent) event);
    }

    public void onInterruptEvent(FeedTTSExternalHandler.InterruptEvent event) {
        handler.onInterrupt(event);
    }
}
