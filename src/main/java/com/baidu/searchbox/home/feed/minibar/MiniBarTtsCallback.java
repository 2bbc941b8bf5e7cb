/*
 * Deferred step of MiniBarHelper.startTts: it holds the feed view and tab until the TTS dispatcher
 * reports the models ready, then shows the bar in TTS mode with auto-play.
 */
package com.baidu.searchbox.home.feed.minibar;

import com.baidu.searchbox.feed.tab.FeedView;
import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;
import com.baidu.searchbox.home.feed.widget.HomeFeedView;

public final class MiniBarTtsCallback implements FeedTTSDispatcher.DataCheckCallback {
    public final HomeFeedView feedView;
    public final FeedView tab;

    public MiniBarTtsCallback(HomeFeedView feedView, FeedView tab) {
        this.feedView = feedView;
        this.tab = tab;
    }

    @Override
    public void onModelsReady() {
        MiniBarHelper.showMiniBar(true, false, feedView, tab, true);
    }
}
