/*
 * Builds UBC analytics events for the mini video detail page and its channel page. Most events go
 * to id 464 as a JSON body with from, type, page and network, plus an ext object holding the
 * session clickID, searchID, vid and pd. The play event (71) is sent as a string map instead. The
 * page-duration flow (346) lives in the shared static statFlow between startStatFlow and
 * endStatFlow. Sharing copies the feed item's share data into a share request, and getNetType
 * turns the network type into a numeric code used by every event.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedVideoItem;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.socialshare.BaiduShareContent;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: {mini video 详情页面 ubc 统计}
 */

public class MiniVideoStatistics {

    /** 视频详页页面时长统计 flow */
    public static Flow statFlow;

    /** 视频播放 */
    public static void logPlayEvent(String vid, String pd, String searchId) {
        // Unlike the 464 events, the play event is a string map and its ext is a serialized JSON
        // string.
        Map<String, String> videoPlayEvent = new HashMap<>();
        // 统一 info
        videoPlayEvent.put("from", "mini_video");
        videoPlayEvent.put("page", "mini_video_landing");
        videoPlayEvent.put("network", getNetType());
        try {
            JSONObject ext = new JSONObject();
            ext.put("vid", vid);
            ext.put("pd", pd);
            ext.put("searchID", searchId);
            ext.put("clickID", FeedSessionManager.getInstance().getToken());
            videoPlayEvent.put("ext", ext.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent("71", videoPlayEvent);
    }

    /** 频道页事件统计 */
    public static void logChannelEvent(String type, String vcode, String towTabId, String vid, String searchId) {
        try {
            JSONObject channelJson = new JSONObject();
            channelJson.put("from", "mini_video");
            channelJson.put("type", type);
            channelJson.put("page", "mini_videoChannel");
            channelJson.put("source", vcode);
            channelJson.put("network", getNetType());
            // 拼装 ext
            JSONObject ext = new JSONObject();
            ext.put("tab_id", towTabId);
            ext.put("clickID", FeedSessionManager.getInstance().getToken());
            ext.put("searchID", searchId);
            ext.put("vid", vid);
            channelJson.put("ext", ext);
            UBC.onEvent("464", channelJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 展示| 点击 dislike */
    public static void logDislikeClick(String pageName, String vid, String authorId, String searchId) {
        logDislike("dislike_clk", pageName, vid, authorId, searchId);
    }

    public static void logDislikeShow(String pageName, String vid, String authorId, String searchId) {
        logDislike("dislike_show", pageName, vid, authorId, searchId);
    }

    /**
     * customSource becomes the type, and pageName fills both page and ext.tab.
     */
    private static void logDislike(String customSource, String pageName, String vid, String authorId, String searchId) {
        try {
            JSONObject bodyJson = new JSONObject();
            bodyJson.put("from", "mini_video");
            bodyJson.put("source", "na");
            bodyJson.put("type", customSource);
            bodyJson.put("page", pageName);
            bodyJson.put("network", getNetType());
            // 拼装 ext
            JSONObject ext = new JSONObject();
            ext.put("tab", pageName);
            ext.put("clickID", FeedSessionManager.getInstance().getToken());
            ext.put("authorID", authorId);
            ext.put("searchID", searchId);
            ext.put("vid", vid);
            bodyJson.put("ext", ext);
            UBC.onEvent("464", bodyJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 开始视频详页页面统计 */
    public static void startStatFlow() {
        // Starts flow 346 and keeps the handle so endStatFlow can attach a value and end it.
        statFlow = UBC.beginFlow("346");
    }

    /** 结束视频详页页面统计 */
    public static void endStatFlow(String dl, String searchId) {
        // Does nothing if startStatFlow was not called or the flow was already ended.
        if (statFlow != null) {
            JSONObject value = new JSONObject();
            try {
                value.put("from", "feed");
                value.put("type", "na");
                value.put("page", "mv");
                value.put("network", getNetType());
                JSONObject ext = new JSONObject();
                ext.put("pd", dl);
                ext.put("searchID", searchId);
                ext.put("clickID", FeedSessionManager.getInstance().getToken());
                // In this flow ext is stored as a string, not as a nested object.
                value.put("ext", ext.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The value is attached even if building it failed partway; the flow is then ended and
            // the handle cleared.
            statFlow.setValueWithDuration(value.toString());
            statFlow.end();
            statFlow = null;
        }
    }

    /** Floating window 向左滑动 */
    public static void logFloatingLeftGlide(String searchId, String vid, String pd) {
        logWithType("floating_left_glide", searchId, vid, pd);
    }

    /** 作者点击 */
    public static void logAuthor(String authorId, String searchId, String vid, String pd) {
        // Capacity 1 fits the single authorID entry, which logEventWithExtras copies to the top
        // level of the body, not into ext.
        HashMap<String, Object> authorInfo = new HashMap<>(1);
        authorInfo.put("authorID", authorId);
        logEventWithExtras(authorInfo, "author", searchId, vid, pd);
    }

    /** 关注作者 */
    public static void logFollowAuthor(String authorId, String searchId, String vid, String pd) {
        HashMap<String, Object> authorInfo = new HashMap<>(1);
        authorInfo.put("authorID", authorId);
        logEventWithExtras(authorInfo, "follow_author", searchId, vid, pd);
    }

    /** 双击屏幕进行点赞 */
    public static void logDoubleUpvote(String searchId, String vid, String pd) {
        logWithType("double_upvote", searchId, vid, pd);
    }

    /** 点赞 | 取消点赞 */
    public static void logUpvote(boolean needUpvote, String searchId, String vid, String pd) {
        // true logs upvote_real and false logs upvote_cancel.
        logWithType(needUpvote ? "upvote_real" : "upvote_cancel", searchId, vid, pd);
    }

    /** 展示推荐视频列表 recall */
    public static void logMoreRecShow(String searchId, String vid, String pd) {
        logWithType("more_rec_show", searchId, vid, pd);
    }

    /** 点击推荐视频列表 recall */
    public static void logMoreRecClick(String searchId, String vid, String pd) {
        logWithType("more_rec_clk", searchId, vid, pd);
    }

    /** 按指定 type 上报详情页事件 */
    public static void logUbcEvent(String customSource, String searchId, String vid, String pd) {
        // Lets callers send any type string with the standard landing-page body.
        logWithType(customSource, searchId, vid, pd);
    }

    private static void logWithType(String type, String searchId, String vid, String pd) {
        logEventWithExtras(null, type, searchId, vid, pd);
    }

    /**
     * Builds the common 464 body for the landing page. Extra entries are written to the top level
     * after the standard keys, so an extra named like a standard key (for example "type") replaces
     * it.
     */
    private static void logEventWithExtras(HashMap<String, Object> authorInfo, String customSource, String searchId, String vid, String pd) {
        try {
            JSONObject bodyJson = new JSONObject();
            bodyJson.put("from", "mini_video");
            bodyJson.put("type", customSource);
            bodyJson.put("page", "mini_video_landing");
            bodyJson.put("network", getNetType());
            // 拼装 ext
            JSONObject ext = new JSONObject();
            ext.put("clickID", FeedSessionManager.getInstance().getToken());
            ext.put("searchID", searchId);
            ext.put("vid", vid);
            ext.put("pd", pd);
            bodyJson.put("ext", ext);
            // A null map, as passed by logWithType, adds nothing.
            if (authorInfo != null) {
                for (Map.Entry<String, Object> entry : authorInfo.entrySet()) {
                    bodyJson.put(entry.getKey(), entry.getValue());
                }
            }
            UBC.onEvent("464", bodyJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 构造分享内容并分享 */
    public static void shareVideo(Context context, FeedBaseModel model, String page) {
        // Nothing is shared unless the model holds a FeedVideoItem whose share data exists and has
        // a non-empty link URL.
        if (model == null) {
            return;
        }
        if (model.itemData instanceof FeedVideoItem) {
            FeedVideoItem itemData = (FeedVideoItem) model.itemData;
            if (itemData.share != null && !TextUtils.isEmpty(itemData.share.linkUrl)) {

                // Defaults are written back into the model's share object, so they stay on the
                // model after this call.
                if (TextUtils.isEmpty(itemData.share.title)) {
                    itemData.share.title = context.getString(R.string.app_name);
                }
                if (TextUtils.isEmpty(itemData.share.content)) {
                    itemData.share.content = context.getString(R.string.feed_video_share_content_default);
                }
                // An empty icon URL is normalized to null before it is passed to the share
                // content.
                if (TextUtils.isEmpty(itemData.share.iconUrl)) {
                    itemData.share.iconUrl = null;
                }

                // set parameters
                BaiduShareContent content = new BaiduShareContent();
                content.setTitle(itemData.share.title);
                content.setContent(itemData.share.content);
                content.setLinkUrl(itemData.share.linkUrl);
                content.setShareType(4);
                content.setVideoUrl(itemData.share.videoUrl);
                content.setShareFrom(page);
                content.setIconUrl(itemData.share.iconUrl);
                content.setImageUrl("");
                content.setSource(itemData.share.source);
                content.setShowLoading(false);
                // ShareCallback ignores both outcomes, so the result of the share is not acted on.
                ShareUtils.shareSync(context, null, content, new ShareCallback());
            }
        }
    }

    /**
     * Maps the network type to a code: wifi is 1, 2g is 2, 3g is 3, 4g is 4, and anything else,
     * including null, is 0. For example, "3g" yields "3".
     */
    public static String getNetType() {
        String netType = "0";
        String type = NetworkUtils.getNetworkType();
        if ("wifi".equals(type)) {
            netType = "1";
        } else if ("2g".equals(type)) {
            netType = "2";
        } else if ("3g".equals(type)) {
            netType = "3";
        } else if ("4g".equals(type)) {
            netType = "4";
        }
        return netType;
    }
}
