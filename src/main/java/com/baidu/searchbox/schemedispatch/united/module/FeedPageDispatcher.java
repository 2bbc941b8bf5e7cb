/*
 * Opens feed pages from scheme URIs. invoke needs a non-empty action and at least one query
 * parameter, and lets SchemeIntents take over through its senior path when it can; otherwise it
 * picks a target activity. "hybrid" goes to FeedDetailActivity, "open" looks up the lowercased
 * type in activityByType and falls back to a light browser, and anything else is rejected with
 * status 302. The chosen intent is filled from the remaining params and started through
 * SchemeIntents, followed by statistics and a status-0 callback.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.LightBrowserActivityStandard;
import com.baidu.searchbox.home.feed.FeedCommentActivity;
import com.baidu.searchbox.home.feed.FeedDetailActivity;
import com.baidu.searchbox.home.feed.ShortVideoDetailActivity;
import com.baidu.searchbox.lightbrowser.BottomToolBarActivity;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.schemedispatch.united.util.SchemeIntents;
import com.baidu.searchbox.schemedispatch.united.util.SchemeStatistics;
import com.baidu.searchbox.xsearch.UserSubscribeCenterActivity;

import java.util.HashMap;

public class FeedPageDispatcher extends BaseDispatcher {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = FeedPageDispatcher.class.getSimpleName();
    /**
     * Nothing in this class adds entries, so getSubDispatcher returns null unless other code fills
     * the map.
     */
    public static HashMap<String, Class<? extends BaseDispatcher>> subDispatchers = new
            HashMap<String, Class<? extends BaseDispatcher>>();
    /**
     * Keys are lowercase to match the lowercased type parameter of the open action; e.g.
     * type=Video maps to ShortVideoDetailActivity.
     */
    public static HashMap<String,Class<? extends BottomToolBarActivity>> activityByType;
    static {
        activityByType = new HashMap<>();
        activityByType.put("hybrid", FeedDetailActivity.class);
        activityByType.put("comments", FeedCommentActivity.class);
        activityByType.put("tags", UserSubscribeCenterActivity.class);
        activityByType.put("video", ShortVideoDetailActivity.class);
        activityByType.put("starsquare", com.baidu.searchbox.sociality.star.activity.StarSquareActivity.class);
        activityByType.put("starhome", com.baidu.searchbox.sociality.star.activity.StarHomePageActivity.class);
    }

    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String action) {
        //失败时返回null，成功时返回子module的分发器
        return subDispatchers.get(action);
    }

    @Override
    public boolean dispatch(final Context context, final ActivityParams activityParams) {
        return super.dispatch(context, activityParams);
    }

    @Override
    public boolean invoke(Context context, ActivityParams activityParams, CallbackHandler
            callbackHandler) {
        boolean result;
        String actionName = activityParams.getPath(false);
        HashMap<String, String> params = activityParams.getParams();

        // A missing action or empty params skips all of this and yields status 202 with false.
        if (!TextUtils.isEmpty(actionName) && params != null && params.size() > 0) {
            //判断是否可以走高级通道处理
            if (SchemeIntents.isSeniorSchemeHandled(context, activityParams)) {
                if (!activityParams.isOnlyVerify()) {
                    SchemeStatistics.reportSchemeFrom(activityParams.getSource(), activityParams.getUri());
                }
                return result = true;
            }

            Intent intent = new Intent();
            if (TextUtils.equals(actionName, "hybrid")) {
                // The application context names the component; the intent itself is started later
                // by startWithMode with the caller's context.
                ComponentName component = new ComponentName(context
                        .getApplicationContext(), FeedDetailActivity.class);
                intent.setComponent(component);
            } else if (TextUtils.equals(actionName, "open")) {
                // type and newbrowser are removed rather than only read, so they are not among the
                // extras copied onto the intent later.
                String type = params.remove("type");
                if (!TextUtils.isEmpty(type)) {
                    type = type.toLowerCase();
                }
                // A missing type gives a null key, which no entry uses, so it takes the browser
                // fallback: newbrowser=1 picks LightBrowserActivityStandard, anything else
                // LightBrowserActivity.
                Class<? extends BottomToolBarActivity> openActivity = activityByType.get(type);
                if (openActivity == null) {
                    String newbrowser = params.remove("newbrowser");
                    if (TextUtils.equals(newbrowser, "1")) {
                        ComponentName component = new ComponentName(
                                context.getApplicationContext(),
                                LightBrowserActivityStandard.class);
                        intent.setComponent(component);
                    } else {
                        ComponentName component = new ComponentName(context
                                .getApplicationContext(), LightBrowserActivity.class);
                        intent.setComponent(component);
                    }
                } else {
                    ComponentName component = new ComponentName(context
                            .getApplicationContext(), openActivity);
                    intent.setComponent(component);
                }
            } else {
                if (!activityParams.isOnlyVerify()) {
                    SchemeStatistics.reportSchemeError(activityParams.getUri(), "unkown action");
                }
                if (DEBUG) {
                    Log.w(TAG, "Uri action is unkown");
                }
                activityParams.result = DispatchStatus.buildStatus(302);
                return result = false;
            }

            // Verification returns once the action is known, before any extras are added or
            // anything starts.
            if (activityParams.isOnlyVerify()) {
                return result = true;
            }

            // The stay value is read first and passed to startWithMode together with the intent,
            // after the next-scheme, style and remaining extras are copied onto it.
            String stay = SchemeIntents.getStayParam(activityParams, params);
            SchemeIntents.putNextScheme(params, intent);
            SchemeIntents.putStyleExtras(params, intent);
            SchemeIntents.putAllExtras(params, intent);
            SchemeIntents.startWithMode(context, stay, intent);

            if (!activityParams.isOnlyVerify()) {
                SchemeStatistics.reportSchemeFrom(activityParams.getSource(), activityParams.getUri());
            }
            // On success, status 0 goes back through the callback handler after the launch.
            activityParams.result = DispatchStatus.callbackStatus(callbackHandler, activityParams, 0);
            result = true;
        } else {
            if (!activityParams.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(activityParams.getUri(), "no action/params");
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action/params is null");
            }
            activityParams.result = DispatchStatus.buildStatus(202);
            result = false;
        }
        return result;
    }
}
