/*
 * Handles the response of a feed load request for one tab of a FeedDataManager. parseFeed runs
 * first: it records a "P2" performance event for the tab and turns the body into a FeedModelGroup,
 * or it resets the tab's stats and yields null when the HTTP status is not successful. deliverFeed
 * then clears the manager's isLoadingHistory flag, stores the items, applies any header config and
 * notifies each registered listener with flag 1. onFail clears the same flag, resets the stats and
 * notifies with flag 0.
 */
package com.baidu.searchbox.feed.data;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedModelGroup;
import com.baidu.searchbox.feed.parser.FeedModelGroupParser;
import com.baidu.searchbox.feed.report.PerformanceStatsManager;
import com.baidu.searchbox.http.callback.StatResponseCallback;
import com.baidu.searchbox.http.statistics.NetworkStatRecord;

import java.util.ArrayList;

import okhttp3.Response;

import org.json.JSONObject;

public class FeedLoadCallback implements StatResponseCallback {

    public final FeedDataManager feedManager;

    public FeedLoadCallback(FeedDataManager feedManager) {
        this.feedManager = feedManager;
    }

    @Override
    public Object parseResponse(Response response, int id, NetworkStatRecord record) throws Exception {
        return parseFeed(response, id, record);
    }

    /**
     * Returns null for a non-2xx response, so onSuccess can receive null and deliverFeed has to
     * cope with a null group.
     */
    public FeedModelGroup parseFeed(Response response, int id, NetworkStatRecord record) throws Exception {
        FeedModelGroup feedGroup = null;
        if (response.isSuccessful()) {
            if (record != null) {
                // The network record's UBC JSON gets the server's X-SERVER-COST header added, but
                // only when the response carries a non-empty one, before it is stored as the P2
                // value. Without a record, P2 is still logged, with a null value.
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
            // A missing body is parsed as an empty string rather than failing on null.
            String feedString = (response.body() == null) ? "" : response.body().string();
            feedGroup = new FeedModelGroupParser().parseResponse(feedString);
        } else {
            PerformanceStatsManager.getChannelStats(feedManager.getTabId()).resetStats(true);
        }
        return feedGroup;
    }

    @Override
    public void onSuccess(Object o, int id) {
        deliverFeed((FeedModelGroup) o, id);
    }

    public void deliverFeed(FeedModelGroup statusObject, int id) {
        // The flag is cleared on every delivery, including a null group, just as onFail does.
        feedManager.isLoadingHistory = false;
        feedManager.assignChannelIds(statusObject);
        feedManager.saveFeedsToDb(statusObject == null ? null : statusObject.items);
        if (statusObject != null && statusObject.header != null) {
            feedManager.applyConfig(statusObject.header);
        }

        // True when either the group or its items list is null. In that case listeners get a fresh
        // empty list, so they never receive a null list. Example: a group with a header but null
        // items still yields that header, an empty list and flag 1.
        boolean isDataEmpty = !(statusObject != null && statusObject.items != null);
        ArrayList<FeedDataManager.FeedLoadListener> listeners = feedManager.listeners;
        if (listeners != null) {
            for (FeedDataManager.FeedLoadListener listener : listeners) {
                if (listener != null) {
                    listener.onFeedsLoaded(statusObject == null ? null : statusObject.header,
                            (isDataEmpty ? new ArrayList<FeedBaseModel>(0) : statusObject.items), 1);
                }
                // The debug log runs for every entry, including null ones that were skipped above.
                if (FeedDataManager.DEBUG) {
                    Log.i("FeedLoad", "SuccessCall" + "->tabId=" + feedManager.mTabId + ",listener=" + listener);
                }
            }
        }

    }

    @Override
    public void onFail(Exception e) {
        feedManager.isLoadingHistory = false;
        PerformanceStatsManager.getChannelStats(feedManager.getTabId()).resetStats(true);
        ArrayList<FeedDataManager.FeedLoadListener> listeners = feedManager.listeners;
        if (listeners != null) {
            for (FeedDataManager.FeedLoadListener l : listeners) {
                if (l != null) {
                    // Only the last argument separates this from success, 0 here versus 1 in
                    // deliverFeed. The header is always null and the list is always empty.
                    l.onFeedsLoaded(null, new ArrayList<FeedBaseModel>(0), 0);
                }
                if (FeedDataManager.DEBUG) {
                    Log.i("FeedLoad", "FailCall" + "->tabId=" + feedManager.mTabId + ",listener=" + l);
                }
            }
        }
        if (FeedDataManager.DEBUG && e != null) {
            e.printStackTrace();
            Log.d("FeedLoad", "onFail: get feed flow", e);
        }

    }

}
