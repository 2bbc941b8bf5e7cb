/*
 * Builds JSON payloads that describe user actions on feed items, such as feedback tags, dislikes
 * and video ad clicks, and posts them gzip-compressed to the report URL. Each public report method
 * builds a JSONObject through a private builder. The builder finds the action in the item's
 * feedback list and adds position, session id, click token and tag lists. sendReport then adds any
 * header params to the URL, and postReport stamps a timestamp, compresses the body and sends it
 * asynchronously with a callback. When a builder returns null, nothing is sent. postBytes is a
 * separate synchronous path that reports whether the server answered successfully.
 */
package com.baidu.searchbox.feed.data;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.ad.model.AdItem;
import com.baidu.searchbox.feed.model.ActionInfo;
import com.baidu.searchbox.feed.model.ActionListInfo;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemInfo;
import com.baidu.searchbox.feed.model.FeedbackTagModel;
import com.baidu.searchbox.feed.net.FeedRequester;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.http.request.PostByteRequest;
import com.baidu.searchbox.util.io.GzipUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedDataReportUtils {
    /**
     * Every Log call in this class is gated on this flag, so release builds log nothing.
     */
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    /**
     * A report is sent only when buildActionJson finds actionId among the model's feedback
     * actions. Otherwise the call silently does nothing. headerParams, when given, are added to
     * the report URL.
     */
    public static void reportAction(FeedBaseModel baseModel, HashMap<String, String> headerParams, String actionId, int pos, List<FeedbackTagModel> tagList) {
        JSONObject jsonObj = buildActionJson(baseModel, actionId, pos, tagList);
        if (jsonObj != null) {
            if (DEBUG) {
                Log.e("FeedDataReportUtils", "reportAction params =>" + jsonObj.toString());
            }
            sendReport(headerParams, jsonObj);
        }
    }

    /**
     * Works like reportAction, with an extra first_clk_time_interval field holding interval as a
     * long.
     */
    public static void reportActionWithInterval(FeedBaseModel baseModel, HashMap<String, String> headerParams, String actionId, int pos, List<FeedbackTagModel> tagList, long interval) {
        JSONObject paramObject = buildTimedActionJson(baseModel, actionId, pos, tagList, interval);
        if (paramObject != null) {
            if (DEBUG) {
                Log.e("FeedDataReportUtils", "reportAction params =>" + paramObject.toString());
            }
            sendReport(headerParams, paramObject);
        }
    }

    /**
     * The builder replaces action_info with a new object that holds only key to value, so a
     * tag_list built from tagList is not part of the sent payload.
     */
    public static void reportActionWithExtra(FeedBaseModel baseModel, HashMap<String, String> headerParams, String actionId, int pos, List<FeedbackTagModel> tagList, String key, String value) {
        JSONObject params = buildExtraActionJson(baseModel, actionId, pos, tagList, key, value);
        if (params != null) {
            if (DEBUG) {
                Log.e("FeedDataReportUtils", "reportAction params =>" + params.toString());
            }
            sendReport(headerParams, params);
        }
    }

    /**
     * The payload is logged before tag_list_other is added, so the debug output does not show it.
     * This path sends no header params.
     */
    public static void reportActionWithOtherTags(FeedBaseModel baseModel, String actionId, int pos, List<FeedbackTagModel> tagList, List<FeedbackTagModel> otherTags) {
        JSONObject jsonObj = buildActionJson(baseModel, actionId, pos, tagList);
        if (jsonObj != null) {
            if (DEBUG) {
                Log.e("FeedDataReportUtils", "reportAction params =>" + jsonObj.toString());
            }
            try {
                // getJSONObject throws when action_info is absent, which happens whenever tagList
                // is null. tag_list_other is then skipped, but the report is still dispatched.
                JSONObject actionInfo = jsonObj.getJSONObject("action_info");
                actionInfo.put("tag_list_other", buildTagList(otherTags));
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.e("FeedDataReportUtils", "JsonException =>", e);
                }
            }
            dispatchReport(jsonObj);
        }
    }

    /**
     * The action id comes from the item's dislike model, so no lookup in a feedback list happens
     * here. Without a dislike model nothing is reported.
     */
    public static void reportModelAction(FeedItemInfo baseModel, int pos, List<FeedbackTagModel> tagList, List<FeedbackTagModel> otherTags) {
        JSONObject jsonObj = buildModelActionJson(baseModel, pos, tagList);
        if (jsonObj != null) {
            if (DEBUG) {
                Log.e("FeedDataReportUtils", "reportAction params =>" + jsonObj.toString());
            }
            try {
                JSONObject actionInfo = jsonObj.getJSONObject("action_info");
                actionInfo.put("tag_list_other", buildTagList(otherTags));
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.e("FeedDataReportUtils", "JsonException =>", e);
                }
            }
            dispatchReport(jsonObj);
        }
    }

    /**
     * Returns without reporting when the model is null or the network is down. Both DEBUG branches
     * also return; they only add a warning log.
     */
    public static void reportVideoAdAction(AdItem mVideoAdModel, String actionId, String ext, String from, int pos) {
        if (mVideoAdModel == null) {
            if (DEBUG) {
                Log.w("FeedDataReportUtils", "Not Report: VideoAdItemModel is null");
                return;
            }
            return;
        }
        boolean netOk = NetworkUtils.isNetworkConnected(FeedState.getAppContext());
        if (!netOk) {
            if (DEBUG) {
                Log.w("FeedDataReportUtils", "NOT Report on net not OK");
                return;
            }
            return;
        }
        // A null or empty actionId is reported as "clk".
        if (TextUtils.isEmpty(actionId)) {
            actionId = "clk";
        }
        JSONObject params = new JSONObject();
        try {
            params.put("session_id", FeedSessionManager.getInstance().getSessionId());
            params.put("click_id", FeedSessionManager.getInstance().getToken());
            params.put("from", TextUtils.isEmpty(from) ? "video_landing" : from);
            params.put("pos", pos);
            params.put("action_id", actionId);
            params.put("item_id", TextUtils.isEmpty(mVideoAdModel.id) ? "" : mVideoAdModel.id);
            // A non-null ext must be valid JSON object text. Otherwise the constructor throws
            // JSONException, the catch below swallows it, and nothing is sent. A null ext is sent
            // as an empty string.
            Object adExt = ext == null ? "" : new JSONObject(ext);
            params.put("ext", adExt);
            dispatchReport(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other paths, pos is sent as a string, and there is no network check or session
     * data. An empty itemId sends nothing.
     */
    public static void reportSimpleAction(String itemId, int pos, String ext, String actionId, String from) {
        if (!TextUtils.isEmpty(itemId)) {
            JSONObject params = new JSONObject();
            try {
                params.put("item_id", itemId);
                params.put("pos", "" + pos);
                params.put("action_id", actionId);
                params.put("from", from);
                params.put("ext", ext);
                dispatchReport(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The base URL comes from AppConfig. A null headerParams leaves it unchanged.
     */
    private static void sendReport(HashMap<String, String> headerParams, JSONObject jsonObj) {
        String reportUrl = AppConfig.getReportUrl();
        if (headerParams != null) {
            reportUrl = UrlUtils.addParam(reportUrl, headerParams);
        }
        postReport(reportUrl, jsonObj);
    }

    /**
     * Shorthand for sending without extra URL parameters.
     */
    private static void dispatchReport(JSONObject params) {
        sendReport(null, params);
    }

    /**
     * Adds a timestamp to the caller's JSONObject, so the passed object is changed in place. The
     * request is fired asynchronously and the method returns at once.
     */
    public static void postReport(String url, JSONObject params) {
        // The feed context may rewrite the URL before it is used, for both the async and sync
        // paths.
        String nurl = FeedState.getFeedContext().processUrl(url);
        if (params != null) {
            try {
                // The timestamp is the current time in milliseconds, stored as a decimal string
                // rather than a number.
                params.put("timestamp", String.valueOf(System.currentTimeMillis()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ReportCallback callback = new ReportCallback();
        // The body is sent gzip-compressed
        byte[] data = GzipUtils.compress(params.toString().getBytes());
        // Sends only when compression produced bytes; an empty or null result skips the request.
        if (data != null && data.length > 0) {
            FeedRequester.getHttpManager().postByteRequest().url(nurl).addHeader("Content-Encoding", "gzip").content(data).build().executeAsyncOnUIBack(callback);
        }
    }

    /**
     * Blocks the calling thread until the server answers. It returns true only for a successful
     * HTTP status; a failed status or an IOException yields false.
     */
    public static boolean postBytes(String url, byte[] data, boolean gzip) {
        boolean postSucc = false;
        String nurl = FeedState.getFeedContext().processUrl(url);
        PostByteRequest.PostByteRequestBuilder builder = FeedRequester.getHttpManager().postByteRequest();
        builder.url(nurl);
        // The flag only sets the header. The caller must pass data that is already compressed.
        if (gzip) {
            builder.addHeader("Content-Encoding", "gzip");
        }
        PostByteRequest request = builder.content(data).build();
        try {
            Response response = request.executeSync();
            if (!response.isSuccessful()) {
                if (DEBUG) {
                    Log.d("FeedDataReportUtils", "postByteRequest, fail: " + response.message());
                }
                // The body is closed on both branches so the connection is released even when the
                // status is a failure.
                response.body().close();
            } else {
                response.body().close();
                postSucc = true;
            }
        } catch (IOException ioe) {
            if (DEBUG) {
                Log.d("FeedDataReportUtils", "postByteRequest, IOException: ", ioe);
            }
        }
        return postSucc;
    }

    /**
     * Returns null when the model, its feedback list or a matching action is missing, or when any
     * put fails.
     */
    private static JSONObject buildActionJson(FeedBaseModel baseModel, String actionId, int pos, List<FeedbackTagModel> tagList) {
        JSONObject params = null;
        if (baseModel != null && baseModel.feedback != null) {
            ActionInfo actionInfo = findActionItem(baseModel.feedback, actionId);
            if (actionInfo != null) {
                params = new JSONObject();
                try {
                    params.put("item_id", baseModel.id);
                    params.put("pos", pos);
                    params.put("ext", baseModel.feedback.ext);
                    params.put("action_id", actionInfo.actionId);
                    params.put("session_id", FeedSessionManager.getInstance().getSessionId());
                    params.put("click_id", FeedSessionManager.getInstance().getToken());
                    String sourceType = baseModel.sourceType;
                    // The source type "feed" is reported as "index". Any other value passes
                    // through unchanged, for example "video" stays "video".
                    params.put("from", TextUtils.equals(sourceType, "feed") ? "index" : sourceType);
                    JSONArray tagListArray = buildTagList(tagList);
                    // action_info is attached only for a non-null tagList. An empty list still
                    // produces an empty tag_list array.
                    if (tagListArray != null) {
                        JSONObject tagListObj = new JSONObject();
                        tagListObj.put("tag_list", tagListArray);
                        params.put("action_info", tagListObj);
                    }
                } catch (JSONException e) {
                    // The partly built object is dropped, so callers send nothing rather than an
                    // incomplete payload.
                    params = null;
                    e.printStackTrace();
                }
            }
        }
        return params;
    }

    /**
     * Unlike buildActionJson, this adds no session_id or click_id and sends the item's from value
     * unchanged.
     */
    private static JSONObject buildModelActionJson(FeedItemInfo dislikeItem, int pos, List<FeedbackTagModel> tagList) {
        JSONObject params = null;
        if (dislikeItem != null && dislikeItem.dislike != null) {
            params = new JSONObject();
            try {
                params.put("action_id", dislikeItem.dislike.actionId);
                params.put("from", dislikeItem.from);
                params.put("ext", dislikeItem.ext);
                params.put("pos", pos);
                params.put("item_id", dislikeItem.itemId);
                JSONArray tagListArray = buildTagList(tagList);
                if (tagListArray != null) {
                    JSONObject tagListObj = new JSONObject();
                    tagListObj.put("tag_list", tagListArray);
                    params.put("action_info", tagListObj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                params = null;
            }
        }
        return params;
    }

    private static JSONObject buildTimedActionJson(FeedBaseModel baseModel, String actionId, int pos, List<FeedbackTagModel> tagList, long interval) {
        JSONObject params = buildActionJson(baseModel, actionId, pos, tagList);
        if (params != null) {
            try {
                // If this put fails, the payload is still returned and sent without the interval.
                params.put("first_clk_time_interval", interval);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    private static JSONObject buildExtraActionJson(FeedBaseModel baseModel, String actionId, int pos, List<FeedbackTagModel> tagList, String key, String value) {
        JSONObject params = buildActionJson(baseModel, actionId, pos, tagList);
        if (params != null) {
            try {
                JSONObject tagListObj = new JSONObject();
                tagListObj.put(key, value);
                params.put("action_info", tagListObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * Linear search that returns the first action whose id equals actionId. A null actionId never
     * matches, so the result is null.
     */
    private static ActionInfo findActionItem(ActionListInfo feedback, String actionId) {
        if (feedback != null && feedback.actions != null) {
            for (ActionInfo info : feedback.actions) {
                if (actionId != null && actionId.equals(info.actionId)) {
                    return info;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Returns null for a null list, which callers treat as "omit tag_list". Entries that
     * FeedbackTagModel.toJson turns into null are skipped.
     */
    private static JSONArray buildTagList(List<FeedbackTagModel> tagList) {
        JSONArray tagListArray = null;
        if (tagList != null) {
            tagListArray = new JSONArray();
            for (FeedbackTagModel feedbackTag : tagList) {
                JSONObject item = FeedbackTagModel.toJson(feedbackTag);
                if (item != null) {
                    tagListArray.put(item);
                }
            }
        }
        return tagListArray;
    }
}
