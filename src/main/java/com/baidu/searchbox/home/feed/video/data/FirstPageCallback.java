/*
 * Loads the first page of a video tab. position holds the video source type.
 * parseFirstPageResponse parses a successful response using that type and the manager's tab id as
 * channel. onFirstPageLoaded applies the result: it stores the header's auto-play switch under
 * that position, clears manager.isRefreshing, and uses the new items only when the manager has
 * none yet. In that case it caches them through VideoDataManager.cacheFeedList and wraps them in a
 * ListTypeHolder for RxBus. onFail only clears isRefreshing.
 */
package com.baidu.searchbox.home.feed.video.data;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.feed.event.ListTypeHolder;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedModelGroup;
import com.baidu.searchbox.feed.parser.FeedModelGroupParser;
import com.baidu.searchbox.home.feed.video.helper.VideoPrefs;
import com.baidu.searchbox.home.feed.video.mini.FeedTabUtils;
import com.baidu.searchbox.home.feed.video.model.VideoSourceType;
import com.baidu.searchbox.http.callback.StatResponseCallback;
import com.baidu.searchbox.http.statistics.NetworkStatRecord;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public final class FirstPageCallback implements StatResponseCallback {

    /**
     * Video source type; it chooses the parser's source type, the tab type name and the preference
     * slot for the auto-play switch.
     */
    public final int position;
    public final VideoBaseDataManager manager;

    public FirstPageCallback(int position, VideoBaseDataManager manager) {
        this.position = position;
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object result, int statusCode) {
        onFirstPageLoaded((FeedModelGroup) result, statusCode);
    }

    @Override
    public Object parseResponse(Response response, int statusCode, NetworkStatRecord statRecord) throws Exception {
        return parseFirstPageResponse(response, statusCode, statRecord);
    }

    public FeedModelGroup parseFirstPageResponse(Response response, int statusCode, NetworkStatRecord statRecord) throws Exception {
        FeedModelGroup result = null;

        // Unlike the other feed callbacks, no performance stats are written here; a failed status
        // just returns null.
        if (response.isSuccessful()) {
            FeedModelGroupParser feedResponseParser = new FeedModelGroupParser(new VideoSourceType(position));
            feedResponseParser.channelId = manager.mTabId;
            feedResponseParser.sourceType = FeedTabUtils.getTabTypeName(position);
            result = feedResponseParser.parseResponse(response.body() == null ? "" : response.body().string());
        }

        return result;
    }

    public void onFirstPageLoaded(FeedModelGroup modelGroup, int statusCode) {
        if (modelGroup != null && modelGroup.header != null && modelGroup.header.autoPlaySwitch != null) {
            // Any value other than "1" stores false; a null switch or header leaves the stored
            // preference untouched.
            if (modelGroup.header.autoPlaySwitch.equals("1")) {
                VideoPrefs.putBoolean2("auto_play_video_switch", true, position);
            } else {
                VideoPrefs.putBoolean2("auto_play_video_switch", false, position);
            }
        }
        manager.isRefreshing = false;
        List<FeedBaseModel> newFeedList = modelGroup == null ? null : modelGroup.items;

        List<FeedBaseModel> curList = manager.getFeedList();
        int curFeedCount = curList != null ? curList.size() : 0;
        int channelFeedCount = newFeedList != null ? newFeedList.size() : 0;

        // Example: an empty manager with 10 new items caches all 10; a manager already holding 5
        // feeds keeps them and the new page is dropped.
        if (curFeedCount <= 0 && channelFeedCount > 0) {
            // The casts require the parsed items list to be an ArrayList.
            VideoDataManager.cacheFeedList(manager, (ArrayList<FeedBaseModel>) newFeedList, position);
            RxBus.unregisterInternal(new ListTypeHolder((ArrayList<FeedBaseModel>) newFeedList, position));
        }
    }

    @Override
    public void onFail(Exception e) {
        manager.isRefreshing = false;
    }

}
