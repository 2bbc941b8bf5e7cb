/*
 * Holds process-wide static settings for the download and install code: the application context, a
 * main-process flag, a main-thread Handler and the app's ApplicationInfo with metadata. init
 * stores the context once, and later calls only change the process flag. The Handler and
 * ApplicationInfo are created lazily on first request and then cached. Most accessors lock on the
 * class object, so calls from different threads see the same cached values.
 * getApplicationInfoWithMetaData needs init to have run first, because it reads the stored
 * context.
 */
package com.baidu.dynamic.download;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.dynamic.download.db.InstallFileType;
import com.baidu.dynamic.download.config.DebugConfig;
import com.baidu.dynamic.download.state.callback.InstallCallback;
import com.baidu.dynamic.download.state.callback.InstallCallbackRegistry;

/**
 * 下载安装环境参数
 */
public class DownloadEnvironment {

    public static Context sAppContext;
    public static boolean sIsMainProcess = true;
    public static ApplicationInfo sAppInfo = null;
    public static Handler sMainHandler;

    /**
     * If the context is still unset, a null appContext throws NullPointerException before the flag
     * is updated.
     */
    public static void init(Context appContext, boolean mainProcess) {
        synchronized (DownloadEnvironment.class) {
            if (sAppContext == null) {
                // Keeping the application context means the static field never holds a
                // shorter-lived Activity or Service passed in.
                sAppContext = appContext.getApplicationContext();
            }
            sIsMainProcess = mainProcess;
        }
    }

    /**
     * 为指定的安装文件类型注册回调
     */
    public static void registerInstallCallback(InstallFileType CallbackTypeName, InstallCallback callback) {
        InstallCallbackRegistry.getInstance().setCallback(CallbackTypeName, callback);
    }

    public static boolean isMainProcess() {
        synchronized (DownloadEnvironment.class) {
            return sIsMainProcess;
        }
    }

    public static void setDebug(boolean debug) {
        DebugConfig.setDebug(debug);
    }

    /**
     * 获取当前App全局Context
     *
     * @return 全局{@link Context}
     */
    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * 获取主线程Handler
     *
     * @return {@link Handler}
     */
    public static Handler getMainHandler() {
        // The Handler is bound to the main looper, so work posted through it runs on the main
        // thread whichever thread calls this.
        synchronized (DownloadEnvironment.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        return sMainHandler;
    }

    /**
     * 获取当前应用程序的metaData中的信息
     *
     * @return 如果获取成功，返回{@link ApplicationInfo};否则返回null
     */
    public static ApplicationInfo getApplicationInfoWithMetaData() {
        // A failed lookup leaves sAppInfo null, so the next call tries again. If init has not run,
        // the NullPointerException is a RuntimeException and is caught, so null is returned.
        synchronized (DownloadEnvironment.class) {
            if (sAppInfo == null) {
                try {
                    sAppInfo = sAppContext.getPackageManager()
                            .getApplicationInfo(sAppContext.getPackageName(),
                                    PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    // Outside debug mode the failure is silent, and callers only see the null
                    // result.
                    if (DebugConfig.isDebug()) {
                        e.printStackTrace();
                    }
                } catch (RuntimeException e) {
                    if (DebugConfig.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return sAppInfo;
    }

}
