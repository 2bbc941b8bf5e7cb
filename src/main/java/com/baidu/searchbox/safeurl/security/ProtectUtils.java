/*
 * Records in SafeUrlPreferences when protection first started and turns that into a day count for
 * display. It also opens another installed app by package name. initFirstProtectTime must have run
 * before getProtectDays can return anything but "1".
 */
package com.baidu.searchbox.safeurl.security;

import android.app.Activity;
import android.content.Intent;

public class ProtectUtils {

    /**
     * jump to phone manager app
     *
     */
    public static void launchCleanerApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(
                "cn.opda.a.phonoalbumshoushou");
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity, and then nothing starts.
        if (null != intent) {
            activity.startActivity(intent);
        }
    }

    /**
     * record first protect time
     *
     */
    private static void saveFirstProtectTime() {
        SafeUrlPreferences.getInstance().putLong("first_protect_time"
                , System.currentTimeMillis());
    }

    /**
     * get first protect time from preference
     *
     * @return timestamp
     */
    private static long getFirstProtectTime() {
        long firstProtectTime = SafeUrlPreferences.getInstance().getLong("first_protect_time", 0L);
        return firstProtectTime;
    }

    /**
     * initial first protect time
     *
     */
    public static void initFirstProtectTime() {
        // 0 is the read default, so it means nothing was saved yet. Later calls keep the first
        // timestamp.
        if(getFirstProtectTime() == 0) {
            saveFirstProtectTime();
        }
    }

    /**
     * get protect days
     *
     *
     */
    public static String getProtectDays(){
        long days = 1;
        if(getFirstProtectTime() != 0) {
            // Whole days elapsed plus one: 36 hours is 129600000 ms, and divided by 86400000 that
            // gives 1, so the result is "2". A clock set back before the saved time is clamped to
            // 1.
            days = (System.currentTimeMillis() - getFirstProtectTime()) / (1000 * 60 * 60 * 24) + 1;
            if(days < 1) {
                days = 1;
            }
        }
        return days + "";
    }
}
