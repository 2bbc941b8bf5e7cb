package com.baidu.browser.sailor.platform;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.platform.eventcenter.BdSailorEventArgs;
import com.baidu.browser.sailor.platform.eventcenter.BdSailorEventCenter;
import com.baidu.browser.sailor.platform.featurecenter.BdSailorFeatureCenter;
import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;
import com.baidu.browser.sailor.platform.stats.StatsReporter;
import com.baidu.browser.sailor.util.AsyncExecutor;
import com.baidu.browser.sailor.webkit.loader.WebkitManager;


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
    private final WebkitManager mWebkitManager = new WebkitManager();
    private BroadcastReceiver mNetReceiver;
    private Context mReceiverContext;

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

    public static WebkitManager getWebkitManager() {
        return getInstance().mWebkitManager;
    }

    /**
     * The page shown for a load that failed: the error page that ships in the app's assets, or
     * null when it cannot be read.
     */
    public static String getDefaultErrorPageHtml(Context context) {
        if (context == null) {
            return null;
        }
        return AsyncExecutor.readAssetAsString(context, "webkit/errorpage/errorpage.html");
    }

    /**
     * Listens for network changes: each one goes to the event center as event 400 with the
     * connected network's type in arg1 (-1 when none is connected). Registered once per app
     * context.
     */
    public void registerReceiver() {
        Context context = getAppContext();
        if (context == null || (mNetReceiver != null && mReceiverContext == context)) {
            return;
        }
        mReceiverContext = context;
        mNetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                ConnectivityManager cm =
                        (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                BdSailorEventArgs<Object> args = new BdSailorEventArgs<Object>();
                args.arg1 = info != null && info.isConnected() ? info.getType() : -1;
                getEventCenter().sendEvent(400, args);
            }
        };
        context.registerReceiver(mNetReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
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
