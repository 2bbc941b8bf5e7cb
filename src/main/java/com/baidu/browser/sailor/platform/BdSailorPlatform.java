package com.baidu.browser.sailor.platform;

import android.app.ActivityManager;
import android.content.Context;

import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.platform.eventcenter.BdSailorEventCenter;
import com.baidu.browser.sailor.platform.featurecenter.BdSailorFeatureCenter;
import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;
import com.baidu.browser.sailor.platform.stats.StatsReporter;

import java.util.List;

/**
 * The browser platform: one event center, one feature center and one statistics reporter for the
 * whole app.
 */
public final class BdSailorPlatform {
    public static final String TAG = "BdSailorPlatform";

    private static BdSailorPlatform sInstance;

    public Context mContext;
    /** Whether the web kernel's timers were paused when the app went to the background. */
    public boolean mWebkitTimerPaused;

    private final BdSailorEventCenter mEventCenter = new BdSailorEventCenter();
    private final BdSailorFeatureCenter mFeatureCenter = new BdSailorFeatureCenter();
    private final StatsReporter mStatic = new StatsReporter();

    private BdSailorPlatform() {
    }

    public static synchronized BdSailorPlatform getInstance() {
        if (sInstance == null) {
            sInstance = new BdSailorPlatform();
        }
        return sInstance;
    }

    public static BdSailorEventCenter getEventCenter() {
        return getInstance().mEventCenter;
    }

    public static BdSailorFeatureCenter getFeatureCenter() {
        return getInstance().mFeatureCenter;
    }

    public static StatsReporter getStatic() {
        return getInstance().mStatic;
    }

    /** The registered feature of that name, or null. */
    public SailorFeature findSailorFeature(String name) {
        return mFeatureCenter.getFeatureByName(name);
    }

    /** The context the platform was given, else the engine's. */
    public Context getAppContext() {
        return mContext != null ? mContext : BdSailor.getInstance().getAppContext();
    }

    /** Whether one of this app's processes is in the foreground. */
    public boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.startsWith(packageName)) {
                return true;
            }
        }
        return false;
    }
}
