/*
 * Handler tied to the dispatcher that turns message 100 into play-state change 7 with -1 for the
 * current feed. Any other message code reaches only the base Handler.
 */
package com.baidu.searchbox.feed.tts.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.titan.runtime.Interceptable;

public class FeedTtsTimeoutHandler extends Handler {

    public static Interceptable $ic;
    public final FeedTTSDispatcher dispatcher;

    /**
     * Uses Handler's no-argument constructor, so it binds to the looper of the constructing
     * thread, which must have one.
     */
    public FeedTtsTimeoutHandler(FeedTTSDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void handleMessage(Message msg) {
        if ($ic != null && $ic.invokeL(15238, this, msg) != null) {
            return;
        }

        super.handleMessage(msg);
        // 100 is the data-fetch timeout message
        if (100 == msg.what) {
            if (FeedTTSDispatcher.DEBUG) {
                Log.d("FeedLoad", "=TTS 取数超时，触发超时消息处理=");
            }
            dispatcher.onPlayStateChanged(7, -1, dispatcher.currentFeed);
        }
    }
}
