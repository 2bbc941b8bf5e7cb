/*
 * Data-check callback that replays an item click on the dispatcher once the models are ready,
 * using a feed and a force flag captured at construction.
 */
package com.baidu.searchbox.feed.tts.ui;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.titan.runtime.Interceptable;

public class FeedReadyCallbackImpl implements FeedTTSDispatcher.DataCheckCallback {
    public static Interceptable $ic;

    public final FeedTTSDispatcher dispatcher;
    public final FeedBaseModel feed;
    /**
     * Passed unchanged as the second argument of handleItemClickEvent.
     */
    public final boolean forceRead;

    public FeedReadyCallbackImpl(FeedTTSDispatcher inst, FeedBaseModel item, boolean force) {
        this.dispatcher = inst;
        this.feed = item;
        this.forceRead = force;
    }

    @Override
    public void onModelsReady() {
        if ($ic != null && $ic.invokeV(15265, this) != null) {
            return;
        }
        dispatcher.handleItemClickEvent(feed, forceRead);
    }
}
