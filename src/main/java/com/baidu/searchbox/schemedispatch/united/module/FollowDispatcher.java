/*
 * Handles follow-related schemes, and only the path interest/complete does anything. That path
 * marks the interest step complete through a new FollowTabLauncher and replies with status "0".
 * invoke needs a non-empty action and at least one query parameter; otherwise it records status
 * 201, and any other path gets 302. Sub-dispatchers are looked up in a shared static map keyed by
 * action.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.follow.followtab.FollowTabLauncher;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.schemedispatch.united.util.SchemeStatistics;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowDispatcher extends BaseDispatcher {

    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Public, static and shared by all instances; nothing in this class adds entries, so lookups
     * return only what other code has put here, and null for an unknown action.
     */
    public static HashMap<String, Class<? extends SubDispatcher>> subDispatchers =
            new HashMap<String, Class<? extends SubDispatcher>>();

    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String action) {
        //失败时返回null，成功时返回子module的分发器
        return subDispatchers.get(action);
    }

    @Override
    public boolean invoke(Context context, ActivityParams activityParams, CallbackHandler
            callbackHandler) {
        boolean result = false;

        String actionName = activityParams.getPath(false);
        HashMap<String, String> params = activityParams.getParams();

        // A scheme with an action but no query parameters fails with 201, even for
        // interest/complete, whose branch reads no parameter.
        if (!TextUtils.isEmpty(actionName) && params != null && params.size() > 0) {
            // Verify-only calls pass for any action once parameters exist, without checking for
            // interest/complete.
            if (activityParams.isOnlyVerify()) {
                return result = true;
            }

            // getPath(false) must give "interest" and getPath(true) must give "complete"; both
            // comparisons are case-sensitive.
            if (TextUtils.equals(actionName, "interest") &&
                    TextUtils.equals(activityParams.getPath(true), "complete")) {
                FollowTabLauncher launcher = new FollowTabLauncher();
                launcher.markInterestComplete();
                reportFollowStatus(0, callbackHandler, activityParams);
                result = true;
            } else {
                activityParams.result = DispatchStatus.buildStatus(302);
                result = false;
            }
        } else {
            if (!activityParams.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(activityParams.getUri(), "no action/params");
            }
            if (DEBUG) {
                Log.w("SchemeFollowDispatcher", "Uri action/params is null");
            }
            activityParams.result = DispatchStatus.buildStatus(201);
            result = false;
        }

        return result;

    }

    private void reportFollowStatus(int status, CallbackHandler callback, ActivityParams param) {
        if (param == null) {
            param.result = DispatchStatus.buildStatus(201);
        } else {
            // Builds {"status":"0"} for status 0 and sends it with code 0. The status returned by
            // callbackResult is discarded, so param.result is not set here.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("status", String.valueOf(status));
            } catch (JSONException e) {
                if (DEBUG) {
                    android.util.Log.i("SchemeFollowDispatcher", "invoke chat e" + e);
                }
            }

            DispatchStatus.callbackResult(callback, param, DispatchStatus.buildResult(jsonObject, 0));
        }
    }
}
