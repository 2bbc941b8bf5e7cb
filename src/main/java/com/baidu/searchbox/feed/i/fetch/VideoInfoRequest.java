/*
 * Posts a video id and an optional pd to the feed channel and keeps the parsed ad response in
 * result. fetch builds the headers and a single data parameter, clears any old result, then passes
 * a VideoResponseCallback. That callback stores the new response back into this request and
 * notifies the listener. getFirstItem reads the stored result, so it returns null until a response
 * arrives and after a failure. Items the parser rejects are reported through StatItemListener.
 */
package com.baidu.searchbox.feed.i.fetch;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.ad.model.AdItem;
import com.baidu.searchbox.feed.ad.model.FeedAdResponse;
import com.baidu.searchbox.feed.ad.parse.AdResponseParser;
import com.baidu.searchbox.feed.ad.report.VideoAdTracker;
import com.baidu.searchbox.feed.net.FeedRequester;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoInfoRequest {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    public static final String TAG = VideoInfoRequest.class.getSimpleName();
    public FeedAdResponse result;
    public String mVid;
    public String pd;
    public String mVideoInfo;

    public VideoInfoRequest(String pd, String vid) {
        setVid(vid);
        setPd(pd);
    }

    /**
     * Turns null or empty into "" so that buildParams always writes a vid key.
     */
    public void setVid(String vid) {
        if (TextUtils.isEmpty(vid)) {
            this.mVid = "";
        } else {
            this.mVid = vid;
        }
    }

    /**
     * Turns null or empty into "", which buildParams then leaves out of the payload.
     */
    public void setPd(String pd) {
        if (TextUtils.isEmpty(pd)) {
            this.pd = "";
        } else {
            this.pd = pd;
        }
    }

    public void setVideoInfo(String videoInfo) {
        if (TextUtils.isEmpty(videoInfo)) {
            this.mVideoInfo = "";
        } else {
            this.mVideoInfo = videoInfo;
        }
    }

    public String getVideoInfo() {
        return mVideoInfo;
    }

    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        // imgtype is sent only when the feed context reports WebP support.
        if (FeedState.getFeedContext().isWebpSupported()) {
            headers.put("imgtype", "webp");
        }
        headers.put("android_id", FeedState.getFeedContext().getAndroidId());
        return headers;
    }

    /**
     * Example: vid "v1" with an empty pd gives data={"vid":"v1"}; a JSON error leaves data as ""
     * instead of failing the request.
     */
    private Map<String, String> buildParams(String vid, String pd) {
        Map<String,String> map = new HashMap<>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("vid", vid);
            if (!TextUtils.isEmpty(pd)) {
                obj.put("pd", pd);
            }
            map.put("data", obj.toString());
        } catch (JSONException e) {
            map.put("data", "");
        }

        return map;
    }

    public void fetch(Context context, ResultListener listener) {
        Map<String, String> headers = buildHeaders();
        Map<String, String> params = buildParams(mVid, pd);
        // Clearing before the post means getFirstItem cannot return an older response while this
        // request is in flight.
        clearResult();
        FeedRequester.postFeedChannel(headers, params ,
                new VideoResponseCallback(this, listener));
    }

    public AdItem getFirstItem() {
        // Null when there is no result, no item list, or an empty list.
        return null == result || null == result.items || result.items.isEmpty() ? null : result.items.get(0);
    }

    void clearResult() {
        result = null;
    }

    public interface ResultListener {
        void onResult(FeedAdResponse response, int statusCode );
    }

    /**
     * Reports each item the parser rejects, passing the item's index as a string.
     */
    static class StatItemListener implements AdResponseParser.RejectListener {
        @Override
        public void onItemRejected(int index, AdItem item) {
            VideoAdTracker.reportTiepianDiscard(item, "10",
                    "VIDEO_TIEPIAN", String.valueOf(index));
        }

    }
}
