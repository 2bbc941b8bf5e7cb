/*
 * Runnable that turns off the mini player's controls by passing two false flags. It then drops the
 * dispatcher's previous and next feed references and leaves the current feed untouched.
 */
package com.baidu.searchbox.feed.tts.ui;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.music.MiniPlayerView;
import com.baidu.titan.runtime.Interceptable;

public class ClearFeedRunnable implements Runnable {
    public static Interceptable $ic;

    public final FeedTTSDispatcher dispatcher;

    public ClearFeedRunnable(FeedTTSDispatcher inst) {
        this.dispatcher = inst;
    }

    @Override
    public void run() {
        if ($ic != null && $ic.invokeV(15244, this) != null) {
            return;
        }
        // The mini player is reached through its shared instance, not through the dispatcher.
        MiniPlayerView.getInstance().setControlState(false, false);
        dispatcher.prevFeed = (FeedBaseModel) null;
        dispatcher.nextFeed = null;
    }
}
