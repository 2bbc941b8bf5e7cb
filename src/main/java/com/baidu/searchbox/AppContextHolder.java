package com.baidu.searchbox;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The application delegate that SearchboxApplication creates: it holds the process-wide
 * application, context and main-thread handler, and the shared home view that the home screen
 * builds once and reuses.
 */
public class AppContextHolder {
    /**
     * Not final, so DEBUG is no compile-time constant and the if (DEBUG) blocks stay in the code.
     */
    public static boolean GLOBAL_DEBUG = false;
    public static final boolean DEBUG = GLOBAL_DEBUG;

    private static Application sApplication;
    private static Context sAppContext;
    private static String sPackageName;
    private static boolean sMainProcess = true;
    private static volatile Handler sMainHandler;

    /** The shared home view, built by createHomeView or createInstance. */
    private static View sHomeView;

    /** For the classes that stand for this one under other names; they are never created. */
    protected AppContextHolder() {
    }

    public AppContextHolder(Application application) {
        sApplication = application;
        sAppContext = application.getApplicationContext();
        if (sAppContext == null) {
            sAppContext = application;
        }
        sPackageName = application.getPackageName();
        String processName = Application.getProcessName();
        sMainProcess = processName == null
                || TextUtils.equals(processName, application.getApplicationInfo().processName);
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static String getPackageName() {
        return sPackageName;
    }

    /**
     * True until the delegate is created in a process other than the main one.
     */
    public static boolean isMainProcess() {
        return sMainProcess;
    }

    /**
     * Created on first call and always bound to the main looper, whatever thread calls.
     */
    public static Handler getMainHandler() {
        if (sMainHandler == null) {
            synchronized (AppContextHolder.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }

    /**
     * Inflates the home view from the given layout with the given context and keeps it as the
     * shared one, replacing any earlier view.
     */
    public static View createHomeView(Context context, int layoutId) {
        sHomeView = LayoutInflater.from(context).inflate(layoutId, null);
        return sHomeView;
    }

    public static View createInstance(Context context, int layoutId) {
        return createHomeView(context, layoutId);
    }

    /**
     * The shared home view, typed as the caller's variable (like findViewById); null if none.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T getHomeView() {
        return (T) sHomeView;
    }

    public static View getFeedView() {
        return sHomeView;
    }

    public static boolean hasHomeView() {
        return sHomeView != null;
    }

    public static boolean hasFeedView() {
        return sHomeView != null;
    }

    public static boolean hasInstance() {
        return sHomeView != null;
    }

    /**
     * True when a home view was built before the home screen asked for one.
     */
    public static boolean isPreloaded() {
        return sHomeView != null;
    }

    /**
     * The home screen is always built from the feed layout (home_feed_view), so it is feed style.
     */
    public static boolean isFeedStyle() {
        return true;
    }

    public static void releaseInstance() {
        sHomeView = null;
    }
}
