/*
 * Records where a launch of MainActivity came from by matching the intent's action and sending a
 * statistics event with an origin label. Launches flagged as coming from recent history are
 * skipped entirely.
 */
package com.baidu.searchbox;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.push.PushMsgManager;
import com.baidu.titan.runtime.Interceptable;

public class LaunchOriginRunnable implements Runnable {
    public static Interceptable $ic;
    public final MainActivity activity;
    public final Intent intent;

    public LaunchOriginRunnable(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9547, this) != null) {
            return;
        }
        String eventValue = null;
        // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY is set when the activity is reopened from the
        // recents list, so such a reopen is not counted as a new origin.
        if ((this.intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            String action = this.intent.getAction();
            if (TextUtils.equals(action, "android.intent.action.MAIN")) {
                eventValue = "origin_launcher";
            } else if (TextUtils.equals(action, "com.baidu.searchbox.action.HOME") && this.intent.getBooleanExtra("notification_src", false)) {
                StatisticsHelper.onEvent(this.activity, "012306");
            } else if (TextUtils.equals(action, "com.baidu.searchbox.action.SEARCH")) {
                eventValue = "origin_open_search";
            } else if (TextUtils.equals(action, "com.baidu.searchbox.action.VIEW")) {
                eventValue = "origin_open_view";
                // A VIEW launch from a notification also lowers the push manager's new-message
                // count by one, in addition to the origin_open_view event.
                if (this.intent.getBooleanExtra("launch from notification", false)) {
                    PushMsgManager.getInstance(this.activity.getApplicationContext()).reduceNewMsgCount(1);
                    StatisticsHelper.onEvent(this.activity, "012307");
                }
            } else if (TextUtils.equals(action, "com.baidu.searchbox.action.VOICE_SEARCH_RESULTS")) {
                eventValue = "origin_open_vsearch";
            } else if (TextUtils.equals(action, "com.baidu.searchbox.action.FASTSEARCH")) {
                eventValue = "origin_fastsearch";
            }
            // eventValue stays null for unmatched actions, and TextUtils.isEmpty treats null as
            // empty, so only recognized actions reach this event.
            if (!TextUtils.isEmpty(eventValue)) {
                StatisticsHelper.onEvent(this.activity.getApplicationContext(), "010119", eventValue);
            }
        }
    }
}
