/*
 * Builds a JSON request body from a nid and a page, posts it as a form parameter to a processed
 * video-list URL, and turns a response JSON into a VideoListResult holding items, paging and
 * policy values. requestVideoList reports its own setup failures through Callback2.onFailed(null)
 * and otherwise hands the listener to VideoDetailCallback for the asynchronous response.
 * parseVideoList is static and walks data, then "204", then items, returning null when any of
 * those levels is absent. Every method first consults the static $ic hook, and a non-null result
 * from it replaces the method's own work.
 */
package com.baidu.searchbox.lockscreen.video;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListParser {
    /**
     * Hook checked at the top of each method here: when it is set and returns a non-null result,
     * the method returns that result, or does nothing if it is void.
     */
    public static Interceptable $ic = null;
    public static final String TAG = VideoListParser.class.getSimpleName();
    /**
     * Fixed at 0 by the only constructor.
     */
    public final int pageSource;

    public VideoListParser() {
        this.pageSource = 0;
    }

    public static class Author {
        public static Interceptable $ic;
        public String description;
        public String icon;
        public String name;
    }

    public static class ExtInfo {
        public static Interceptable $ic;
        public String ext;
    }

    /**
     * Filled from the optional "policies" object; VideoListResult.policy stays null when that
     * object is absent.
     */
    public static class Policy2 {
        public static Interceptable $ic;
        public int scrollFeedbackInterval;
        public String videoAutoPlay;
    }

    /**
     * On the failure paths in requestVideoList, onFailed always receives null rather than a
     * message.
     */
    public interface Callback2 {
        void onFailed(String str);

        void onSuccess(VideoListResult videoListResult);
    }

    public static class VideoInfo {
        public static Interceptable $ic;
        public String duration;
        public String ext;
        public int fullScreen;
        public String pageUrl;
        public String posterImage;
        public String title;
        public String videoId;
    }

    /**
     * hasMore comes from optInt, so it is 0 when "has_more" is missing; items starts empty, so it
     * is never null even when every entry is dropped.
     */
    public static class VideoListResult {
        public static Interceptable $ic;
        public int hasMore;
        public ArrayList<VideoItem> items = new ArrayList<>();
        public Policy2 policy;
    }

    public static class VideoItem {
        public static Interceptable $ic;
        public Author author;
        public ExtInfo feedback;
        public String duration;
        public String id;
        public String image;
        public String like;
        public String playCount;
        public String status;
        public String title;
        public String video;
        public VideoInfo videoInfo;
    }

    /**
     * Page is stored as a string, e.g. nid "n1" and page 2 give {"nid":"n1","page":"2"}; null is
     * returned only when JSONException is thrown.
     */
    private String buildRequestBody(String nid, int page) {
        InterceptResult invokeLI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLI = interceptable.invokeLI(30471, this, nid, page)) != null) {
            return (String) invokeLI.objValue;
        }
        String body = null;
        try {
            JSONObject object = new JSONObject();
            object.put("nid", nid);
            object.put("page", "" + page);
            body = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    public void requestVideoList(String nid, int page, Callback2 listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(30469, this, new Object[]{nid, Integer.valueOf(page), listener, null}) == null) {
            String body = buildRequestBody(nid, page);
            if (AppContextHolder.DEBUG) {
                String str = TAG;
                Log.e(str, body + "=" + body);
            }
            // A null or empty body means JSON building failed, so no request is sent and a
            // non-null listener gets onFailed(null).
            if (TextUtils.isEmpty(body)) {
                if (listener != null) {
                    listener.onFailed(null);
                    return;
                }
                return;
            }
            try {
                // The configured list URL is passed through UrlProcessor before use.
                String url = UrlProcessor.getInstance(AppRuntime.getAppContext()).processUrl(AppConfig.getVideoListUrl());
                // The JSON text goes in the single form field "data"; the listener is not called
                // here but is passed with this parser to VideoDetailCallback, which receives the
                // asynchronous response.
                HttpManager.getDefault(AppRuntime.getAppContext()).postFormRequest().url(url).addParam("data", body).cookieManager(new SearchBoxCookieManager(false, false)).build().executeAsyncOnUIBack(new VideoDetailCallback(this, listener));
            } catch (Exception e) {
                // Any exception while building or dispatching the request becomes onFailed(null);
                // the stack trace is printed only in debug builds.
                if (AppContextHolder.DEBUG) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onFailed(null);
                }
            }
        }
    }

    /**
     * The response must be non-null because optJSONObject is called on it directly; a result with
     * an empty item list is still returned when the items array exists but no entry passes the
     * checks.
     */
    public static VideoListResult parseVideoList(JSONObject response) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(30472, null, response)) != null) {
            return (VideoListResult) invokeL.objValue;
        }
        JSONObject data = response.optJSONObject("data");
        if (data != null) {
            JSONObject map = data.optJSONObject("204");
            if (map != null) {
                JSONArray jsonArray = map.optJSONArray("items");
                if (jsonArray != null) {
                    VideoListResult result2 = new VideoListResult();
                    // optInt gives 0 for a missing "has_more" key.
                    result2.hasMore = map.optInt("has_more");
                    JSONObject policyObj = map.optJSONObject("policies");
                    if (policyObj != null) {
                        result2.policy = new Policy2();
                        result2.policy.scrollFeedbackInterval = policyObj.optInt("scroll_feedback_interval");
                        result2.policy.videoAutoPlay = policyObj.optString("video_auto_play");
                    }
                    int i = 0;
                    while (i < jsonArray.length()) {
                        // optJSONObject returns null for entries that are not objects, so such
                        // entries are skipped without stopping the loop.
                        JSONObject obj = jsonArray.optJSONObject(i);
                        if (obj != null) {
                            VideoItem item = new VideoItem();
                            // optString yields "" for missing keys, so these string fields are
                            // empty rather than null on kept items.
                            item.id = obj.optString("id");
                            item.title = obj.optString("title");
                            item.image = obj.optString("image");
                            item.video = obj.optString("video");
                            item.duration = obj.optString("duration");
                            item.playCount = obj.optString("play_count");
                            item.status = obj.optString("status");
                            item.like = obj.optString("like");
                            JSONObject videoInfoObj = obj.optJSONObject("videoInfo");
                            // An item is kept only when videoInfo, its ext, author and feedback are
                            // all objects; otherwise it is dropped silently.
                            if (videoInfoObj != null && videoInfoObj.optJSONObject("ext") != null) {
                                VideoInfo videoInfo = new VideoInfo();
                                videoInfo.posterImage = videoInfoObj.optString("posterImage");
                                videoInfo.title = videoInfoObj.optString("title");
                                videoInfo.duration = videoInfoObj.optString("duration");
                                videoInfo.videoId = videoInfoObj.optString("vid");
                                videoInfo.pageUrl = videoInfoObj.optString("pageUrl");
                                // The ext object is kept as its JSON text; VideoReportManager
                                // copies it into each display report.
                                videoInfo.ext = videoInfoObj.optJSONObject("ext").toString();
                                item.videoInfo = videoInfo;
                                // A missing "full_screen" key gives 0.
                                videoInfo.fullScreen = videoInfoObj.optInt("full_screen");
                                JSONObject authorObj = obj.optJSONObject("author");
                                if (authorObj != null) {
                                    Author author = new Author();
                                    author.name = authorObj.optString("name");
                                    author.description = authorObj.optString("desc");
                                    author.icon = authorObj.optString("icon");
                                    item.author = author;
                                    JSONObject feedbackObj = obj.optJSONObject("feedback");
                                    if (feedbackObj != null) {
                                        ExtInfo feedback = new ExtInfo();
                                        feedback.ext = feedbackObj.optString("ext");
                                        item.feedback = feedback;
                                        // The add happens only at the innermost level, so an item
                                        // missing author or feedback is never returned even though
                                        // its earlier fields were filled; e.g. three entries where
                                        // the second has no author yield two items.
                                        result2.items.add(item);
                                    }
                                }
                            }
                        }
                        i++;
                    }
                    return result2;
                }
                return null;
            }
            return null;
        }
        return null;
    }
}
