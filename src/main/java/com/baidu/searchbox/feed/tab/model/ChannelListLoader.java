/*
 * Hands the models held by the FeedRnttsManager singleton to a TtsFetchListener. Any non-empty
 * channel id is only echoed back, not used for lookup. An empty id or a missing manager reports
 * onFetchStart instead of onFetchSuccess.
 */
package com.baidu.searchbox.feed.tab.model;

import android.text.TextUtils;

import com.baidu.searchbox.feed.data.FeedRnttsManager;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.tab.callback.flow.TtsFetchParams;
import com.baidu.searchbox.feed.tab.callback.flow.TtsFetcher;

import java.util.ArrayList;
import java.util.List;

public class ChannelListLoader implements TtsFetcher {

    @Override
    public void fetch(String channelId, TtsFetchParams params, TtsFetchListener listener) {
        if (listener != null) {
            List<FeedBaseModel> models = null;
            if (!TextUtils.isEmpty(channelId)) {
                FeedRnttsManager rnttsManager = FeedRnttsManager.getInstance();
                if (rnttsManager != null) {
                    models = rnttsManager.getFeedModels();
                    // The models are copied into a new ArrayList, so adding or removing entries on
                    // the listener's side leaves the manager's list unchanged.
                    listener.onFetchSuccess(channelId, new ArrayList<>(models), params);
                } else {
                    listener.onFetchStart(channelId, params);
                }
            } else {
                listener.onFetchStart(channelId, params);
            }
        }
    }
}
