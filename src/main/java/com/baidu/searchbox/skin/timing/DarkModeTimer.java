/*
 * Times foreground use in night mode with a UBC flow whose id is "443". Coming back to the
 * foreground while night mode is on starts the flow. Each activity resume writes an interim
 * duration once the flow is older than five minutes. Going to the background writes a final
 * duration and ends the flow. The flow is held in a static field that the lifecycle callbacks and
 * the static methods share.
 */
package com.baidu.searchbox.skin.timing;

import android.app.Activity;

import com.baidu.searchbox.appframework.ActivityLifecycleObserver;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

public class DarkModeTimer extends ActivityLifecycleObserver {
    public static Flow mFlow;

    @Override
    public void onBackgroundToForeground(Activity activity) {
        super.onBackgroundToForeground(activity);
        if (NightModeHelper.isNightMode()) {
            startTiming();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        reportLongSession();
    }

    @Override
    public void onForegroundToBackground(Activity activity) {
        super.onForegroundToBackground(activity);
        stopTiming();
    }

    public static void startTiming() {
        // The new flow replaces whatever the shared field held. reportLongSession and stopTiming
        // read it from there.
        mFlow = UBC.beginFlow("443", "", 4);
    }

    public static void reportLongSession() {
        // When no flow is running, this does nothing.
        if (mFlow != null) {
            // 计时超过5分钟时写入一次时长
            if (System.currentTimeMillis() - mFlow.getStartTime() > 300000L) {
                // Example: a resume 6 minutes after the start gives 360000, which is more than
                // 300000, so a value is written. A resume after 4 minutes writes nothing.
                mFlow.setValueWithDuration(buildParams());
            }
        }
    }

    public static void stopTiming() {
        if (mFlow != null) {
            mFlow.setValueWithDuration(buildParams());
            mFlow.end();
            // Clearing the field turns later reports and stops into no-ops until startTiming runs
            // again.
            mFlow = null;
        }
    }

    private static String buildParams() {
        // If building the JSON throws, params stays null, and that null is what the flow is given.
        String params = null;
        try {
            params = new JSONObject()
                    .put("from", "tool")
                    .put("type", "dark_mode")
                    .toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }
}
