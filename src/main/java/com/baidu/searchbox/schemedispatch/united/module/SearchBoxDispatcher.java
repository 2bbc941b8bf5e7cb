/*
 * Routes the "changetab" and "searchbox" scheme actions. invoke picks a handler by action. Each
 * handler checks that the URI carries query parameters, stops there in verify-only mode, and
 * otherwise reports the scheme source and builds a SearchTabInfo from the parameters. The
 * searchbox path continues into openSearchFrame, which acts only when the context is MainActivity,
 * and parseEntranceInfo pulls an entrance code out of the "extra" JSON. Every method except the
 * private constructor first asks the static interceptable $ic, and a non-null result replaces its
 * own logic.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.schemedispatch.united.util.SchemeStatistics;
import com.baidu.searchbox.ui.SearchTabInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchBoxDispatcher extends BaseDispatcher {
    public static Interceptable $ic;
    public static final String TAG = SearchBoxDispatcher.class.getSimpleName();

    /**
     * Holder for the value read from the "extra" JSON; entranceCode stays null when extra is empty
     * or is not valid JSON.
     */
    private static class EntranceInfo {
        public static Interceptable $ic;
        public String entranceCode;

        private EntranceInfo() {
        }
    }

    @Override
    public boolean dispatch(Context context, ActivityParams params) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(42025, this, context, params);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // With no interceptable result, dispatching is left to BaseDispatcher.
        return super.dispatch(context, params);
    }

    @Override
    public boolean invoke(Context context, ActivityParams params, CallbackHandler callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(42027, this, context, params, callback);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean isActivityLaunch = true;
        String action = params.getAction(false);
        if (TextUtils.equals("changetab", action)) {
            isActivityLaunch = handleChangeTab(context, params);
        } else if (TextUtils.equals("searchbox", action)) {
            isActivityLaunch = handleSearchBox(context, params);
        } else {
            // Unknown actions are reported to statistics only outside verify-only mode, but status
            // 302 and false are returned in both modes.
            if (!params.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(params.getUri(), "unkown action");
            }
            params.result = DispatchStatus.buildStatus(302);
            isActivityLaunch = false;
        }
        return isActivityLaunch;
    }

    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String action) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42026, this, action);
            if (result != null) {
                return (Class) result.objValue;
            }
        }
        return null;
    }

    private boolean handleChangeTab(Context context, ActivityParams params) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(42023, this, context, params);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean isActivityLaunch = true;
        HashMap<String, String> param = params.getParams();
        // A null or empty parameter map fails with status 202 and false, even when only verifying.
        if (param == null || param.size() <= 0) {
            if (!params.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(params.getUri(), "no params");
            }
            params.result = DispatchStatus.buildStatus(202);
            isActivityLaunch = false;
        } else if (params.isOnlyVerify()) {
            isActivityLaunch = true;
        } else {
            SchemeStatistics.reportSchemeFrom(params.getSource(), params.getUri());
            // Tab type, icon and hint come from the "tabtype", "icon" and "hint" parameters, and
            // missing keys pass null. The result of changeTab becomes the return value, and
            // params.result is not set on this path.
            isActivityLaunch = changeTab(new SearchTabInfo(param.get("tabtype"), param.get("icon"), param.get("hint")));
        }
        return isActivityLaunch;
    }

    public boolean changeTab(SearchTabInfo tabInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42022, this, tabInfo);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // With no interceptable result this returns false, and that value goes back through
        // handleChangeTab to invoke.
        return false;
    }

    private boolean handleSearchBox(Context context, ActivityParams params) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(42024, this, context, params);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean isActivityLaunch = true;
        HashMap<String, String> param = params.getParams();
        // An empty or null parameter map returns false and leaves params.result unset.
        if (param == null || param.size() <= 0) {
            if (!params.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(params.getUri(), "no params");
            }
            isActivityLaunch = false;
        } else if (params.isOnlyVerify()) {
            isActivityLaunch = true;
        } else {
            SchemeStatistics.reportSchemeFrom(params.getSource(), params.getUri());
            // The "vtype" parameter becomes the tab type and no icon is passed; "query" and
            // "extra" go to openSearchFrame unchanged.
            isActivityLaunch = openSearchFrame(context, new SearchTabInfo(param.get("vtype"), null, param.get("hint")), param.get("query"), param.get("extra"));
        }
        return isActivityLaunch;
    }

    private boolean openSearchFrame(Context context, SearchTabInfo tabInfo, String query, String extra) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[1] = tabInfo;
            args[2] = query;
            args[3] = extra;
            InterceptResult result = interceptable.invokeCommon(42021, this, args);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Only a MainActivity context can switch to the search frame; any other context returns
        // false and sends nothing.
        boolean isActivityLaunch = false;
        if (context instanceof MainActivity) {
            isActivityLaunch = true;
            MainActivity mainActivity = (MainActivity) context;
            Intent intent = new Intent();
            // Stamps the intent with the current uptime in milliseconds.
            intent.putExtra("extra_invoke_uptime", SystemClock.uptimeMillis());
            // An empty or null query is left out rather than sent as an empty extra.
            if (!TextUtils.isEmpty(query)) {
                intent.putExtra("extra_key_query", query);
            }
            // The tab info is attached only when its valid flag is set.
            if (tabInfo.valid) {
                intent.putExtra("should_search_tab_info", tabInfo);
            }
            // Prefetching is always switched off for frames opened this way.
            intent.putExtra("flag_allow_prefetch", false);
            EntranceInfo entranceInfo = parseEntranceInfo(extra);
            // Falls back to entrance code "b" when extra supplies none. For example, extra
            // {"sa_entrance_code":"x1"} sends "x1", while a null extra sends "b".
            if (TextUtils.isEmpty(entranceInfo.entranceCode)) {
                intent.putExtra("search_box_entrance_key", "b");
            } else {
                intent.putExtra("search_box_entrance_key", entranceInfo.entranceCode);
            }
            mainActivity.switchToSearchFrame(intent);
        }
        return isActivityLaunch;
    }

    private EntranceInfo parseEntranceInfo(String extra) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42028, this, extra);
            if (result != null) {
                return (EntranceInfo) result.objValue;
            }
        }
        EntranceInfo entryInfo = new EntranceInfo();
        // An empty or malformed extra yields an EntranceInfo with a null code, because the
        // JSONException is swallowed. A JSON object without the key gets an empty string from
        // optString, which openSearchFrame also treats as missing.
        if (!TextUtils.isEmpty(extra)) {
            try {
                entryInfo.entranceCode = new JSONObject(extra).optString("sa_entrance_code");
            } catch (JSONException e) {
            }
        }
        return entryInfo;
    }
}
