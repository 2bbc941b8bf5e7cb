/*
 * Asks the system to exempt the app from battery optimization on Android M and later, and limits
 * how often that prompt appears. Both methods share two FeedPrefs entries, a request count and the
 * last request time. shouldRequestIgnoreBattery reads them as a gate, and
 * requestIgnoreBatteryOptimizations updates them each time it prompts.
 */
package com.baidu.searchbox.feed.tts;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import com.baidu.searchbox.feed.FeedPrefs;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;

public class FeedTTSBatteryUtils {

    /**
     * 请求忽略电池优化
     */
    public static boolean requestIgnoreBatteryOptimizations(Context context) {
        int requestTimes = FeedPrefs.getInt("tts_req_ignore_power", 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
            Intent intent = new Intent();
            String packageName = context.getPackageName();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Only an app that is not yet exempt is counted, logged as a reliability stat and
            // prompted. The count is stored before the intent is resolved, so a device with no
            // matching settings screen still uses up one of the tries.
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {

                // 记录本次请求时间，记录次数
                FeedPrefs.putInt("tts_req_ignore_power", requestTimes + 1);
                FeedPrefs.putLong("tts_req_ignore_power_time", System.currentTimeMillis());

                ReportEvent event = new ReportEvent();
                event.type = 24;
                event.description = "request ignore battery optimizations";
                ReliabilityStatsManager.createStats("tts").addException(event).submitLastException("333").end();

                intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                intent.setData(Uri.parse("package:" + packageName));
                // A non-Activity context has no task to launch into, so NEW_TASK is added for an
                // Application context.
                if (context instanceof Application) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean shouldRequestIgnoreBattery() {
        int requestTimes = FeedPrefs.getInt("tts_req_ignore_power", 0);
        long lastRequestTime = FeedPrefs.getLong("tts_req_ignore_power_time", 0);
        // True only if more than 86,400,000 ms (24 hours) have passed since the last prompt and
        // fewer than 3 prompts were made. With a count of 2 and a prompt 25 hours ago it returns
        // true; after that prompt the count reaches 3 and it stays false.
        boolean shouldReq = System.currentTimeMillis() - lastRequestTime > 24 * 3600 * 1000
                && requestTimes < 3;
        return shouldReq;
    }

}
