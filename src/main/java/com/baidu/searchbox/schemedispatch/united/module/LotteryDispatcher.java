/*
 * Routes scheme requests by path. The "activity" path handles the lottery close and play-count
 * query actions itself. Any other path is handed to a sub-dispatcher registered under that path
 * key. Results reach the caller both as the boolean return and through DispatchStatus callbacks.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.home.feed.video.lottery.VideoLotteryManager;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.ab.DispatchStatus;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LotteryDispatcher extends BaseDispatcher {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Keyed by the path value that invoke looks up when the path is not "activity".
     */
    public HashMap<String, BaseDispatcher> subDispatchers = new HashMap<>();

    public void registerSubDispatcher(String dispatcherKey, BaseDispatcher dispatcher) {
        // Empty keys and null dispatchers are ignored; a repeated key replaces the earlier
        // dispatcher.
        if (!TextUtils.isEmpty(dispatcherKey) && dispatcher != null) {
            subDispatchers.put(dispatcherKey, dispatcher);
        }
    }

    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String dispatcherKey) {
        // Always null: sub-dispatchers here are looked up as instances in subDispatchers, not as
        // classes.
        return null;
    }

    @Override
    public boolean invoke(Context context, ActivityParams activityParams, CallbackHandler callback) {
        // The two getPath calls give the values compared against "activity" and against "close" or
        // "query".
        String path = activityParams.getPath(false);
        String uriAction = activityParams.getPath(true);
        if (DEBUG) {
            Log.i("cllog", "path:" + path + " action:" + uriAction);
        }
        if (TextUtils.equals(path, "activity")) {
            if (TextUtils.equals(uriAction, "close")) {
                VideoLotteryManager.getInstance().closeLottery();
                DispatchStatus.callbackResult(callback, activityParams, DispatchStatus.buildStatus(0));
            } else if (TextUtils.equals(uriAction, "query")) {
                try {
                    JSONObject resultJson = new JSONObject();
                    // The result JSON carries the play count under "num", e.g. {"num":3} when the
                    // manager reports 3.
                    resultJson.put("num", VideoLotteryManager.getInstance().getPlayCount());
                    DispatchStatus.callbackResult(callback, activityParams, DispatchStatus.buildResult(resultJson, 0));
                } catch (JSONException exception) {
                    DispatchStatus.buildStatus(201);
                }
            }
        } else {
            // An unregistered path returns false without setting any status.
            BaseDispatcher dispatcher = subDispatchers.get(path);
            if (dispatcher != null) {
                return dispatcher.invoke(context, activityParams, callback);
            }
            return false;
        }
        return true;
    }
}
