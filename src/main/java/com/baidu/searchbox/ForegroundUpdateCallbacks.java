/*
 * Reacts to the app moving between background and foreground. It tracks whether a MainActivity is
 * showing, and on return to the foreground, when none is showing, it may post a forced
 * server-command refresh and reports the foreground state. The static flag mainActivityShowing is
 * written by the create and pause callbacks and read on the foreground transition. UBC event 255
 * gets value 1 on entering the foreground and 0 on leaving it. ShareUtils.lastActiveTime is
 * refreshed on every return to the foreground.
 */
package com.baidu.searchbox;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.baidu.searchbox.appframework.AppForegroundCallbacks;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.net.ServerCommandFetchTask;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

public class ForegroundUpdateCallbacks extends AppForegroundCallbacks {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Set true only when a MainActivity is created and false when any MainActivity pauses;
     * resuming does not set it back to true.
     */
    public static boolean mainActivityShowing = false;

    public ForegroundUpdateCallbacks() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (activity != null && (activity instanceof MainActivity)) {
            mainActivityShowing = true;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof MainActivity) {
            mainActivityShowing = false;
        }
    }

    @Override
    public void onBackgroundToForeground(Activity activity) {
        if (DEBUG) {
            Log.e("FetchUpdateInForeground", "onBackgroundToForeground-->mIsMainActivityShowing = " + mainActivityShowing);
        }
        if (!mainActivityShowing) {
            // Both values are config strings defaulting to "300"; hotrun_time is used as an
            // interval in seconds, while update_down_time is compared against currentTimeMillis as
            // a millisecond timestamp.
            String deltatime = ConfigRequestBase.getString(activity, "hotrun_time", "300");
            String homeFetchDataTime = ConfigRequestBase.getString(activity, "update_down_time", "300");
            try {
                long delta = Long.parseLong(deltatime);
                long lastUpdateTime = Long.parseLong(homeFetchDataTime);
                // Example: last update 1,000,000 ms and now 1,400,000 ms gives 400 s elapsed,
                // minus 300 is 100, so a refresh is posted; a stored time later than now never
                // triggers one.
                long nowTime = System.currentTimeMillis();
                // Request an update only once the configured interval (in seconds) has passed
                if (nowTime > lastUpdateTime && (nowTime - lastUpdateTime) / 1000 - delta >= 0) {
                    if (DEBUG) {
                        Log.e("FetchUpdateInForeground", "onBackgroundToForeground-->begin request update");
                    }
                    ServerCommandFetchTask loader = new ServerCommandFetchTask();
                    loader.setForceRefresh(true);
                    BackgroundTaskRunner.post(loader, "GrabbingServerCommandExecuter");
                }
            } catch (NumberFormatException e) {
                // A non-numeric config value skips the refresh, but the state report below still
                // runs.
                e.printStackTrace();
            }
            reportForegroundState("1");
        }
        ShareUtils.lastActiveTime = System.currentTimeMillis();
    }

    @Override
    public void onForegroundToBackground(Activity activity) {
        if (DEBUG) {
            Log.e("FetchUpdateInForeground", "onForegroundToBackground-->");
        }
        reportForegroundState("0");
    }

    /**
     * Wraps the value as {"value": ...} and sends it as UBC event 255; a JSON failure only prints
     * the trace and sends nothing.
     */
    private void reportForegroundState(String value) {
        JSONObject json = new JSONObject();
        try {
            json.put("value", value);
            UBC.onEvent("255", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
