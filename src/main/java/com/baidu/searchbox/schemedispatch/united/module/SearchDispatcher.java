/*
 * Handles scheme requests that run a search or open a URL inside the app. invoke routes by exact,
 * case-sensitive action: search needs a non-empty query parameter, open needs a non-empty url, and
 * anything else fails with 302. Both handlers take their control parameters out of the map and
 * choose LightSearchActivity or MainActivity by the simple flag. They then copy what is left onto
 * the intent as extras, start it, and report the status through the callback handler. In
 * verify-only mode both handlers stop after validation and return true.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.browser.search.LightSearchActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.schemedispatch.united.util.SchemeIntents;
import com.baidu.searchbox.schemedispatch.united.util.SchemeStatistics;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

/**
 * searchbox 搜索、打开页面
 */

public class SearchDispatcher extends BaseDispatcher {
    public static Interceptable $ic;
    /**
     * Registry of sub-dispatcher classes keyed by action, read by getSubDispatcher. It starts
     * empty and is public and static, so only entries put into it are ever found.
     */
    public static HashMap<String, Class<? extends SubDispatcher>> subDispatchers = new HashMap<>();


    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String action) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42182, this, action);
            if (result != null) {
                return (Class) result.objValue;
            }
        }
        // When no interceptor answers, the lookup falls back to the registry; an action missing
        // from the map gives null.
        return subDispatchers.get(action);
    }

    @Override
    public boolean dispatch(Context context, ActivityParams params) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(42181, this, context, params);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Apart from the interceptor hook, dispatching is left entirely to BaseDispatcher.
        return super.dispatch(context, params);
    }

    @Override
    public boolean invoke(Context context, ActivityParams params, CallbackHandler callbackHandler) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(42183, this, context, params, callbackHandler);
            if (result != null) {
                return result.booleanValue;
            }
        }
        String action = params.getAction(false);
        boolean ret = false;
        // Actions are compared exactly, so SEARCH or Open do not match and fall to the 302 branch.
        // A null action also lands there, because TextUtils.equals of null and a literal is false.
        if (TextUtils.equals("search", action)) {
            ret = handleSearch(context, params, callbackHandler);
        } else if (TextUtils.equals("open", action)) {
            ret = handleOpen(context, params, callbackHandler);
        } else {
            if (!params.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(params.getUri(), "unkown action");
            }
            // Only the unknown-action branch sets the result here; each handler sets its own
            // result.
            params.result = DispatchStatus.buildStatus(302);
        }
        return ret;
    }

    private boolean handleSearch(Context context, ActivityParams params, CallbackHandler callbackHandler) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(42185, this, context, params, callbackHandler);
            if (result != null) {
                return result.booleanValue;
            }
        }
        HashMap<String, String> paramMap = params.getParams();
        boolean ret = false;
        // A null or empty parameter map fails with 202 and an error report. A map without a
        // non-empty query also fails with 202, but with no report.
        if (paramMap == null || paramMap.size() <= 0) {
            if (!params.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(params.getUri(), "no params");
            }
            params.result = DispatchStatus.buildStatus(202);
            return ret;
        }
        if (TextUtils.isEmpty(paramMap.get("query"))) {
            params.result = DispatchStatus.buildStatus(202);
            return ret;
        }

        // Validation runs in both modes; a verify pass returns true here before any intent is
        // built.
        if (params.isOnlyVerify()) {
            return true;
        }

        Intent intent = new Intent();
        intent.setAction("com.baidu.searchbox.action.SEARCH");

        // remove both reads and strips each control key, so simple, query, append and newwindow
        // are not in paramMap when it is passed to putAllExtras. For example, simple=1 picks
        // LightSearchActivity, while a missing key or any other value picks MainActivity.
        if (TextUtils.equals(paramMap.remove("simple"), "1")) {
            intent.setClassName(AppContextHolder.getAppContext().getPackageName(), LightSearchActivity.class.getName());
        } else {
            intent.setClassName(AppContextHolder.getAppContext().getPackageName(), MainActivity.class.getName());
        }
        intent.putExtra("key_value", paramMap.remove("query"));

        // append=1 sets add_common_param to true; any other value, including a missing key, gives
        // false. newwindow works the same way.
        intent.putExtra("add_common_param", TextUtils.equals(paramMap.remove("append"), "1") ? true : false);
        //通过参数值设定搜索结果页是否为newwindow模式
        intent.putExtra("EXTRA_URL_NEW_WINDOW", TextUtils.equals(paramMap.remove("newwindow"), "1") ? true : false);

        SchemeIntents.putNextScheme(paramMap, intent);
        SchemeIntents.putAllExtras(paramMap, intent);

        // The search page is started through startActivitySafely, with no start mode.
        Utility.startActivitySafely(context, intent);

        if (!params.isOnlyVerify()) {
            SchemeStatistics.reportSchemeFrom(params.getSource(), params.getUri());
        }
        // On success the status is built by DispatchStatus.callbackStatus with code 0.
        params.result = DispatchStatus.callbackStatus(callbackHandler, params, 0);
        return true;
    }

    private boolean handleOpen(Context context, ActivityParams params, CallbackHandler callbackHandler) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(42184, this, context, params, callbackHandler);
            if (result != null) {
                return result.booleanValue;
            }
        }
        HashMap<String, String> paramMap = params.getParams();

        // A null or empty parameter map fails with 202 and an error report, just as in
        // handleSearch.
        if (paramMap == null || paramMap.size() <= 0) {
            if (!params.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(params.getUri(), "no params");
            }
            params.result = DispatchStatus.buildStatus(202);
            return false;
        }
        // A missing or empty url fails with 202 and no error report.
        if (TextUtils.isEmpty(paramMap.get("url"))) {
            params.result = DispatchStatus.buildStatus(202);
            return false;
        }

        if (params.isOnlyVerify()) {
            return true;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        if (TextUtils.equals(paramMap.remove("simple"), "1")) {
            intent.setClassName(AppContextHolder.getAppContext().getPackageName(), LightSearchActivity.class.getName());
        } else {
            intent.setClassName(AppContextHolder.getAppContext().getPackageName(), MainActivity.class.getName());
        }

        // The url is removed from the map so it becomes the intent's data rather than an extra.
        // Uri.parse accepts any string, so its format is not checked here.
        String url = paramMap.remove("url");
        if (TextUtils.isEmpty(url)) {
            if (!params.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(params.getUri(), "no url");
            }
            params.result = DispatchStatus.buildStatus(202);
            return false;
        }
        // The intent is sent as ACTION_VIEW with the parsed url as data and an explicit target
        // class.
        intent.setData(Uri.parse(url));

        intent.putExtra("add_common_param", TextUtils.equals(paramMap.remove("append"), "1") ? true : false);
        //通过参数值设定搜索结果页是否为newwindow模式
        intent.putExtra("EXTRA_URL_NEW_WINDOW", TextUtils.equals(paramMap.remove("newwindow"), "1") ? true : false);

        SchemeIntents.putNextScheme(paramMap, intent);
        SchemeIntents.putAllExtras(paramMap, intent);

        Utility.startActivitySafely(context, intent);

        if (!params.isOnlyVerify()) {
            SchemeStatistics.reportSchemeFrom(params.getSource(), params.getUri());
        }

        params.result = DispatchStatus.callbackStatus(callbackHandler, params, 0);
        return true;

    }


    public static final String TAG = SearchDispatcher.class.getSimpleName();
}
