/*
 * Handles the server reply when a video feed tab loads its data. parseResponse runs first: it
 * records a "P2" performance event for the manager's tab and turns a successful HTTP response into
 * a FeedModelGroup. onSuccess then passes that group to deliverResult, which clears the manager's
 * history-loading flag, persists the items, stores channel ids, applies the header config and
 * tells each non-null FeedListener, or the manager itself when it has no listener collection.
 * onFail clears the same flag, resets the tab's performance stats and reports an empty list with
 * flag 0 through the same two paths.
 */
package com.baidu.searchbox.home.feed.video.data;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedModelGroup;
import com.baidu.searchbox.feed.parser.FeedModelGroupParser;
import com.baidu.searchbox.feed.report.PerformanceStatsManager;
import com.baidu.searchbox.home.feed.video.mini.FeedTabUtils;
import com.baidu.searchbox.home.feed.video.model.VideoSourceType;
import com.baidu.searchbox.http.callback.StatResponseCallback;
import com.baidu.searchbox.http.statistics.NetworkStatRecord;

import java.util.ArrayList;

import okhttp3.Response;

import org.json.JSONObject;

public class FeedLoadCallback implements StatResponseCallback {

    /**
     * Shared with the caller; its mTabId keys every performance stat written here.
     */
    public final VideoBaseDataManager manager;

    public FeedLoadCallback(VideoBaseDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object result, int statusCode) {
        deliverResult((FeedModelGroup) result, statusCode);
    }

    @Override
    public Object parseResponse(Response response, int statusCode, NetworkStatRecord statRecord) throws Exception {
        return parseFeedResponse(response, statusCode, statRecord);
    }

    /**
     * A non-success status resets the tab's performance stats and returns null, which
     * deliverResult treats as no data.
     */
    public FeedModelGroup parseFeedResponse(Response response, int statusCode, NetworkStatRecord statRecord) throws Exception {
        if (response.isSuccessful()) {
            if (statRecord != null) {
                JSONObject jsonObject = statRecord.toUBCJson();
                // The server cost header is copied into the stat JSON only when it is present and
                // non-empty.
                String cost = response.header("X-SERVER-COST");
                if (!TextUtils.isEmpty(cost)) {
                    jsonObject.put("X-SERVER-COST", cost);
                }
                PerformanceStatsManager.getChannelStats(manager.mTabId).addEventWithValue("P2",
                        jsonObject.toString());
            } else {
                PerformanceStatsManager.getChannelStats(manager.mTabId).addEventWithValue("P2", null);
            }
            // A missing body is parsed as an empty string instead of failing here.
            String responseString = response.body() == null ? "" : response.body().string();
            FeedModelGroupParser feedResponseParser = new FeedModelGroupParser(
                    new VideoSourceType(VideoBaseDataManager.getType(manager)));
            feedResponseParser.sourceType = FeedTabUtils.getTabTypeName(VideoBaseDataManager.getType(manager));
            return feedResponseParser.parseResponse(responseString);

        } else {
            PerformanceStatsManager.getChannelStats(manager.mTabId).resetStats(true);
        }
        return null;
    }

    public void deliverResult(FeedModelGroup feedsData, int statusCode) {
        // Cleared before any persistence or callback runs, so listeners already see the manager as
        // not loading.
        VideoBaseDataManager.setLoadingHistory(manager, false);

        manager.persistFeeds(feedsData == null ? null : feedsData.items);
        manager.setFeedChannelIds(feedsData);
        if (feedsData != null && feedsData.header != null) {
            manager.applyConfig(feedsData.header);
        }
        // hasNew is true whenever items is non-null, even for an empty list; when it is false,
        // listeners get a new empty ArrayList, never null.
        boolean hasNew = feedsData != null && feedsData.items != null;
        if (VideoBaseDataManager.getListeners(manager) != null) {
            for (VideoBaseDataManager.FeedListener listener : VideoBaseDataManager.getListeners(manager)) {
                if (null != listener) {
                    // The final argument 1 marks a successful load; onFail passes 0.
                    listener.onFeedsRefreshed(feedsData == null ? null : feedsData.header, hasNew ? feedsData.items : new ArrayList<FeedBaseModel>(0), 1);
                }
                if (VideoBaseDataManager.DEBUG) {
                    Log.i("FeedLoad", "SuccessCall->tabId=" + manager.mTabId + ",listener=" + listener);
                }
            }
        } else {
            // Only reached when the listener collection itself is null; an empty collection
            // notifies nobody, including the manager.
            manager.onFeedsLoaded(feedsData == null ? null : feedsData.header, hasNew ? feedsData.items : new ArrayList<FeedBaseModel>(0), 1);
        }
    }

    @Override
    public void onFail(Exception e) {
        VideoBaseDataManager.setLoadingHistory(manager, false);

        PerformanceStatsManager.getChannelStats(manager.mTabId).resetStats(true);
        if (VideoBaseDataManager.getListeners(manager) != null) {
            for (VideoBaseDataManager.FeedListener listener : VideoBaseDataManager.getListeners(manager)) {
                if (null != listener) {
                    listener.onFeedsRefreshed(null, new ArrayList<FeedBaseModel>(0), 0);
                }
                if (VideoBaseDataManager.DEBUG) {
                    Log.i("FeedLoad", "FailCall->tabId=" + manager.mTabId + ",listener=" + listener);
                }
            }
        } else {
            manager.onFeedsLoaded(null, new ArrayList<FeedBaseModel>(0), 0);
        }
        if (VideoBaseDataManager.DEBUG && e != null) {
            e.printStackTrace();
            Log.d("FeedLoad", "onFail: get feed flow", e);
        }
    }

}
