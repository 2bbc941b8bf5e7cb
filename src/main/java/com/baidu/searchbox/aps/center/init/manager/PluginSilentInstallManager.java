/*
 * Keeps two string sets in a private SharedPreferences file: packages uninstalled by hand and
 * packages uninstalled by a cleanup, plus a count per package of cleanup uninstalls.
 * doSilentInstall reads the known plugin groups and starts an install, with no callback, for each
 * group that has no installed plugin and whose package is not in the by-hand set. Only the by-hand
 * set blocks a reinstall; the cleanup set and its count are recorded and read back here but not
 * consulted.
 */
package com.baidu.searchbox.aps.center.init.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.searchbox.aps.base.manager.PluginGroupManager;
import com.baidu.searchbox.aps.base.utils.CommonUtils;
import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Installs the known plugins in the background on Wi-Fi, except those the user uninstalled by hand.
 * It keeps the packages uninstalled by hand and those uninstalled by a cleanup.
 */
public class PluginSilentInstallManager {
    private static final String PREFS = "aps_silent_install";
    private static final String KEY_MANUAL = "manual_uninstall";
    private static final String KEY_CLEANUP = "cleanup_uninstall";

    private static PluginSilentInstallManager sInstance;

    private final Context mContext;

    private PluginSilentInstallManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PluginSilentInstallManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PluginSilentInstallManager(context);
        }
        return sInstance;
    }

    public void doSilentInstall() {
        if (!CommonUtils.isWifiNetworkConnected(mContext)) {
            return;
        }
        Map<String, PluginGroupManager.PluginGroup> groups = PluginGroupManager.getAllPluginGroup(mContext);
        if (groups == null) {
            return;
        }
        for (Map.Entry<String, PluginGroupManager.PluginGroup> entry : groups.entrySet()) {
            PluginGroupManager.PluginGroup group = entry.getValue();
            // A null group is skipped. A package that is already installed, or that the user
            // removed by hand, is left alone even if a cleanup also removed it.
            if (group != null && group.installPlugin == null && !hasCacheManualUninstall(entry.getKey())) {
                PluginInstallManager.getInstance(mContext).startInstall(entry.getKey(), null);
            }
        }
    }

    public void saveCacheManualUninstall(String packageName) {
        add(KEY_MANUAL, packageName);
    }

    /** Also counts how many times a cleanup uninstalled the package. */
    public synchronized void saveCacheCleanupUninstall(String packageName) {
        add(KEY_CLEANUP, packageName);
        // The count key is built as cleanup_uninstall_count_ followed by the package name. The old
        // value is read first, so the first call stores 1 and the second stores 2.
        prefs().edit().putInt(KEY_CLEANUP + "_count_" + packageName, getCacheCleanupCount(packageName) + 1).apply();
    }

    public boolean hasCacheCleanupUninstall(String packageName) {
        return prefs().getStringSet(KEY_CLEANUP, new HashSet<String>()).contains(packageName);
    }

    public int getCacheCleanupCount(String packageName) {
        return prefs().getInt(KEY_CLEANUP + "_count_" + packageName, 0);
    }

    public boolean hasCacheManualUninstall(String packageName) {
        return prefs().getStringSet(KEY_MANUAL, new HashSet<String>()).contains(packageName);
    }

    private synchronized void add(String key, String packageName) {
        // The set getStringSet returns must not be changed, so it is copied before the add. Both
        // callers reach this method under the instance lock, so two adds cannot drop each other's
        // package.
        Set<String> packages = new HashSet<>(prefs().getStringSet(key, new HashSet<String>()));
        packages.add(packageName);
        prefs().edit().putStringSet(key, packages).apply();
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
