/*
 * Runs as the process's Application. attachBaseContext does the startup work in a fixed order:
 * multidex, the application holder and browser core context, process detection, Titan loading,
 * disaster recovery and startup helpers, and last the AppInitializer delegate. onCreate,
 * onTerminate and onLowMemory cast and forward to that delegate. They rely on the platform calling
 * attachBaseContext before them. Three timestamps from construction and from two points in the
 * attach sequence are exposed through getters. getResources serves skin resources, except on the
 * thread named splash-thread.
 */
package com.baidu.searchbox;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.baidu.browser.core.BrowserCore;
import com.baidu.disasterrecovery.DisasterRecoveryManager;
import com.baidu.searchbox.common.app.ApplicationHolder;
import com.baidu.searchbox.patch.ErrorReporter;
import com.baidu.searchbox.skin.ResourcesProvider;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.util.startup.StartupHelper;
import com.baidu.titan.TitanIniter;
import com.baidu.titan.loader.LoaderManager;
import com.baidu.titan.runtime.annotation.DisableIntercept;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

@DisableIntercept
public class SearchboxApplication extends Application implements SplashScreenManager.SplashManagerProvider, ResourcesProvider {
    /**
     * Filled from /proc/self/cmdline, with the ActivityManager process list as a fallback. It
     * stays null when both fail.
     */
    private static String currentProcessName;
    private static boolean sIsMainProcess;
    // 0: main process, 1: titan sandbox process, 2: any other process
    static int processType;
    private SplashScreenManager initHelper;
    private Object appDelegate;
    private long mStartTime = -1;
    private long attachCompleteTime = -1;
    private long initCompleteTime = -1;

    public SearchboxApplication() {
        // Set at construction, which runs before attachBaseContext, so this is the earliest time
        // this class records.
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs immediately after super.attachBaseContext and before every other
        // call, so classes in secondary dex files can be loaded by the steps that follow.
        MultiDex.install(this);

        AppInitHelper.initBrowserCore(this, base);

        // initProcessInfo must come before initTitan, because initTitan reads processType to skip
        // the loader in the sandbox process.
        initProcessInfo();
        AppInitHelper.initTitan(this);

        // This timestamp is taken before the disaster recovery and StartupHelper calls, so it
        // excludes them. initCompleteTime, taken after the delegate is built, includes both.
        attachCompleteTime = System.currentTimeMillis();
        // 初始化灾备系统
        DisasterRecoveryManager.getInstance(this).init();

        StartupHelper.init(this);

        // Held as Object and cast at each use. Every forwarding callback below assumes this line
        // ran.
        appDelegate = new AppInitializer(this);
        initCompleteTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((AppInitializer) appDelegate).onCreate();
    }

    @Override
    public void onTerminate() {
        ((AppInitializer) appDelegate).onTerminate();
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        ((AppInitializer) appDelegate).onLowMemory();
        super.onLowMemory();
    }

    @Override
    public SplashScreenManager getSplashManager() {
        // Built on the first request and reused for every later call.
        if (initHelper == null) {
            initHelper = new SplashScreenManager(this);
        }
        return initHelper;
    }

    @Override
    public Resources getResources() {
        Resources resources = null;
        if (TextUtils.equals(Thread.currentThread().getName(), "splash-thread")) {
            // the splash thread always uses the base resources
            resources = getResources2();
        } else {
            // Skin resources are used when SkinManager has them. A null result falls back to the
            // unskinned resources from getResources2.
            resources = SkinManager.getInstance().getResources();
            if (resources == null) {
                resources = getResources2();
            }
        }
        return resources;
    }

    @Override
    public Resources getResources2() {
        // Calls Application's own getResources and skips the skin override; both branches above
        // use it as the fallback.
        return super.getResources();
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getAttachCompleteTime() {
        return attachCompleteTime;
    }

    public long getInitCompleteTime() {
        return initCompleteTime;
    }

    public static boolean isMainProcess() {
        return sIsMainProcess;
    }

    private void initProcessInfo() {
        currentProcessName = readProcessCmdline();
        // A failed or empty cmdline read falls back to scanning running processes for this pid.
        if (TextUtils.isEmpty(currentProcessName)) {
            currentProcessName = getProcessNameByPid(this);
        }
        // Main means the name equals the declared process name, or starts with it and has no
        // colon. For example, with processName "pkg", "pkg" is main. "pkg:titanSandbox" is not
        // main and becomes type 1, and "pkg:push" becomes type 2.
        sIsMainProcess = isMainProcessName(currentProcessName, getApplicationInfo().processName);
        if (sIsMainProcess) {
            processType = 0;
        } else {
            if (currentProcessName != null) {
                if (currentProcessName.contains(":titanSandbox")) {
                    processType = 1;
                } else {
                    processType = 2;
                }
            }
        }
    }

    private String getProcessNameByPid(Context context) {
        // Returns the name of the first running process whose pid matches this one. Returns null
        // when the list is null or has no match.
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (processInfo.pid == pid) {
                    processName = processInfo.processName;
                    return processName;
                }
            }
        }
        return null;
    }

    private String readProcessCmdline() {
        String processName = null;
        File procStat = new File("/proc/self/cmdline");
        FileInputStream mFileInputStream = null;
        try {
            mFileInputStream = new FileInputStream(procStat);
            // A single read of at most 500 bytes. The cmdline ends in NUL bytes, which trim()
            // strips because they are below space. Any exception leaves processName null.
            byte[] buffer = new byte[500];
            int flag = 0;

            flag = mFileInputStream.read(buffer);
            processName = new String(buffer, 0, flag).trim();
        } catch (Exception e) {
        } finally {
            if (mFileInputStream != null) {
                try {
                    mFileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return processName;
    }

    private boolean isMainProcessName(String targetName, String packageName) {
        // By operator precedence this is equals OR (startsWith AND no colon).
        return TextUtils.equals(targetName, packageName) ||
                targetName.startsWith(packageName) && !targetName.contains(":");
    }

    /**
     * Static steps that attachBaseContext calls in a set order; initTitan depends on processType
     * already being computed.
     */
    static class AppInitHelper {
        public static void initBrowserCore(Application application, Context base) {
            ApplicationHolder.init(application);
            // 初始化BrowserCore
            if (BrowserCore.getInstance().getBaseContext() == null) {
                BrowserCore.getInstance().attachBaseContext(base);
            }
        }

        public static void initTitan(Application application) {
            TitanIniter.init(application);
            // The loader runs in every process except the sandbox (type 1), and its result is
            // stored in ErrorReporter.loadStatus.
            if (processType != 1) {
                ErrorReporter.loadStatus = LoaderManager.getInstance().load();
            }
        }
    }
}
