/*
 * Handles a feed refresh request for the manager's tab, with an optional FeedLoadCallback listener
 * that can cancel it. parseRefreshResponse does nothing once that listener is canceled. Otherwise,
 * on success it records a "P2" stat and parses the body; on an HTTP error it resets performance
 * stats and submits a network_error reliability event. onRefreshSuccess always passes the group to
 * manager.onResponseReceived. Then, unless canceled, it clears the loading flags, persists items,
 * sets channel ids and hands the group to the listener or, with no listener, to
 * manager.onFeedsResponse. onFail submits a type 8 reliability event, clears state and reports an
 * error with status -1.
 */
package com.baidu.searchbox.home.feed.video.data;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.feed.model.FeedModelGroup;
import com.baidu.searchbox.feed.parser.FeedModelGroupParser;
import com.baidu.searchbox.feed.report.PerformanceStatsManager;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.home.feed.video.mini.FeedTabUtils;
import com.baidu.searchbox.home.feed.video.model.VideoSourceType;
import com.baidu.searchbox.http.callback.StatResponseCallback;
import com.baidu.searchbox.http.statistics.NetworkStatRecord;

import okhttp3.Response;

import org.json.JSONObject;

public class RefreshCallback implements StatResponseCallback {
    public final VideoBaseDataManager manager;
    /**
     * May be null; results then go to the manager instead, and no cancellation check applies.
     */
    public final VideoBaseDataManager.FeedLoadCallback listener;

    public RefreshCallback(VideoBaseDataManager manager, VideoBaseDataManager.FeedLoadCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result, int statusCode) {
        onRefreshSuccess((FeedModelGroup) result, statusCode);
    }

    @Override
    public Object parseResponse(Response response, int statusCode, NetworkStatRecord statRecord) throws Exception {
        return parseRefreshResponse(response, statusCode, statRecord);
    }

    public FeedModelGroup parseRefreshResponse(Response response, int statusCode, NetworkStatRecord statRecord) throws Exception {
        FeedModelGroup feedModelGroup = null;
        if (VideoBaseDataManager.DEBUG) {
            Log.d("VideoBaseDataManager", "Fetching feed: parse response, step 3");
        }
        // A canceled listener makes this return null without touching stats or reading the body.
        if (listener == null || !listener.isCanceled()) {
            if (response.isSuccessful()) {
                if (statRecord != null) {
                    JSONObject jsonObject = statRecord.toUBCJson();
                    String cost = response.header("X-SERVER-COST");
                    if (!TextUtils.isEmpty(cost)) {
                        jsonObject.put("X-SERVER-COST", cost);
                    }
                    PerformanceStatsManager.getChannelStats(manager.mTabId).addEventWithValue("P2",
                            jsonObject.toString());
                } else {
                    PerformanceStatsManager.getChannelStats(manager.mTabId).addEventWithValue("P2", null);
                }
                // The parser takes the manager's type for its source type and tab type name, and
                // the manager's tab id as its channel.
                FeedModelGroupParser feedResponseParser = new FeedModelGroupParser(
                        new VideoSourceType(VideoBaseDataManager.getType(manager)));
                feedResponseParser.channelId = manager.mTabId;
                feedResponseParser.sourceType = FeedTabUtils.getTabTypeName(VideoBaseDataManager.getType(manager));

                // A missing body is parsed as an empty string.
                String responseString = response.body() == null ? "" : response.body().string();

                feedModelGroup = feedResponseParser.parseResponse(responseString);
            } else {
                PerformanceStatsManager.getChannelStats(manager.mTabId).resetStats(true);
                JSONObject jsonObject = new JSONObject();
                // The URL is added only when the response carries its request; status and headers
                // are always recorded.
                if (response.request() != null) {
                    jsonObject.put("url", response.request().url());
                }
                jsonObject.put("statusCode", statusCode);
                jsonObject.put("headers", response.headers().toString());

                ReportEvent stats = new ReportEvent();
                // Type 2 with "network_error" marks an HTTP failure; onFail uses type 8 for
                // exceptions, and both are submitted under "333".
                stats.type = 2;
                stats.description = "network_error";
                stats.message = jsonObject.toString();
                ReliabilityStatsManager.getStats(manager.mTabId).addException(stats)
                        .setFrom(FeedTabUtils.getTabFeedflowName(VideoBaseDataManager.getType(manager))).submitLastException("333");
            }
        }
        return feedModelGroup;
    }

    public void onRefreshSuccess(FeedModelGroup feedModelGroup, int statusCode) {
        // Runs before the cancel check, so header-driven settings such as VideoDataManager's
        // auto-play switch still apply to a canceled request.
        manager.onResponseReceived(feedModelGroup);
        if (listener != null) {
            if (listener.isCanceled()) {
                // A canceled request returns here, leaving manager.isRefreshing unchanged and
                // persisting nothing.
                return;
            }
            listener.setLoading(false);
        }
        manager.isRefreshing = false;
        manager.persistFeeds(feedModelGroup == null ? null : feedModelGroup.items);
        manager.setFeedChannelIds(feedModelGroup);

        if (listener != null) {
            // Results, successful ones included, reach the listener through onFeedFlowError with
            // the real HTTP status; the manager path receives -1 and a null first argument.
            listener.onFeedFlowError(feedModelGroup, statusCode);
        } else {
            manager.onFeedsResponse(null, feedModelGroup, -1);
        }
        if (VideoBaseDataManager.DEBUG) {
            Log.d("VideoBaseDataManager", "Fetching feed: refresh done, step 4");
        }
    }

    @Override
    public void onFail(Exception e) {
        ReportEvent stats2 = new ReportEvent();
        stats2.type = 8;
        // The exception's message becomes the event description.
        stats2.description = e.getMessage();
        ReliabilityStatsManager.getStats(manager.mTabId).addException(stats2)
                .setFrom(FeedTabUtils.getTabFeedflowName(VideoBaseDataManager.getType(manager)))
                .submitLastException("333");

        // Cleared before the listener is notified, so a refresh started from inside
        // onFeedFlowError is not blocked.
        manager.isRefreshing = false;
        PerformanceStatsManager.getChannelStats(manager.mTabId).resetStats(true);
        if (listener != null) {
            listener.setLoading(false);
            listener.onFeedFlowError(null, -1);
        }
        if (VideoBaseDataManager.DEBUG && e != null) {
            e.printStackTrace();
            Log.d("VideoBaseDataManager", "onFail: get feed flow");
        }
    }

}
