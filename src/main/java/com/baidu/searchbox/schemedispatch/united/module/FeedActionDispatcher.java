/*
 * Handles feed-related scheme actions, chosen by the first path segment compared
 * case-insensitively, and reports each result through the CallbackHandler or
 * activityParams.result. invoke first rejects an empty action with status 201 and an unknown one
 * with status 302, and returns true early for verify-only calls. It then runs one branch: session
 * ids, a stored position for an nid, a linkage or tab operation result from a manager, an async
 * landing file load, WebP support, a refresh flag, or an event echo. The getpos, refresh and
 * eventnotify branches set status 202 and return false when their "params" JSON is bad or missing.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.ReportManager;
import com.baidu.searchbox.feed.tab.data.operation.TabOperationManager;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.home.feed.BrowserPosManager;
import com.baidu.searchbox.home.feed.util.LandingFileLoader;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.schemedispatch.united.util.SchemeStatistics;
import com.baidu.searchbox.util.JsonUtils;
import com.baidu.searchbox.util.WebpSupportChecker;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedActionDispatcher extends BaseDispatcher {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = FeedActionDispatcher.class.getSimpleName();
    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String action) {
        //无子module分发器，始终返回null
        return null;
    }

    @Override
    public boolean invoke(Context context, ActivityParams activityParams, CallbackHandler
            callbackHandler) {
        boolean result;
        String actionName = activityParams.getPath(false);
        // True when the path is empty, despite the name; that case ends with status 201 and false.
        boolean interfaceValid = TextUtils.isEmpty(actionName);
        HashMap<String, String> params = activityParams.getParams();
        if (interfaceValid) {
            if (!activityParams.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(activityParams.getUri(), "no action");
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action is null");
            }
            activityParams.result = DispatchStatus.buildStatus(201);
            return result = false;
        }
        // Each action name is matched after toLowerCase, so "GetPos" and "getpos" select the same
        // branch.
        boolean isSessionClick = TextUtils.equals(actionName.toLowerCase(), "session_click");
        boolean isLinkage = TextUtils.equals(actionName.toLowerCase(), "linkage");
        boolean isGetPos = TextUtils.equals(actionName.toLowerCase(), "getpos");
        boolean isLoadFile = TextUtils.equals(actionName.toLowerCase(), "loadfile");
        boolean isWebp = TextUtils.equals(actionName.toLowerCase(), "iswebp");
        boolean isRefresh = TextUtils.equals(actionName.toLowerCase(), "refresh");
        boolean isEventNotify = TextUtils.equals(actionName.toLowerCase(), "eventnotify");
        boolean isTabOpt = TextUtils.equals(actionName.toLowerCase(), "tabopt");

        // Verify-only calls return true for any listed action without checking its payload. An
        // unknown action gets status 302 in either mode, but the error is reported only outside
        // verify-only.
        if (isSessionClick || isLinkage || isGetPos || isLoadFile || isWebp || isRefresh || isEventNotify
                || isTabOpt) {
            if (activityParams.isOnlyVerify()) {
                return result = true;
            }
        } else {
            if (!activityParams.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(activityParams.getUri(), "unknown action");
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action is unknown");
            }
            activityParams.result = DispatchStatus.buildStatus(302);
            return result = false;
        }

        if (TextUtils.equals(actionName.toLowerCase(), "session_click")) {
            try {
                // Replies with status "0" and the current feed session id and token as session_id
                // and click_id. If building the JSON fails, nothing is sent but the method still
                // returns true.
                JSONObject response = new JSONObject();
                response.put("status", "0");

                JSONObject data = new JSONObject();
                data.put("session_id", FeedSessionManager.getInstance().getSessionId());
                data.put("click_id", FeedSessionManager.getInstance().getToken());

                response.put("params", data);

                activityParams.result = DispatchStatus.callbackResult(callbackHandler, activityParams,
                        DispatchStatus.buildResult(response, 0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(actionName.toLowerCase(), "getpos")) {
            // Parses the "params" entry; a null result or an empty object such as {} ends with
            // status 202 and false.
            JSONObject jsonObject = JsonUtils.parseJson(params.get("params"));
            if (jsonObject == null || jsonObject.length() <= 0) {
                activityParams.result = DispatchStatus.buildStatus(202);
                result = false;
                return result;
            }
            // optString returns "" when nid is absent, so a payload like {"a":1} also ends with
            // status 202.
            String nid = jsonObject.optString("nid");
            if (TextUtils.isEmpty(nid)) {
                activityParams.result = DispatchStatus.buildStatus(202);
                result = false;
                return result;
            }

            // The position BrowserPosManager holds for this nid is sent back as params.pos.
            int pos = BrowserPosManager.getInstance().getPos(nid);
            try {
                JSONObject response = new JSONObject();
                response.put("status", "0");

                JSONObject data = new JSONObject();
                data.put("pos", pos);

                response.put("params", data);
                activityParams.result = DispatchStatus.callbackResult(callbackHandler, activityParams,
                        DispatchStatus.buildResult(response, 0));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (TextUtils.equals(actionName.toLowerCase(), "linkage")) {
            if (DEBUG) {
                Log.d(TAG, "params-->" + activityParams.getParam("params"));
            }

            // Hands the raw params string to ReportManager; a null result becomes an empty object,
            // so a result with code 0 is still sent.
            JSONObject linkageResult = ReportManager.getInstance().getHandledResult(activityParams.getParam("params"));
            if (linkageResult == null) {
                linkageResult = new JSONObject();
            }
            activityParams.result = DispatchStatus.callbackResult(callbackHandler, activityParams,
                    DispatchStatus.buildResult(linkageResult, 0));
        } else if (TextUtils.equals(actionName.toLowerCase(), "loadfile")) {
            if (DEBUG) {
                Log.d(TAG, "params-->" + params.get("params"));
            }
            // Loading is asynchronous: the loader keeps activityParams and the handler to reply
            // later, and invoke returns true before the file is read.
            LandingFileLoader fileLoader = new LandingFileLoader(activityParams, callbackHandler);
            fileLoader.loadLandingFileAsync();
        } else if (TextUtils.equals(actionName.toLowerCase(), "iswebp")) {
            try {
                JSONObject response = new JSONObject();
                response.put("status", "0");
                // "1" when WebP is supported, otherwise "0". The reply goes straight to the
                // "callback" parameter, and activityParams.result is left unchanged.
                response.put("result", WebpSupportChecker.isWebpSupported() ? "1" : "0");
                if (callbackHandler != null) {
                    callbackHandler.handleSchemeDispatchCallback(activityParams.getParam("callback"),
                            response.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(actionName.toLowerCase(), "refresh")) {
            try {
                if (DEBUG) {
                    Log.d(TAG, "ACTION_TYPE_REFRESH");
                }
                String tempParams = activityParams.getParam("params");
                if (DEBUG) {
                    Log.d(TAG, "paramsInUrl========" + tempParams);
                }
                // A malformed params string throws here, which gives status 202 and false.
                JSONObject paramsInUrl = new JSONObject(tempParams);
                int status = paramsInUrl.optInt("status", 0);
                if (DEBUG) {
                    Log.d(TAG, "params:status========" + status);
                }
                // Only status 1 adds refresh flag 1 to the feed context; any other value, or none
                // (default 0), just replies with status 0.
                if (1 == status) {
                    FeedState.getFeedContext().addRefreshFlags(1);
                }
                activityParams.result = DispatchStatus.callbackStatus(callbackHandler, activityParams, 0);
            } catch (JSONException e) {
                e.printStackTrace();
                activityParams.result = DispatchStatus.buildStatus(202);
                result = false;
                return result;
            }
        } else if (TextUtils.equals(actionName.toLowerCase(), "tabopt")) {
            if (DEBUG) {
                Log.d(TAG, "params-->" + activityParams.getParam("params"));
            }
            JSONObject tabResult = TabOperationManager.getInstance()
                    .handleTabOperation(activityParams.getParam("params"));
            // A null result from TabOperationManager is sent as an empty string, while
            // activityParams.result is set to the object itself, possibly null.
            String back = tabResult == null ? "" : tabResult.toString();
            if (DEBUG) {
                Log.d(TAG, "callback-->" + back);
            }
            activityParams.result = tabResult;
            // The callback fires only when a handler exists and the request names a non-empty
            // callback id.
            if (callbackHandler != null) {
                String callbackId = activityParams.getParam("callback");
                if (!TextUtils.isEmpty(callbackId)) {
                    callbackHandler.handleSchemeDispatchCallback(callbackId, back);
                }
            }
        } else if (TextUtils.equals(actionName.toLowerCase(), "eventnotify")) {
            if (DEBUG) {
                Log.d(TAG, "params-->" + activityParams.getParam("params"));
            }
            String tempParams = activityParams.getParam("params");
            if (DEBUG) {
                Log.d(TAG, "paramsInUrl========" + tempParams);
            }
            try {
                // A null params string becomes "", which JSONObject rejects, so a missing params
                // ends with status 202 and false.
                JSONObject paramsInUrl = new JSONObject(tempParams == null ? "" : tempParams);
                String type = paramsInUrl.optString("type", "");
                JSONObject data = new JSONObject();
                // Only the two known types are echoed back as data.type; any other type gets an
                // empty data object, still with code 0.
                if (TextUtils.equals(type, "content_end")) {
                    data.put("type", "content_end");
                } else if (TextUtils.equals(type, "content_first_screen")) {
                    data.put("type", "content_first_screen");
                }
                activityParams.result = DispatchStatus.callbackResult(callbackHandler, activityParams,
                        DispatchStatus.buildResult(data, 0));
            } catch (JSONException e) {
                e.printStackTrace();
                activityParams.result = DispatchStatus.buildStatus(202);
                result = false;
                return result;
            }
        } else {
            if (!activityParams.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(activityParams.getUri(), "unkown action");
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action is unkown");
            }
            activityParams.result = DispatchStatus.buildStatus(302);
            result = false;
            return result;
        }
        // Reached by every handled branch that did not return early, so true also covers a
        // JSONException caught in session_click, getpos or iswebp.
        result = true;
        return result;
    }

}
