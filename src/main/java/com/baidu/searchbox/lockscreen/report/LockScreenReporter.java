/*
 * Sends lock-screen analytics and feedback through a timed UBC flow, UBC events, JSON action
 * reports, a form post for likes, and a background gzipped upload of card displays. Static state
 * ties the flow calls together: begin and end only act while homeVisible is true, and flowStarted
 * makes them alternate. The notification, setting and item events also carry an ext entry holding
 * the activity's start_from value.
 */
package com.baidu.searchbox.lockscreen.report;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.FeedDataReportUtils;
import com.baidu.searchbox.feed.data.ReportManager;
import com.baidu.searchbox.feed.model.DislikeState;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.request.HttpRequestParasBuilder;
import com.baidu.searchbox.lockscreen.LockScreenActivity;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;
import com.baidu.searchbox.lockscreen.util.LockScreenUtil;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LockScreenReporter {
    /**
     * Copied once when the class loads; later changes to GLOBAL_DEBUG are not seen here.
     */
    public static boolean DEBUG = LockScreenUtil.GLOBAL_DEBUG;
    public static String TAG = "LockScreenHome";

    /**
     * homeFlow is assigned only in beginHomeFlow and read in endHomeFlow. flowStarted enforces
     * that order, and callers must set homeVisible to true first.
     */
    public static Flow homeFlow;
    public static boolean flowStarted = false;
    public static boolean homeVisible = false;

    public static void beginHomeFlow() {
        if (DEBUG) {
            Log.i(TAG, TraceUtils.getCallerMethodName() + "," + flowStarted);
        }
        // A second begin is ignored, so an open flow is never replaced.
        if (!flowStarted && homeVisible) {
            flowStarted = true;
            homeFlow = UBC.beginFlow("513");
        }
    }

    public static void endHomeFlow() {
        if (DEBUG) {
            Log.i(TAG, TraceUtils.getCallerMethodName() + "," + flowStarted);
        }
        // An end without a begin does nothing. If homeVisible turns false between begin and end,
        // the flow stays open and flowStarted stays true.
        if (flowStarted && homeVisible) {
            flowStarted = false;
            JSONObject extJson = new JSONObject();
            try {
                extJson.put("page", "page_lock_screen");
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
            homeFlow.setValueWithDuration(extJson.toString());
            homeFlow.end();
        }
    }

    public static void reportNotificationClick() {
        if (DEBUG) {
            Log.i(TAG, TraceUtils.getCallerMethodName());
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", "lock_screen_interactive");
        map.put("value", "notification_click");
        addStartFrom(map);
        UBC.onEvent("512", map);
    }

    public static void reportSettingEnter() {
        if (DEBUG) {
            Log.i(TAG, TraceUtils.getCallerMethodName());
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", "lock_screen_interactive");
        map.put("value", "setting_enter");
        addStartFrom(map);
        UBC.onEvent("512", map);
    }

    /**
     * Sends the click twice: once as an action report and once as a UBC item event. item,
     * item.actionGroup and item.itemData must not be null.
     */
    public static void reportItemClick(LockScreenCard item, String actionId) {
        if (DEBUG) {
            Log.i(TAG, TraceUtils.getCallerMethodName());
        }
        FeedbackAction action = new FeedbackAction();
        action.setItemId(item.id);
        action.setExt(item.actionGroup.extInfo);
        action.setActionId(actionId);
        action.setActionInfo("page_lock_screen");
        action.setFrom("lock_screen");
        uploadAction(action);
        // Here type receives actionId, value receives the item id, and source receives the item
        // type. A null or empty type becomes "news", while "video" passes through unchanged.
        ReportEvent event = new ReportEvent("lock_screen", "page_lock_screen", actionId, item.id,
                TextUtils.isEmpty(item.itemData.type) ? ItemType.NEWS : item.itemData.type);
        reportEvent(event);
    }

    /**
     * No field is checked, so null fields go into the map as null values.
     */
    public static void reportEvent(ReportEvent reportEvent) {
        Map<String, String> map = new HashMap<>();
        map.put("from", reportEvent.from);
        map.put("page", reportEvent.page);
        map.put("type", reportEvent.type);
        map.put("value", reportEvent.value);
        map.put("source", reportEvent.source);
        addStartFrom(map);
        UBC.onEvent("560", map);
    }

    /**
     * A null request is dropped without any signal to the caller.
     */
    public static void sendFeedback(final FeedbackRequest feedbackRequest) {
        if (feedbackRequest != null) {
            String url = FeedState.getFeedContext().processUrl(AppConfig.getFeedbackUrl());
            Map<String, String> params = new HashMap<>();
            params.put("data", new Gson().toJson(feedbackRequest, FeedbackRequest.class));
            FeedbackCallback callback = new FeedbackCallback();
            boolean isHttpsReq = url.startsWith("https://");
            HttpRequestParasBuilder builder = HttpManager.getDefault(AppRuntime.getAppContext())
                    .postFormRequest()
                    .url(url).params(params);
            // A cookie manager is attached only for https URLs.
            if (isHttpsReq) {
                builder.cookieManager(FeedState.getFeedContext().getCookieManager(false, false));
            }
            // FeedbackCallback only logs, so a failure is neither retried nor reported to the
            // caller.
            builder.build().executeAsyncOnUIBack(callback);
        }
    }

    /**
     * Serializes twice: ExtInfo becomes a string in ext, and sendFeedback then serializes the
     * whole request.
     */
    public static void reportLikeItem(String id, String url) {
        FeedbackRequest feedback = new FeedbackRequest();
        feedback.setNid(id);
        feedback.setType("1");
        FeedbackRequest.ExtInfo ext = new FeedbackRequest.ExtInfo();
        ext.setOperation("like");
        ext.setSenderFrom("lock_screen");
        ext.setSource(url);
        ext.setType("feed");
        feedback.setExt(new Gson().toJson(ext, FeedbackRequest.ExtInfo.class));
        sendFeedback(feedback);
    }

    /**
     * The position is fixed at "-2" here, while reportDislikeById takes it from the caller.
     */
    public static void reportDislike(LockScreenCard item) {
        FeedbackAction action = new FeedbackAction();
        action.setItemId(item.id);
        action.setExt(item.actionGroup.extInfo);
        action.setPosition("-2");
        action.setActionId("dislike");
        action.setFrom("lock_screen");
        uploadAction(action);
    }

    public static void reportDislikeById(String id, String ext, String pos) {
        FeedbackAction action = new FeedbackAction();
        action.setItemId(id);
        action.setExt(ext);
        action.setPosition(pos);
        action.setActionId("dislike");
        action.setFrom("lock_screen");
        uploadAction(action);
    }


    /**
     * postReport takes an org.json object, so the Gson output is parsed back into a JSONObject.
     */
    public static void uploadAction(FeedbackAction action) {
        Gson gson = new Gson();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(action, FeedbackAction.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FeedDataReportUtils.postReport(AppConfig.getLockScreenReportUrl(),
                jsonObject);
        // Every upload, whether a click or a dislike, adds a new DislikeState to the "lock_screen"
        // ReportManager.
        ReportManager.getInstanceFor("lock_screen").addItem(new DislikeState());
    }

    /**
     * Hands compression and posting to TaskExecutor as a named CardDisplayTask; an empty string
     * makes the task a no-op.
     */
    public static void reportCardDisplay(String uploadItems) {
        if (DEBUG) {
            Log.i(TAG, TraceUtils.getCallerMethodName());
        }
        TaskExecutor.execute(new CardDisplayTask(uploadItems), TAG + "_reportCardItemDisplay");
    }

    public static void reportMuteState(boolean muteState) {
        if (DEBUG) {
            Log.i(TAG, TraceUtils.getCallerMethodName());
        }
        Map<String, String> map = new HashMap<>();
        // Unlike the other "512" events, this map has no page, value or ext entries.
        if (muteState) {
            map.put("lockscreen_isMute", "1");
        } else {
            map.put("lockscreen_isMute", "0");
        }
        UBC.onEvent("512", map);
    }

    /**
     * The ext value is the JSON text {"start_from": startFrom}.
     */
    private static void addStartFrom(Map<String, String> map) {
        JSONObject extStr = new JSONObject();
        try {
            extStr.put("start_from", LockScreenActivity.startFrom);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("ext", extStr.toString());
    }

}
