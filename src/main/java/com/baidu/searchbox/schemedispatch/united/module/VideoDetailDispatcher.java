/*
 * Opens a video landing page from a scheme. The path selects VideoDetailNaActivity or
 * MiniVideoDetailNaActivity, and SchemeIntents turns the scheme params into intent extras.
 * Validation runs first, so a handled request still gets 201 or 202 for bad input, but it returns
 * true before anything is started or reported.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.home.feed.video.minidetail.MiniVideoDetailNaActivity;
import com.baidu.searchbox.home.feed.videodetail.VideoDetailNaActivity;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.schemedispatch.united.util.SchemeIntents;
import com.baidu.searchbox.schemedispatch.united.util.SchemeStatistics;

import java.util.HashMap;

public class VideoDetailDispatcher extends BaseDispatcher {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = VideoDetailDispatcher.class.getSimpleName();

    /**
     * Never filled in this class, so getSubDispatcher returns null unless other code adds entries.
     */
    public static HashMap<String, Class<? extends BaseDispatcher>> subDispatchers = new HashMap<>();

    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String dispatcherKey) {
        return subDispatchers.get(dispatcherKey);
    }

    @Override
    public boolean dispatch(Context context, ActivityParams activityParams) {
        return super.dispatch(context, activityParams);
    }

    @Override
    public boolean invoke(Context context, ActivityParams activityParams, CallbackHandler callback) {
        String action = activityParams.getPath(false);
        HashMap<String, String> params = activityParams.getParams();

        // Requires both a non-empty action and at least one param; e.g. an empty params map fails
        // with 201.
        if (TextUtils.isEmpty(action) || params == null || params.size() <= 0) {
            // Errors are reported to statistics only for requests not yet handled, so a handled
            // request fails without a report.
            if (!activityParams.isHandled()) {
                SchemeStatistics.reportSchemeError(activityParams.getUri(), "no action/params");
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action/params is null");
            }
            activityParams.status = DispatchStatus.buildStatus(201);
            return false;
        }

        Intent intent = new Intent();
        if (TextUtils.equals(action, "invokeVideoLandingPage")) {
            intent.setComponent(new ComponentName(context.getApplicationContext(), VideoDetailNaActivity.class));
        } else if (TextUtils.equals(action, "invokeMiniVideoLandingPage")) {
            intent.setComponent(new ComponentName(context.getApplicationContext(), MiniVideoDetailNaActivity.class));
        } else {
            if (!activityParams.isHandled()) {
                SchemeStatistics.reportSchemeError(activityParams.getUri(), "unkown action");
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action is unkown");
            }
            activityParams.status = DispatchStatus.buildStatus(202);
            return false;
        }

        // The handled check comes after the action check, so only requests with a valid action
        // return true early.
        if (activityParams.isHandled()) {
            return true;
        }

        // The stay param is read before any extras are added, and it is passed to startWithMode
        // along with the intent.
        String stayParam = SchemeIntents.getStayParam(activityParams, params);
        SchemeIntents.putNextScheme(params, intent);

        // The next scheme, the style extras and all params are written into the intent in this
        // order before it is started.
        SchemeIntents.putStyleExtras(params, intent);
        SchemeIntents.putAllExtras(params, intent);
        SchemeIntents.startWithMode(context, stayParam, intent);
        if (!activityParams.isHandled()) {
            SchemeStatistics.reportSchemeFrom(activityParams.getSource(), activityParams.getUri());
        }
        // Status 0 is reported after the launch and the source statistics.
        activityParams.status = DispatchStatus.callbackStatus(callback, activityParams, 0);
        return true;
    }
}
