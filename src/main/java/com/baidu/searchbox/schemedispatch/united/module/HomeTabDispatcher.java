/*
 * Handles a scheme that selects a home tab. It checks the action and gives a shared senior-scheme
 * handler the first chance to claim the request. For the select action it maps the item parameter
 * to a tab target through tabTargets, then launches MainActivity with that target and the
 * remaining parameters as extras. Results go back through params.result: 201 for a missing action,
 * 202 for an unmapped item, 302 for any other action, and the callback status on success. In
 * verify-only mode the same checks run, but the method returns before it builds an intent.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.feed.util.FeedSchemeUtil;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.schemedispatch.united.util.SchemeIntents;
import com.baidu.searchbox.schemedispatch.united.util.SchemeStatistics;
import com.baidu.searchbox.video.play.VideoPlayConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

/**
 * home tab分发器
 */

public class HomeTabDispatcher extends BaseDispatcher {

    @Override
    public boolean invoke(Context context, ActivityParams params, CallbackHandler callbackHandler) {
        // When the static interceptor is set and returns a non-null result, that boolean replaces
        // the rest of the method; otherwise the normal dispatch below runs.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(42178, this, context, params, callbackHandler);
            if (result != null) {
                return result.booleanValue;
            }
        }
        String action = params.getAction(false);
        // A null or empty action fails with 201. The error is reported only on a real dispatch, so
        // a verify pass leaves no statistics.
        if (TextUtils.isEmpty(action)) {//校验为空状态
            if (!params.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(params.getUri(), "no action");
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action is null");
            }
            params.result = DispatchStatus.buildStatus(201);
            return false;
        }
        HashMap<String, String> paramMap = params.getParams();

        // The senior-scheme handler is asked first. If it claims the scheme, this dispatcher only
        // reports the source and returns true, and it does not set params.result itself.
        if (SchemeIntents.isSeniorSchemeHandled(context, params)) {
            if (!params.isOnlyVerify()) {
                SchemeStatistics.reportSchemeFrom(params.getSource(), params.getUri());
            }
            return true;
        }

        // The action is lower-cased, so SELECT or Select match too. Any other action goes to the
        // else branch, which sets 302 with no error report.
        if (TextUtils.equals(action.toLowerCase(), "select")) {//select action的逻辑
            // The item key is removed rather than read, so it is no longer in paramMap when that
            // map is passed to putNextScheme, putAllExtras and the tab setters below.
            String item = paramMap.remove("item");

            // Lookup example: item=video gives Video and item=miniVideo gives VideoMini. A missing
            // item (a null key) or an unlisted value gives null and fails with 202.
            String tabTarget = tabTargets.get(item);
            if (TextUtils.isEmpty(tabTarget)) {
                if (!params.isOnlyVerify()) {
                    SchemeStatistics.reportSchemeError(params.getUri(), "unkown param");
                }
                if (DEBUG) {
                    Log.w(TAG, "Uri param is empty or item value is invalid");
                }
                params.result = DispatchStatus.buildStatus(202);
                return false;
            }

            if (params.isOnlyVerify()) {
                return true;
            }

            // The intent targets MainActivity explicitly, through the application context. It
            // carries the HOME action and the chosen tab in extra_target_tab.
            Intent intent = new Intent();
            intent.setAction("com.baidu.searchbox.action.HOME");
            intent.setComponent(new ComponentName(context.getApplicationContext(), MainActivity.class));
            intent.putExtra("extra_target_tab", tabTarget);
            SchemeIntents.putNextScheme(paramMap, intent);
            SchemeIntents.putAllExtras(paramMap, intent);

            // The Feed target and the two video targets also pass the remaining parameters to
            // their own modules before launch; other targets add nothing. tabTarget is non-null
            // here because the empty check above has passed.
            switch (tabTarget) {
                case "Feed":
                    FeedSchemeUtil.setParams(tabTarget, paramMap);
                    break;
                case "Video":
                case "VideoMini":
                    VideoPlayConfig.setSourceParams(tabTarget, paramMap);
                    break;
            }

            // The start mode is the fixed string "0" rather than a value taken from the scheme.
            SchemeIntents.startWithMode(context, "0", intent);

            if (!params.isOnlyVerify()) {
                SchemeStatistics.reportSchemeFrom(params.getSource(), params.getUri());
            }
            // On success the status comes from DispatchStatus.callbackStatus with code 0, which
            // also receives the callback handler.
            params.result = DispatchStatus.callbackStatus(callbackHandler, params, 0);
            return true;
        } else {
            params.result = DispatchStatus.buildStatus(302);
            return false;
        }
    }

    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String action) {
        // There are no sub-dispatchers: unless the interceptor supplies a class, every action maps
        // to null.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42177, this, action);
            if (result != null) {
                return (Class) result.objValue;
            }
        }
        return null;
    }

    public static Interceptable $ic;
    public static final String TAG = HomeTabDispatcher.class.getSimpleName();
    public static final boolean DEBUG = AppConfig.isDebug();

    /**
     * Maps the scheme's item value to the tab name put in extra_target_tab. Keys are matched
     * case-sensitively because item is not lower-cased. The map is public, static and mutable, so
     * any entry added to it also becomes selectable.
     */
    public static HashMap<String, String> tabTargets = new HashMap<>();

    static {
        tabTargets.put("home", "Feed");
        tabTargets.put("video", "Video");
        tabTargets.put("follow", "Follow");
        tabTargets.put("personal", "Persional");
        tabTargets.put("miniVideo", "VideoMini");
    }
}
