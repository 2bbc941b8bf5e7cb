/*
 * Turns a fast-search text broadcast into a launch of SearchActivity. It records whether this
 * app's own task was in front and forwards any search source extra. It marks the launch as a fast
 * search, starts the activity from the receiver's context and then logs a statistics event.
 */
package com.baidu.searchbox.fastsearch;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.SearchActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.util.DeviceCapability;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class FastSearchTxtReceiver extends BroadcastReceiver {
    public static Interceptable $ic;

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        // The hook result and ActivityGuard's check are joined with &&, so an intent judged
        // invalid does nothing at all, not even setting the background flag.
        if ((interceptable == null || interceptable.invokeLL(9620, this, context, intent) == null) && !ActivityGuard.isInvalidIntent(intent)) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            // Background is true when no task info comes back, when the list is empty, or when the
            // first task's base activity belongs to another package; only a top task rooted in
            // this package counts as foreground.
            DeviceCapability.setLaunchedFromBackground(taskInfo == null || taskInfo.size() <= 0 || !TextUtils.equals(taskInfo.get(0).baseActivity.getPackageName(), context.getPackageName()));
            Intent searchboxIntent = new Intent(context, SearchActivity.class);
            String source = intent.getStringExtra("search_source");
            // A missing or empty source is dropped rather than passed on as an empty extra.
            if (!TextUtils.isEmpty(source)) {
                searchboxIntent.putExtra("search_source", source);
            }
            searchboxIntent.putExtra("isFastSearch", true);
            searchboxIntent.addFlags(268435456);
            context.startActivity(searchboxIntent);
            // The event is logged only after startActivity returns, so a launch that throws
            // records no event.
            StatisticsHelper.onEvent(context, "017001");
        }
    }
}
