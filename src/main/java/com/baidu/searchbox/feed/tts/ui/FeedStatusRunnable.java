/*
 * Decides what the dispatcher reads after a feed item's status changes, unless the video helper
 * takes the item first. Special control items are matched by id. A change-source item resets the
 * tab, neighbours, counters and state, starts a fresh list fetch and ends the run. A stop item
 * clears the next feed and the request flag. After that, action type 2 queues a continue prompt
 * and a failed tab queues a change-source action. Otherwise an ordinary or continue item advances
 * to the next feed while it is still the current one.
 */
package com.baidu.searchbox.feed.tts.ui;

import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.tts.content.TtsControlAction;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.titan.runtime.Interceptable;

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
        // When prepareVideoItem returns true, the whole run is skipped.
        if (!dispatcher.getVideoHelper().prepareVideoItem(feed)) {
            if (FeedUtil.isSpecialItem(feed)) {
                // Every special item clears the cancelled flag before its id is matched; ids other
                // than the three below go straight on to the checks after the switch.
                dispatcher.isCancelled = false;
                switch (feed.id) {
                    case "NaF_CHANGE_SRC":
                        dispatcher.onTTSTabChanged("1");
                        dispatcher.currentTabId = "1";
                        dispatcher.nextFeed = (FeedBaseModel) null;
                        dispatcher.prevFeed = (FeedBaseModel) null;
                        // The old state is saved in preState before mState is overwritten with 2.
                        dispatcher.preState = dispatcher.mState;
                        dispatcher.mState = 2;
                        dispatcher.readCount = 0;
                        dispatcher.clearFeedStates();
                        // Fetches the list for tab "1" with a null first argument; returning here
                        // skips every action-type check below.
                        dispatcher.fetchTTSList(null, dispatcher.currentTabId, true);
                        return;
                    // This case has no break, so after clearing it falls into the NaF_CONTINUE
                    // case and leaves the switch for the checks below.
                    case "NaF_STOP":
                        dispatcher.nextFeed = null;
                        dispatcher.isRequestingData = false;
                    case "NaF_CONTINUE":
                        break;
                }
            }
            // Type 2 replaces the current feed with a continue control item carrying the string
            // resource text, so doSpeech speaks that item rather than an article.
            if (actionType == 2) {
                TtsControlAction action = TtsControlAction.createWithMessage("NaF_CONTINUE",
                        FeedState.getAppContext().getString(R.string.feed_tts_req_power_save_whitelist));
                action.channelId = dispatcher.currentTabId;
                dispatcher.clearFeedStates();
                dispatcher.statsCallback.dispatch(dispatcher.currentTabId);
                dispatcher.currentFeed = action;
                dispatcher.doSpeech();
            } else if (dispatcher.isLoadFailedTab()) {
                dispatcher.hasLoadError = false;
                dispatcher.isCancelled = true;
                TtsControlAction action = TtsControlAction.createChangeSource();
                dispatcher.clearFeedStates();
                dispatcher.statsCallback.dispatch(dispatcher.currentTabId);
                dispatcher.currentFeed = action;
                dispatcher.doSpeech();
            } else if (!FeedUtil.isSpecialItem(feed) || feed.id.equalsIgnoreCase("NaF_CONTINUE")) {
                // The flow view is told progress 9 with -1 only when there is no next feed and no
                // fetch is pending.
                if (dispatcher.getNextFeed() == null) {
                    if (!dispatcher.isRequestingData) {
                        if (dispatcher.feedFlowView != null) {
                            dispatcher.feedFlowView
                                    .onProgress(9,
                                            -1);
                        }
                    }
                }
                // Advances only while the item is still the dispatcher's current feed, so an item
                // that is no longer current causes no skip.
                if (FeedUtil.isSameItem(feed, dispatcher.currentFeed)) {
                    dispatcher.playNextOne(false);
                }
            }
        }
    }
}
