/*
 * Declares what a feed flow asks of its host: getting and checking the current feed model, taking
 * the tab model source and the TTS listener and dispatcher, hearing tab config changes and data
 * errors, and giving the feed id.
 */
package com.baidu.searchbox.feed.widget.feedflow;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.tab.callback.flow.TtsDispatcher;
import com.baidu.searchbox.feed.tab.callback.flow.TtsResultCallback;
import com.baidu.searchbox.feed.tab.model.TabModelSource;

public interface FeedFlowCallback {
    FeedBaseModel getFeedModel();

    boolean checkFeedModel(FeedBaseModel feedBaseModel);

    void onTabConfigChanged();

    void setTabModel(TabModelSource tabModel);

    void setTabListener(TtsResultCallback tabListener);

    void setTabCallback(TtsDispatcher tabCallback);

    TtsResultCallback getTabListener();

    void onDataError(int type, String msg);

    String getFeedId();
}
