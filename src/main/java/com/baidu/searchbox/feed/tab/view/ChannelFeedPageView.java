package com.baidu.searchbox.feed.tab.view;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.tab.model.TabController;

import java.util.Map;

public class ChannelFeedPageView extends BaseFeedPageView {

    @Override
    public boolean isTtsEnabled() {
        Map<String, Boolean> map = FeedState.getFeedContext().getReadStates();
        String id = TabController.INSTANCE.getCurrentChannelId();
        // A channel with no entry counts as TTS off, and the current channel is read rather
        // than this page's.
        return map.containsKey(id) ? map.get(id) : false;
    }
}
