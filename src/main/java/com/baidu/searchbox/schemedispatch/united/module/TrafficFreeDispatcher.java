/*
 * Answers scheme URIs that ask about or change traffic-free state. invoke lowercases the URI
 * action and either only accepts one of the three known actions, when params is in verify-only
 * mode, or sends it to a helper. One helper reads operator info and the stored bind status and
 * returns them through the callback. Another validates a "tipconf" key from the JSON "params"
 * query value, looks up tip text and posts a task that shows it on the UI thread. A third saves a
 * bind_status string to disk. Every method first asks the static $ic hook, and a non-null hook
 * result replaces the method's own result.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.libsimcard.manager.SimCardManager;
import com.baidu.searchbox.libsimcard.model.OperatorInfo;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.schemedispatch.united.util.SchemeStatistics;
import com.baidu.searchbox.simcard.SimcardBindStatus;
import com.baidu.searchbox.util.JsonUtils;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TrafficFreeDispatcher extends BaseDispatcher {
    /**
     * Hook shared by all methods: when set, each method passes its arguments with a fixed integer
     * id and returns the hook's result if that result is non-null; otherwise it runs its own body.
     */
    public static Interceptable $ic;
    /**
     * Gates every Log call in this class.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = TrafficFreeDispatcher.class.getSimpleName();

    /**
     * Returns true only for the three recognised actions, in both verify-only and executing mode,
     * and false for an empty or any other action. Matching lowercases with Locale.ROOT, so
     * "isTrafficFree" and "ISTRAFFICFREE" both become "istrafficfree" whatever the device locale
     * is.
     */
    @Override
    public boolean invoke(Context context, ActivityParams params, CallbackHandler callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(42040, this, context, params, callback);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean isActivityLaunch = false;
        String action = params.getAction(false);
        HashMap<String, String> param = params.getParams();
        // An empty action sets status 201. The statistics report is skipped in verify-only mode,
        // so a capability check records no scheme error.
        if (TextUtils.isEmpty(action)) {
            isActivityLaunch = false;
            if (!params.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(params.getUri(), "no action");
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action is null");
            }
            params.result = DispatchStatus.buildStatus(201);
        } else if (TextUtils.equals(action.toLowerCase(Locale.ROOT), "istrafficfree") || TextUtils.equals(action.toLowerCase(Locale.ROOT), "showtrafficfreeview") || TextUtils.equals(action.toLowerCase(Locale.ROOT), "settrafficfreeinfo")) {
            isActivityLaunch = true;
            // In verify-only mode no helper runs and no callback fires; the caller only learns
            // that the action is supported.
            if (params.isOnlyVerify()) {
                isActivityLaunch = true;
            } else {
                // Each helper writes its own outcome into params.result or the callback; their
                // boolean returns do not change what invoke returns.
                if (TextUtils.equals(action.toLowerCase(Locale.ROOT), "istrafficfree")) {
                    queryTrafficFreeStatus(params, callback);
                } else if (TextUtils.equals(action.toLowerCase(Locale.ROOT), "showtrafficfreeview")) {
                    showTrafficFreeTip(context, params, callback, param);
                } else if (TextUtils.equals(action.toLowerCase(Locale.ROOT), "settrafficfreeinfo")) {
                    saveBindStatus(context, params, callback, param);
                } else {
                    isActivityLaunch = false;
                    if (!params.isOnlyVerify()) {
                        SchemeStatistics.reportSchemeError(params.getUri(), "unkown action");
                    }
                    if (DEBUG) {
                        Log.w(TAG, "Uri action is unkown");
                    }
                    params.result = DispatchStatus.buildStatus(302);
                }

            }
        } else {
            // Any other action sets status 302 and leaves isActivityLaunch false.
            if (!params.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(params.getUri(), "unknown action");
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action is unknown");
            }
            params.result = DispatchStatus.buildStatus(302);
        }
        return isActivityLaunch;
    }

    /**
     * Needs the "params" query value to be a non-empty JSON object with a non-empty bind_status.
     * Each failed check sets status 202 and returns true without calling the callback. Example:
     * params={"bind_status":"1"} saves "1", sends an empty JSON result with code 0 to the callback
     * and returns false.
     */
    private boolean saveBindStatus(Context context, ActivityParams params, CallbackHandler callback, HashMap<String, String> param) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[1] = params;
            args[2] = callback;
            args[3] = param;
            InterceptResult result = interceptable.invokeCommon(42036, this, args);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (DEBUG) {
            Log.d(TAG, "调用更新绑定信息端能力方法[writeTrafficFreeBindAction]");
        }

        String paramsString = param.get("params");
        if (TextUtils.isEmpty(paramsString)) {
            if (DEBUG) {
                Log.d(TAG, "url 中 params参数缺失");
            }
            params.result = DispatchStatus.buildStatus(202);
            return true;
        }

        JSONObject json = JsonUtils.parseJson(paramsString);
        // An empty object such as "{}" is rejected in the same way as text that does not parse.
        if (json == null || json.length() <= 0) {
            if (DEBUG) {
                Log.d(TAG, "url 中 params参数的值不是json格式");
            }
            params.result = DispatchStatus.buildStatus(202);
            return true;
        }

        String bindStatus = json.optString("bind_status");
        if (TextUtils.isEmpty(bindStatus)) {
            if (DEBUG) {
                Log.d(TAG, "params中bind_status的值为空");
            }
            params.result = DispatchStatus.buildStatus(202);
            return true;
        }

        if (DEBUG) {
            Log.d(TAG, "端上保存绑定信息[SimcardBind.saveBindStatus2Disk] bind_status : " + bindStatus);
        }
        // The saved string is what queryTrafficFreeStatus later reads back into its "bind_status"
        // field.
        SimcardBindStatus.saveBindStatusToDisk(bindStatus);

        DispatchStatus.callbackResult(callback, params, DispatchStatus.buildResult(new JSONObject(), 0));
        return false;
    }

    /**
     * Each of the three validation failures answers the callback with result 0, a separate reason
     * ("100" bad params, "101" no tipconf, "102" no tip text) and an "extra" message, then returns
     * true. On success the callback gets result 1 and the tip task is posted.
     */
    private boolean showTrafficFreeTip(Context context, ActivityParams params, CallbackHandler callback, HashMap<String, String> param) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[1] = params;
            args[2] = callback;
            args[3] = param;
            InterceptResult result = interceptable.invokeCommon(42037, this, args);
            if (result != null) {
                return result.booleanValue;
            }
        }
        String tip;
        JSONObject json = JsonUtils.parseJson(param.get("params"));
        if (json == null || json.length() <= 0) {
            try {
                JSONObject response = new JSONObject();
                response.put("result", 0);
                response.put("reason", "100");
                response.put("extra", "params error. raw json:" + param);
                // On these failure paths params.result holds the value that callbackResult
                // returns.
                params.result = DispatchStatus.callbackResult(callback, params, DispatchStatus.buildResult(response, 0));
            } catch (JSONException e) {
                e.printStackTrace();
                params.result = DispatchStatus.buildStatus(201);
            }
            return true;
        }

        // optString returns "" for a missing key, so a missing tipconf and an empty one both take
        // this branch.
        String tipConf = json.optString("tipconf");
        if (TextUtils.isEmpty(tipConf)) {
            try {
                JSONObject response = new JSONObject();
                response.put("result", 0);
                response.put("reason", "101");
                response.put("extra", "can't find tipconf(" + tipConf + ") in json:" + json);
                params.result = DispatchStatus.callbackResult(callback, params, DispatchStatus.buildResult(response, 0));
            } catch (JSONException e2) {
                e2.printStackTrace();
                params.result = DispatchStatus.buildStatus(201);
            }
            return true;
        }

        // The tip text comes from SimCardManager and is keyed by the tipconf value.
        tip = SimCardManager.getInstance().getTipText(tipConf);
        if (TextUtils.isEmpty(tip)) {
            try {
                JSONObject response = new JSONObject();
                response.put("result", 0);
                response.put("reason", "102");
                response.put("extra", "tip not found. tipconf=" + tipConf);
                params.result = DispatchStatus.callbackResult(callback, params, DispatchStatus.buildResult(response, 0));
            } catch (JSONException e22) {
                e22.printStackTrace();
                params.result = DispatchStatus.buildStatus(201);
            }
            return true;
        }

        // The callback is answered before the tip task is posted, so the caller sees success even
        // before the tip is shown.
        try {
            JSONObject response = new JSONObject();
            response.put("result", 1);
            DispatchStatus.callbackResult(callback, params, DispatchStatus.buildResult(response, 0));
        } catch (JSONException e222) {
            e222.printStackTrace();
            params.result = DispatchStatus.buildStatus(201);
        }

        // "from" is optional; if it is absent optString yields "" and the task still runs.
        String from = json.optString("from");
        // The task gets this dispatcher, the context, the resolved tip and "from", and runs on the
        // UI thread.
        Utility.runOnUiThread(new TrafficFreeTipTask(this, context, tip, from));
        return false;
    }

    /**
     * Returns void, so the hook result is checked only for null: a non-null result skips the body.
     * The callback JSON holds isfree as "1" or "0", product, userkey and the bind_status read from
     * disk.
     */
    private void queryTrafficFreeStatus(ActivityParams params, CallbackHandler callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(42038, this, params, callback) == null) {
            try {
                JSONObject json = new JSONObject();
                // One OperatorInfo instance feeds both the isTrafficFree check and the product and
                // userkey fields, so they describe the same operator state.
                OperatorInfo info = SimCardManager.getInstance().getOperatorInfo();
                json.put("isfree", SimCardManager.getInstance().isTrafficFree(info) ? "1" : "0");
                json.put("product", info.getProduct());
                json.put("userkey", info.getUserKey());
                json.put("bind_status", SimcardBindStatus.getBindStatusFromDisk());
                params.result = DispatchStatus.callbackResult(callback, params, DispatchStatus.buildResult(json, 0));
            } catch (JSONException e) {
                e.printStackTrace();
                params.result = DispatchStatus.buildStatus(201);
            }
        }
    }

    /**
     * No action has a sub-dispatcher; this returns null unless the hook supplies a class.
     */
    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String action) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42039, this, action);
            if (result != null) {
                return (Class) result.objValue;
            }
        }
        return null;
    }
}
