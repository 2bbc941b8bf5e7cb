package com.baidu.searchbox.aps.center.init.manager;

import com.baidu.megapp.ma.Util;

import java.io.File;
import android.content.Context;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.manager.PluginGroupManager;
import com.baidu.searchbox.aps.center.callback.CenterCallbackController;
import com.baidu.searchbox.aps.center.callback.PresetCallback;
import com.baidu.searchbox.aps.center.db.manager.PluginDBManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Inits the known plugins once per process: a plugin counts as inited after doInit loaded its
 * record. doInit with a callback imports the host's presets, goes over every known plugin group and
 * reports each plugin it inited, then the end of the run.
 */
public class PluginInitManager {
    private static PluginInitManager sInstance;

    private final Context mContext;
    private final Set<String> mInited = new HashSet<>();
    private volatile boolean mAllInited;
    private boolean mPresetsImported;

    public interface InitCallback {
        void onInited(String packageName);

        void onFinish();
    }

    private PluginInitManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PluginInitManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PluginInitManager(context);
        }
        return sInstance;
    }

    public synchronized boolean hasInited(String packageName) {
        return mInited.contains(packageName);
    }

    /** Whether a doInit run over every known plugin group has finished. */
    public boolean hasAllInited() {
        return mAllInited;
    }

    /**
     * Inits the plugin: loads its record (the host's preset, then its group in the database); a
     * plugin with a record is inited, installed or not. Answers whether it is inited now.
     */
    public synchronized boolean doInit(String packageName) {
        if (!mInited.contains(packageName)) {
            Plugin preset = getPresetPlugin(packageName);
            PluginGroupManager.PluginGroup group = PluginGroupManager.getPluginGroup(mContext, packageName);
            if (preset != null || group.installPlugin != null || group.downloadPlugin != null
                    || group.updatePlugin != null) {
                mInited.add(packageName);
            }
        }
        return mInited.contains(packageName);
    }

    /** The plugin the host ships for the package (its presets are imported on first ask), or null. */
    public Plugin getPresetPlugin(String packageName) {
        importPresets();
        return PluginDBManager.getInstance(mContext).getPresetPlugin(packageName);
    }

    private synchronized void importPresets() {
        if (!mPresetsImported) {
            mPresetsImported = true;
            PresetCallback presetCallback = CenterCallbackController.getInstance(mContext).getPresetCallback();
            if (presetCallback != null) {
                presetCallback.exportDataInHost();
            }
        }
    }

    /** Whether the plugin host holds an installed apk file of the plugin. */
    public boolean containsLocalApk(String packageName) {
        return new File(Util.getInstalledApkPath(mContext, packageName)).exists();
    }

    public void doInit(InitCallback callback) {
        // The host's presets are in the database before its plugin groups are read.
        importPresets();
        Map<String, PluginGroupManager.PluginGroup> groups = PluginGroupManager.getAllPluginGroup(mContext);
        if (groups != null) {
            for (String packageName : groups.keySet()) {
                if (!hasInited(packageName) && doInit(packageName) && callback != null) {
                    callback.onInited(packageName);
                }
            }
        }
        mAllInited = true;
        if (callback != null) {
            callback.onFinish();
        }
    }
}
