/*
 * Runnable that, when run, asks the dispatcher to play its next item with a false flag. It holds
 * no state beyond the dispatcher.
 */
package com.baidu.searchbox.feed.tts.ui;

import com.baidu.titan.runtime.Interceptable;

public class DeferredStopRunnable implements Runnable {
    public static Interceptable $ic;

    public final FeedTTSDispatcher dispatcher;

    public DeferredStopRunnable(FeedTTSDispatcher inst) {
        this.dispatcher = inst;
    }

    @Override
    public void run() {
        if ($ic != null && $ic.invokeV(15257, this) != null) {
            return;
        }
        dispatcher.playNextOne(false);
    }
}
