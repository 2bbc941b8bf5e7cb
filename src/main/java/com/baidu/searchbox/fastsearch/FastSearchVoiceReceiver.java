/*
 * Starts a voice search from the fast-search bar broadcast. It records whether this app's task was
 * in front and flags the session as coming from voice search. It then hands VoiceSearchManager a
 * request built with the user agent and finally collapses the status bar.
 */
package com.baidu.searchbox.fastsearch;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.searchbox.speech.VoiceRequestParams;
import com.baidu.searchbox.util.DeviceCapability;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class FastSearchVoiceReceiver extends BroadcastReceiver {
    public static Interceptable $ic;

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        // Unlike the text receiver, this receiver runs no intent validity check, so every
        // broadcast that passes the hook starts a voice search.
        if (interceptable == null || interceptable.invokeLL(9622, this, context, intent) == null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            // Uses the same rule as the text receiver: the launch counts as background unless the
            // first running task's base activity is in this package.
            DeviceCapability.setLaunchedFromBackground(taskInfo == null || taskInfo.size() <= 0 || !TextUtils.equals(taskInfo.get(0).baseActivity.getPackageName(), context.getPackageName()));
            // Both DeviceCapability flags are set before the voice search is asked to start, not
            // after.
            DeviceCapability.setFromVoiceSearch(true);
            VoiceSearchManager.getInstance().startWeakEntryVoiceSearch(context, VoiceRequestParams.buildParamsWithUserAgent(context, "app_notification_fastsearch_voice", "fastsearch_bar", null, false));
            // The status bar is collapsed last, after the search has been started.
            Utility.collapseStatusBar(context);
        }
    }
}
