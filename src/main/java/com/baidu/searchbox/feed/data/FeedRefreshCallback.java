/*
 * Handles the response of a feed refresh for one tab of a FeedDataManager and reports reliability
 * problems along the way. parseRefreshResponse records a P2 performance event and parses the body
 * into a FeedModelGroup tagged with the tab id. For an unsuccessful status it instead resets the
 * stats, submits a network_error event and returns null. deliverRefresh clears isRefreshing,
 * assigns channel ids, saves the items, passes the group with its id to the HistoryLoadCallback
 * and then saves interest data from it. onFail clears the same flag and hands the callback null
 * with -1.
 */
package com.baidu.searchbox.feed.data;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.feed.model.FeedModelGroup;
import com.baidu.searchbox.feed.parser.FeedModelGroupParser;
import com.baidu.searchbox.feed.report.PerformanceStatsManager;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.http.callback.StatResponseCallback;
import com.baidu.searchbox.http.statistics.NetworkStatRecord;

import okhttp3.Response;

import org.json.JSONObject;

public class FeedRefreshCallback implements StatResponseCallback {

    public final FeedDataManager feedManager;
    public final FeedDataManager.HistoryLoadCallback listener;

    public FeedRefreshCallback(FeedDataManager feedManager, FeedDataManager.HistoryLoadCallback listener) {
        this.feedManager = feedManager;
        this.listener = listener;
    }

    @Override
    public Object parseResponse(Response response, int id, NetworkStatRecord record) throws Exception {
        return parseRefreshResponse(response, id, record);
    }

    public FeedModelGroup parseRefreshResponse(Response response, int id, NetworkStatRecord record) throws Exception {
        FeedModelGroup feedGroup = null;
        if (FeedDataManager.DEBUG) {
            Log.d("FeedDataManager", "Fetching feed: parse response, step 3");
        }
        if (response.isSuccessful()) {
            if (record != null) {
                // As in the load path, the record's UBC JSON gains the X-SERVER-COST header when
                // it is non-empty. A null record still logs P2, with a null value.
                JSONObject ubcContent = record.toUBCJson();
                String costHeader = response.header("X-SERVER-COST");
                if (!TextUtils.isEmpty(costHeader)) {
                    ubcContent.put("X-SERVER-COST", costHeader);
                }
                PerformanceStatsManager.getChannelStats(feedManager.getTabId())
                        .addEventWithValue("P2", ubcContent.toString());
            } else {
                PerformanceStatsManager.getChannelStats(feedManager.getTabId()).addEventWithValue("P2", null);
            }
            FeedModelGroupParser parser = new FeedModelGroupParser();
            // Unlike the parser in the plain load path, this one is given the tab id before
            // parsing.
            parser.channelId = feedManager.getTabId();
            String feedString = (response.body() == null) ? "" : response.body().string();
            feedGroup = parser.parseResponse(feedString);
        } else {
            PerformanceStatsManager.getChannelStats(feedManager.getTabId()).resetStats(true);
            // The error payload holds the request url when present, the id passed to this method
            // under the key statusCode, and all response headers as text.
            JSONObject pageInfo = new JSONObject();
            if (response.request() != null) {
                pageInfo.put("url", response.request().url());
            }
            pageInfo.put("statusCode", id);
            pageInfo.put("headers", response.headers().toString());

            ReportEvent event = new ReportEvent();
            // Type 2 is used here for an unsuccessful HTTP status, while onFail uses type 8 for
            // exceptions. Both are submitted under the same "333" code from "feedflow".
            event.type = 2;
            event.description = "network_error";
            event.message = pageInfo.toString();
            ReliabilityStatsManager.getStats(feedManager.getTabId()).addException(event).setFrom("feedflow").submitLastException("333");
        }
        return feedGroup;
    }

    @Override
    public void onSuccess(Object o, int id) {
        deliverRefresh((FeedModelGroup) o, id);
    }

    public void deliverRefresh(FeedModelGroup feedGroup, int id) {
        feedManager.isRefreshing = false;
        feedManager.assignChannelIds(feedGroup);
        // For a null group, null is saved and the listener still receives null, but with the real
        // id rather than the -1 that onFail passes.
        feedManager.saveFeedsToDb(feedGroup == null ? null : feedGroup.items);
        listener.onHistoryLoaded(feedGroup, id);
        if (FeedDataManager.DEBUG) {
            Log.d("FeedDataManager", "Fetching feed: refresh done, step 4");
        }
        // Interest data is saved only after the listener has been notified.
        FeedInterestConfig.saveInterestFromModel(feedGroup);
    }

    @Override
    public void onFail(Exception e) {
        ReportEvent event = new ReportEvent();
        event.type = 8;
        event.description = e.getMessage();
        ReliabilityStatsManager.getStats(feedManager.getTabId()).addException(event).setFrom("feedflow").submitLastException("333");
        feedManager.isRefreshing = false;
        PerformanceStatsManager.getChannelStats(feedManager.getTabId()).resetStats(true);
        // On failure, -1 takes the place of the request id and the group is null.
        listener.onHistoryLoaded(null, -1);
        if (FeedDataManager.DEBUG && e != null) {
            e.printStackTrace();
            Log.d("FeedDataManager", "onFail: get feed flow");
        }
    }

}
