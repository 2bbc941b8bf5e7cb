/*
 * Answers theme scheme queries. Its one supported action, "getNightMode", returns
 * {"isNightMode":1} or {"isNightMode":0} through the callback, based on Utility.isNightMode.
 * invoke rejects an empty action with status 201 and any other action with status 302, and in
 * verify-only mode it accepts every non-empty action without checking it. DEBUG is read once from
 * the global debug flag in the static initializer and gates all logging. Both methods first
 * consult the static interceptable $ic, whose non-null result wins.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.schemedispatch.united.util.SchemeStatistics;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeDispatcher extends BaseDispatcher {
    public static Interceptable $ic;
    public static final boolean DEBUG;

    @Override
    public boolean invoke(Context context, ActivityParams params, CallbackHandler callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(42046, this, context, params, callback);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean isHandled = false;
        String action = params.getAction(false);
        // The full URI is logged before the action is checked.
        if (DEBUG) {
            Log.d("ThemeDispatcher", "invoke: " + params.getUri().toString());
        }
        // For an empty or null action, the failure is reported to statistics only when not
        // verifying, but status 201 and false are set either way.
        if (TextUtils.isEmpty(action)) {
            isHandled = false;
            if (!params.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(params.getUri(), "no action");
            }
            if (DEBUG) {
                Log.w("ThemeDispatcher", "Uri action is null");
            }
            params.result = DispatchStatus.buildStatus(201);
        } else if (params.isOnlyVerify()) {
            isHandled = true;
        } else {
            JSONObject json;
            switch (action) {
                case "getNightMode":
                    json = new JSONObject();
                    try {
                        // Night mode is encoded as the integer 1 or 0, not as a boolean.
                        json.put("isNightMode", Utility.isNightMode() ? 1 : 0);
                    } catch (JSONException e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                    // The callback gets code 0 with the JSON, and on this path params.result is
                    // not assigned.
                    DispatchStatus.callbackResult(callback, params, DispatchStatus.buildResult(json, 0));
                    isHandled = true;
                    break;
                default:
                    // Unsupported actions set status 302 without a statistics report.
                    params.result = DispatchStatus.buildStatus(302);
                    isHandled = false;
                    break;
            }
        }
        return isHandled;
    }

    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String action) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42045, this, action);
            if (result != null) {
                return (Class) result.objValue;
            }
        }
        return null;
    }

    static {
        // Copied once when the class loads, so the final DEBUG field keeps that value.
        DEBUG = AppContextHolder.GLOBAL_DEBUG;
    }
}
