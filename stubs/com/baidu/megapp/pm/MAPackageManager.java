// Stand-in for the megapp plugin host, which loads plugin APKs; no plugin is ever installed here.
package com.baidu.megapp.pm;

import android.content.Context;

import com.baidu.megapp.install.IInstallCallBack;

/**
 * Stand-in for the megapp plugin host's package manager (outside code): no plugin package is ever
 * installed.
 */
public final class MAPackageManager {
    private static MAPackageManager sInstance;

    private MAPackageManager() {
    }

    public static synchronized MAPackageManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MAPackageManager();
        }
        return sInstance;
    }

    public boolean isPackageInstalled(String packageName) {
        return false;
    }

    /**
     * The permission that guards the host's "target loaded" broadcasts; the app holds it.
     */
    public static String getBroadcastPermission(Context context) {
        return android.Manifest.permission.INTERNET;
    }

    /** Drops the install actions left by plugins that are gone: none is ever recorded here. */
    public void clearInvalidInstallAction() {
    }

    /**
     * The host that would install the APK is not there: the install fails at once.
     */
    public void installApkFile(String packageName, String apkPath, IInstallCallBack callBack) {
        if (callBack != null) {
            callBack.onPackageInstallFail(packageName, "host_unavailable", "plugin host not available");
        }
    }

    /**
     * The host holds no plugin package, so none can be deleted: the observer hears a failure.
     */
    public void deletePackage(String packageName, IPackageDeleteObserver observer) {
        if (observer != null) {
            observer.packageDeleted(packageName, -1);
        }
    }
}
