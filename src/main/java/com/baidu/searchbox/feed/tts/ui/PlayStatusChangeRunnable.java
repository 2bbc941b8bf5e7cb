/*
 * Applies a feed item's play status and reason to the dispatcher and then forwards both to the
 * flow view, if one is attached.
 */
package com.baidu.searchbox.feed.tts.ui;

import android.util.Log;

import com.baidu.titan.runtime.Interceptable;

public class PlayStatusChangeRunnable implements Runnable {
    public static Interceptable $ic;

    public final FeedTTSDispatcher dispatcher;
    public final int status;
    public final int reason;

    public PlayStatusChangeRunnable(FeedTTSDispatcher inst, int status, int reason) {
        this.dispatcher = inst;
        this.status = status;
        this.reason = reason;
    }

    @Override
    public void run() {
        if ($ic != null && $ic.invokeV(15263, this) != null) {
            return;
        }
        if (FeedTTSDispatcher.DEBUG) {
            Log.d("FeedLoad", "onFeedItemPlayStatusChange====> status = "
                    + status + "   reason = " + reason);
        }
        // Status 3 with reason 0 resets to idle and then resets fully, unless video is playing; in
        // that case the run returns before the flow view is told anything.
        if (status == 3
                && reason == 0) {
            if (dispatcher.getVideoHelper().isPlaying()) {
                return;
            }
            dispatcher.resetToIdle();
            dispatcher.reset();
        } else if (status == 3
                && reason == 1) {
            dispatcher.pause();
        }
        if (dispatcher.feedFlowView != null) {
            dispatcher.feedFlowView
                    .onProgress(status, reason);
        }
    }
}
