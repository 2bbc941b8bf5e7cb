package com.baidu.searchbox.aps.center.install.api;

import com.baidu.searchbox.aps.center.install.type.PluginUninstallType;

import android.content.Context;

import com.baidu.searchbox.aps.base.constant.PluginConstants;
import com.baidu.searchbox.aps.base.db.PluginCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Installs plugin packages for the host and tells listeners about each plugin's install state.
 * The plugin host that installs and loads plugin packages is not part of this build, so no
 * install can start: each one ends at once with {@link PluginConstants#INSTALL_RESULT_CODE_FAIL}
 * and the plugin stays not installed.
 */
public final class PluginInstallManager {

    /**
     * Progress of a plugin package download.
     */
    public static class DownloadProgressData {
        public String packageName;
        public long currentBytes;
        public long totalBytes;
        public long speed;
    }

    private static volatile PluginInstallManager sInstance;

    private final Context mContext;
    private final Map<String, List<PluginStateChangeListener>> mListeners = new HashMap<>();

    private PluginInstallManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PluginInstallManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PluginInstallManager.class) {
                if (sInstance == null) {
                    sInstance = new PluginInstallManager(context);
                }
            }
        }
        return sInstance;
    }

    public void startInstall(String packageName, PluginInstallCallback callback) {
        for (PluginStateChangeListener listener : listeners(packageName)) {
            listener.onStateChanged(packageName, PluginConstants.INSTALL_STATE_CODE_NOT_INSTALL);
        }
        if (callback != null) {
            callback.onResult(packageName, PluginConstants.INSTALL_RESULT_CODE_FAIL, "plugin host not available");
        }
    }

    /**
     * Uninstalls a plugin package. The plugin host that holds the packages is not part of this
     * build, so none can be deleted: the callback hears {@link PluginConstants#UNINSTALL_RESULT_CODE_FAIL}.
     */
    public void uninstall(String packageName, PluginUninstallType type, PluginUninstallCallback callback) {
        if (callback != null) {
            callback.onResult(packageName, PluginConstants.UNINSTALL_RESULT_CODE_FAIL);
        }
    }

    /**
     * Resumes the installs that were paused; none can be pending here.
     */
    public void resumeInstallToAllWithoutManual(boolean manual) {
    }

    /**
     * The installed version of the plugin, or -1 when it is not installed.
     */
    public long getInstalledVersion(String packageName) {
        return PluginCache.getInstance(packageName).getInstallVersion(mContext);
    }

    public synchronized void addStateChangeListener(String packageName, PluginStateChangeListener listener) {
        List<PluginStateChangeListener> list = mListeners.get(packageName);
        if (list == null) {
            list = new ArrayList<>();
            mListeners.put(packageName, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeStateChangeListener(String packageName, PluginStateChangeListener listener) {
        List<PluginStateChangeListener> list = mListeners.get(packageName);
        if (list != null) {
            list.remove(listener);
        }
    }

    private synchronized List<PluginStateChangeListener> listeners(String packageName) {
        List<PluginStateChangeListener> list = mListeners.get(packageName);
        return list == null ? new ArrayList<PluginStateChangeListener>() : new ArrayList<>(list);
    }
}
