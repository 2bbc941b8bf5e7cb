package com.baidu.searchbox.aps.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.searchbox.aps.base.utils.BaseConfiger;

/**
 * Entry of the plugin framework on the host side: keeps the application context, the main
 * thread handler and the host's night mode callback.
 */
public final class PluginManager {

    /**
     * Tells the plugin framework whether the host shows its night theme.
     */
    public interface NightModeCallback {
        boolean isInNightMode();
    }

    private static Context sAppContext;
    private static boolean sMainProcess;
    private static Handler sMainHandler;
    private static NightModeCallback sNightModeCallback;
    private static boolean sMultiProcessDebug;

    private PluginManager() {
    }

    public static void init(Context context, boolean isMainProcess) {
        sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sMainProcess = isMainProcess;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static boolean isMainProcess() {
        return sMainProcess;
    }

    public static synchronized Handler getMainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    public static void setDebug(boolean debug) {
        BaseConfiger.setDebug(debug);
    }

    public static void setMultiProcessDebug(boolean debug) {
        sMultiProcessDebug = debug;
    }

    public static void registerNightModeCallback(NightModeCallback callback) {
        sNightModeCallback = callback;
    }

    public static boolean isInNightMode() {
        return sNightModeCallback != null && sNightModeCallback.isInNightMode();
    }

    /**
     * The host's application info with its manifest meta-data, where the framework's callbacks are
     * named; null when the host package cannot be read.
     */
    public static ApplicationInfo getApplicationInfoWithMetaData() {
        if (sAppContext == null) {
            return null;
        }
        try {
            return sAppContext.getPackageManager().getApplicationInfo(sAppContext.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
