/*
 * Dispatches webapp scheme actions read from ActivityParams: an empty action yields status 201,
 * verify-only calls succeed without acting, "add" opens the add-to-home-screen dialog on the held
 * web view, "query" records a visit for a start URL, and other actions yield 302. Results go
 * either into params.result or through the CallbackHandler, and the boolean return marks whether
 * the scheme was handled. setWebView must be called first, since "add" needs the web view.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.browser.webapps.data.VisitInfo;
import com.baidu.searchbox.browser.webapps.data.VisitInfoTable;
import com.baidu.searchbox.browser.webapps.ui.AddToHomeScreenDialog;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.searchbox.schemedispatch.united.util.SchemeStatistics;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * webapp相关调用
 */

public class WebAppsDispatcher extends BaseDispatcher {

    /**
     * Has no sub-dispatchers of its own; it returns null unless $ic supplies a class.
     */
    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String action) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42155, this, action);
            if (result != null) {
                return (Class) result.objValue;
            }
        }
        return null;
    }

    @Override
    public boolean invoke(Context context, ActivityParams params, CallbackHandler callbackHandler) {
        Interceptable interceptable = $ic;
        // A non-null InterceptResult from $ic replaces the whole dispatch, including its return
        // value.
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(42156, this, context, params, callbackHandler);
            if (result != null) {
                return result.booleanValue;
            }
        }
        String action = params.getAction(false);
        boolean ret = false;

        if (DEBUG) {
            Log.d(TAG, "invoke: " + params.getUri().toString());
        }

        // Missing action: ret stays false and 201 is stored in params.result instead of being sent
        // to the callback.
        if (TextUtils.isEmpty(action)) {//校验为空状态
            if (!params.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(params.getUri(), "no action");
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action is null");
            }
            params.result = DispatchStatus.buildStatus(201);
        } else {//根据不同的action，进行不同的调度逻辑
            // Verify-only mode reports the action as handled without running it.
            if (params.isOnlyVerify()) {
                ret = true;
            } else {
                HashMap<String, String> param = params.getParams();

                switch (action) {
                    case "add":
                        // Without a web view, or with a non-Activity context, nothing is shown and
                        // no callback is made, yet ret is still true.
                        if (mWebView != null && (context instanceof Activity)) {
                            String allowInputStr = param.get("allowinput");
                            boolean allowInput = TextUtils.equals(allowInputStr, "true") ? true : false;
                            String addReadyJson = param.get("params");
                            String addReadyCallback = null;
                            // The optional params JSON supplies the "cb" name; malformed JSON
                            // leaves it null, and a missing key gives an empty string from
                            // optString.
                            if (addReadyJson != null) {
                                try {
                                    JSONObject addParams = new JSONObject(addReadyJson);
                                    addReadyCallback = addParams.optString("cb");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            AddToHomeScreenDialog.showAddDialog((Activity) context, mWebView, allowInput,
                                    new WebAppUiCallback(this, addReadyCallback, callbackHandler), "h5",
                                    !NgWebViewUtils.isNightMode(context));

                            // Status 0 is sent right after showAddDialog returns.
                            DispatchStatus.callbackResult(callbackHandler, params, DispatchStatus.buildStatus(0));
                        }
                        ret = true;
                        break;
                    case "query":
                        String startUrl = param.get("starturl");
                        if (!TextUtils.isEmpty(startUrl)) {
                            VisitInfo vi = new VisitInfo("");
                            vi.setStartUrl(startUrl);
                            vi.setLastVisitTime(System.currentTimeMillis());

                            // No reply is sent here; callbackHandler and params are handed to the
                            // WebAppCreateCallback given to insertOrUpdate.
                            VisitInfoTable.insertOrUpdate(context, vi, null, new WebAppCreateCallback(this, callbackHandler, params));

                            ret = true;
                        } else {
                            // An empty or missing starturl is answered at once with
                            // VisitInfo.toJson(null) and code 0.
                            DispatchStatus.callbackResult(callbackHandler, params, DispatchStatus.buildResult(VisitInfo.toJson(null), 0));
                            ret = true;
                        }
                        break;
                    default:
                        // Unknown action: 302 goes into params.result and ret stays false.
                        params.result = DispatchStatus.buildStatus(302);
                        break;
                }
            }
        }
        // When false, params.result holds 201 or 302; true means the action was handled or only
        // verified.
        return ret;

    }

    /**
     * 供回调类使用的包装方法
     */
    public static String wrapResult(String result) {
        return toJsonResult(result);
    }

    /**
     * 包装json字符串
     */
    private static String toJsonResult(String result) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(42159, null, result);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("result", result);
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return resultJson.toString();
    }

    /**
     * Must run before an "add" action, which does nothing while mWebView is null.
     */
    public void setWebView(BdSailorWebView webview) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(42158, this, webview) == null) {
            mWebView = webview;
        }
    }

    public static Interceptable $ic;
    public BdSailorWebView mWebView;
    private static final String TAG = "WebAppsDispatcher";
    /**
     * Gates the debug logs and stack traces above.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
}
