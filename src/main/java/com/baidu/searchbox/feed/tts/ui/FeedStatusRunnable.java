package com.baidu.searchbox.feed.tts.ui;

import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.tts.content.TtsControlAction;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.titan.runtime.Interceptable;

/**
 * Acts on a feed event unless the video helper takes the feed first. Special items are handled by
 * their id.
 */
public class FeedStatusRunnable implements Runnable {
    public static Interceptable $ic;

    public final FeedTTSDispatcher dispatcher;
    public final FeedBaseModel feed;
    public final int actionType;

    public FeedStatusRunnable(FeedTTSDispatcher inst, FeedBaseModel item, int type) {
        this.dispatcher = inst;
        this.feed = item;
        this.actionType = type;
    }

    @Override
    public void run() {
        if ($ic != null && $ic.invokeV(15261, this) != null) {
            return;
        }
        if (!FeedTTSDispatcher.getVideoHelperStatic(dispatcher).interceptFeed(feed)) {
            if (FeedUtil.isSpecialItem(feed)) {
                FeedTTSDispatcher.setCancelled(dispatcher, false);
                switch (feed.id) {
                    // Switches to tab "1" and clears the neighbouring feeds and read state. It
                    // saves the state as the last state, sets state 2 and fetches a new list. It
                    // returns early, skipping the checks below.
                    case "NaF_CHANGE_SRC":
                        FeedTTSDispatcher.onTabChangedStatic(dispatcher, "1");
                        FeedTTSDispatcher.setCurrentTabId(dispatcher, "1");
                        FeedTTSDispatcher.setNextFeed(dispatcher, (FeedBaseModel) null);
                        FeedTTSDispatcher.setPrevFeed(dispatcher, (FeedBaseModel) null);
                        FeedTTSDispatcher.setLastState(dispatcher, FeedTTSDispatcher.getState(dispatcher));
                        FeedTTSDispatcher.setState(dispatcher, 2);
                        FeedTTSDispatcher.setReadCount(dispatcher, 0);
                        FeedTTSDispatcher.clearFeedStatesStatic(dispatcher);
                        FeedTTSDispatcher.fetchTTSListStatic(dispatcher, null, FeedTTSDispatcher.getCurrentTabId(dispatcher), true);
                        return;
                    // Falls through without its own break, so it only clears next and the
                    // requesting flag before going on below.
                    case "NaF_STOP":
                        FeedTTSDispatcher.setNextFeed(dispatcher, null);
                        FeedTTSDispatcher.setRequestingData(dispatcher, false);
                    case "NaF_CONTINUE":
                        break;
                }
            }
            // Action type 2 replaces the current feed with a NaF_CONTINUE prompt carrying the
            // whitelist message and speaks it.
            if (actionType == 2) {
                TtsControlAction action = TtsControlAction.createWithMessage("NaF_CONTINUE",
                        FeedState.getAppContext().getString(R.string.feed_tts_req_power_save_whitelist));
                action.channelId = FeedTTSDispatcher.getCurrentTabId(dispatcher);
                FeedTTSDispatcher.clearFeedStatesStatic(dispatcher);
                FeedTTSDispatcher.getStatsCallback(dispatcher).notifyChannel(FeedTTSDispatcher.getCurrentTabId(dispatcher));
                FeedTTSDispatcher.setCurrentFeed(dispatcher, action);
                FeedTTSDispatcher.doSpeechStatic(dispatcher);
            } else if (FeedTTSDispatcher.isLoadFailedTabStatic(dispatcher)) {
                // The failed flag is cleared first, so the change-source prompt is spoken only
                // once per failure.
                FeedTTSDispatcher.setLoadFailed(dispatcher, false);
                FeedTTSDispatcher.setCancelled(dispatcher, true);
                TtsControlAction action = TtsControlAction.createChangeSource();
                FeedTTSDispatcher.clearFeedStatesStatic(dispatcher);
                FeedTTSDispatcher.getStatsCallback(dispatcher).notifyChannel(FeedTTSDispatcher.getCurrentTabId(dispatcher));
                FeedTTSDispatcher.setCurrentFeed(dispatcher, action);
                FeedTTSDispatcher.doSpeechStatic(dispatcher);
            } else if (!FeedUtil.isSpecialItem(feed) || feed.id.equalsIgnoreCase("NaF_CONTINUE")) {
                if (FeedTTSDispatcher.getNextFeedStatic(dispatcher) == null) {
                    // With no next feed and no request pending, the view gets status 9.
                    if (!FeedTTSDispatcher.isRequestingDataStatic(dispatcher)) {
                        if (FeedTTSDispatcher.getFeedFlowView(dispatcher) != null) {
                            FeedTTSDispatcher.getFeedFlowView(dispatcher)
                                    .onPlayStatusChange(9,
                                            -1);
                        }
                    }
                }
                // Advances only if the event's feed is still the current one, so an event for an
                // older feed does not skip ahead.
                if (FeedUtil.isSameItem(feed, FeedTTSDispatcher.getCurrentFeed(dispatcher))) {
                    dispatcher.playNextOne(false);
                }
            }
        }
    }
}
