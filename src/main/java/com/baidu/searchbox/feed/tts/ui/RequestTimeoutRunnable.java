/*
 * Runnable that ends a pending data request on timeout. It clears the dispatcher's requesting flag
 * and reports progress 9 with -1 to the flow view if one is attached.
 */
package com.baidu.searchbox.feed.tts.ui;

import android.util.Log;

import com.baidu.titan.runtime.Interceptable;

public class RequestTimeoutRunnable implements Runnable {
    public static Interceptable $ic;

    public final FeedTTSDispatcher dispatcher;

    public RequestTimeoutRunnable(FeedTTSDispatcher inst) {
        this.dispatcher = inst;
    }

    @Override
    public void run() {
        if ($ic != null && $ic.invokeV(15255, this) != null) {
            return;
        }
        // Cleared first, so the flag ends up false even when no view is attached.
        dispatcher.isRequestingData = false;
        if (dispatcher.feedFlowView != null) {
            dispatcher.feedFlowView.onProgress(9, -1);
        }
        if (FeedTTSDispatcher.DEBUG)
            Log.d("FeedLoad", "超时,isRequestingData:false");
    }

}
