/*
 * Extends VideoBaseDataManager with video-specific behaviour. It keeps an auto-play switch
 * mirrored in VideoPrefs, sends one-time recommendation requests for download-ad items, and has
 * static helpers that fill an empty tab. The switch is read from preferences at construction and
 * updated from each response header through onResponseReceived, which writes the preference only
 * when the value changes. loadRecommendIfEmpty picks the manager for a source type and, when that
 * manager holds no feeds, runs CachedListLoader on an io thread and delivers the result to
 * ListLoadCallback on the main thread. loadFeed and cacheFeedList wrap the private fetchFeed and
 * saveFeedList, which send the first-page request and store its results.
 */
package com.baidu.searchbox.home.feed.video.data;

import android.util.Log;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.FeedDataManager.VideoRecommendCallback;
import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedModelGroup;
import com.baidu.searchbox.feed.net.FeedRequester;
import com.baidu.searchbox.home.feed.video.helper.VideoPrefs;
import com.baidu.searchbox.home.feed.video.net.VideoStatRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoDataManager extends VideoBaseDataManager {

    /**
     * In-memory copy of the "auto_play_video_switch" preference, changed only through
     * setAutoPlaySwitch or loadAutoPlaySwitch.
     */
    public boolean autoPlaySwitch;
    /**
     * A separate runtime flag that is never persisted and stays false until setAutoPlayEnabled is
     * called.
     */
    public boolean autoPlayEnabled = false;

    public VideoDataManager(String tabId, int type) {
        super(tabId, type);
        loadAutoPlaySwitch();
    }

    /**
     * Returns silently for a null target, for an item that is not a download ad, or when that ad's
     * recommendation was already requested.
     */
    public void requestRecommend(final VideoRecommendCallback callback, final FeedBaseModel targetItem) {
        if (DEBUG) {
            Log.d("VideoDataManager", "request video recommend: start, step 1");
        }
        if (targetItem == null) {
            return;
        }
        if (targetItem.itemData instanceof DownloadAdItemData && !((DownloadAdItemData) targetItem.itemData).recommendRequested) {
            // Mark the request as started so it is not sent again.
            ((DownloadAdItemData) targetItem.itemData).recommendRequested = true;

            // Build request parameters
            Map<String, String> headers = new HashMap<>();
            // Asks for webp images only when the feed context reports support for them.
            if (FeedState.getFeedContext().isWebpSupported()) {
                headers.put("imgtype", "webp");
            }
            Map<String, String> params = new HashMap<>();

            JSONObject objNew = new JSONObject();
            try {
                JSONObject objData = new JSONObject();
                objData.put("title", targetItem.itemData.title);
                objData.put("tab_id", targetItem.channelId);
                // The id must start with a three-character "sv_" prefix, which is cut off:
                // "sv_123" sends vid "123". An id shorter than three characters throws here, and
                // the JSONException catch does not handle that.
                objData.put("vid", targetItem.id.substring("sv_".length(), targetItem.id.length()));
                objNew.put("data", objData);

                params.put("data", objNew.toString());
            } catch (JSONException e) {
                // If the JSON cannot be built, the request still goes out with an empty data
                // value.
                params.put("data", "");
            }

            FeedRequester.postFeedRequest(headers, params, new VideoRecommendResponseCallback(this, callback, targetItem));
        }
    }

    @Override
    protected void onResponseReceived(FeedModelGroup modelGroup) {
        // "1" turns the switch on and any other value turns it off; a null header or switch keeps
        // the current value.
        if (modelGroup != null && modelGroup.header != null && modelGroup.header.autoPlaySwitch != null) {
            if (modelGroup.header.autoPlaySwitch.equals("1")) {
                setAutoPlaySwitch(true);
            } else {
                setAutoPlaySwitch(false);
            }
        }
    }

    public boolean isAutoPlaySwitchOn() {
        return autoPlaySwitch;
    }

    private void setAutoPlaySwitch(boolean isOn) {
        // Writing only on change avoids a preference write for every refresh that repeats the same
        // value.
        if (isOn != autoPlaySwitch) {
            VideoPrefs.putBoolean("auto_play_video_switch", isOn);
            autoPlaySwitch = isOn;
        }
    }

    public void loadAutoPlaySwitch() {
        autoPlaySwitch = VideoPrefs.getBoolean("auto_play_video_switch", false);
    }

    public boolean isAutoPlayEnabled() {
        return autoPlayEnabled;
    }

    public void setAutoPlayEnabled(boolean autoPlayEnabled) {
        this.autoPlayEnabled = autoPlayEnabled;
    }

    public static void loadRecommendIfEmpty(int videoSourceType) {
        // Source type 0 maps to the "recommend" tab; any other type uses videoTabId.
        VideoBaseDataManager manager = VideoListFactory.getOrCreateByType(videoSourceType == 0 ? "recommend" : videoTabId, videoSourceType);
        if (manager != null) {
            List<FeedBaseModel> feedList = manager.getFeedList();
            boolean isEmptyList = feedList == null || feedList.size() == 0;
            if (isEmptyList) {
                // Read the cache off the main thread, then fall back to the network if it is empty.
                Observable.just("")
                        .subscribeOn(Schedulers.io())
                        .map(new CachedListLoader(manager))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ListLoadCallback(manager, videoSourceType));
            }
        }
    }

    private static void fetchFeed(VideoBaseDataManager manager, int videoSourceType) {
        // Stops a second first-page request while one is in flight; FirstPageCallback clears the
        // flag on both success and failure.
        if (!manager.isRefreshing) {
            manager.isRefreshing = true;

            long currentTime = manager.getLastRefreshTime();
            Map<String, String> data = manager.buildRefreshParams(currentTime);
            Map<String, String> headers = manager.buildRequestParams("4", currentTime, "1");

            // FirstPageCallback receives the reply and calls cacheFeedList only if the manager is
            // still empty.
            VideoStatRequest.postFormStat(data, headers, videoSourceType, new FirstPageCallback(videoSourceType, manager));
        }
    }

    /**
     * A null or empty list does nothing. Otherwise the steps run in order: persist, tag channel
     * ids and positions, cache a copy, stamp the refresh time, then add the feeds to the manager.
     */
    private static void saveFeedList(VideoBaseDataManager manager, ArrayList<FeedBaseModel> feedList, int videoSourceType) {
        if (feedList != null && feedList.size() > 0) {
            manager.persistFeeds(feedList);
            if (feedList != null && feedList.size() > 0) {
                for (FeedBaseModel feed : feedList) {
                    feed.channelId = manager.mTabId;
                }
            }
            for (int i = 0; i < feedList.size(); i++) {
                if (feedList.get(i) != null) {
                    if (feedList.get(i).itemData != null) {
                        // relativePos is the item's index in this page, so the third item gets 2;
                        // null items and items without itemData are skipped.
                        feedList.get(i).itemData.relativePos = i;
                    }
                }
            }
            // The cache gets its own copy, so later changes to the list passed to addFeeds do not
            // reach it.
            manager.cacheFeeds(new ArrayList<>(feedList));
            // update cache state.
            VideoPrefs.putLong2("key_feed_last_refresh_time_" + manager.mTabId,
                    System.currentTimeMillis(), videoSourceType);
            manager.addFeeds(feedList, false);
        }
    }

    public static void cacheFeedList(VideoBaseDataManager manager, ArrayList<FeedBaseModel> feedList, int videoSourceType) {
        saveFeedList(manager, feedList, videoSourceType);
    }

    public static void loadFeed(VideoBaseDataManager manager, int videoSourceType) {
        fetchFeed(manager, videoSourceType);
    }
}
