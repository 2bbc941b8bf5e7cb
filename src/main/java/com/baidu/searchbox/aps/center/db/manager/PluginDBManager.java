package com.baidu.searchbox.aps.center.db.manager;

import android.content.Context;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.db.PluginCache;
import com.baidu.searchbox.aps.base.db.PluginControl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Applies what the plugin server and the installer report to the plugin table: the server's
 * plugin records (a newer version becomes the plugin's update record), its control data (which
 * versions stay enabled) and uninstalls.
 */
public class PluginDBManager {
    private static final int TYPE_INSTALL = 1;
    private static final int TYPE_UPDATE = 3;

    private static PluginDBManager sInstance;

    private final Context mContext;
    private final Map<String, Plugin> mPresets = new HashMap<>();

    private PluginDBManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PluginDBManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PluginDBManager(context);
        }
        return sInstance;
    }

    /**
     * The server's record: its common values (name, icon, description...) apply to every stored
     * record of the plugin, and a version above the installed one is stored as the update record.
     */
    public void handleNet(Plugin plugin) {
        PluginControl control = PluginControl.getInstance(mContext);
        control.updatePluginCommonValue(plugin, true);
        String packageName = plugin.getPackageName();
        if (plugin.version > PluginCache.getInstance(packageName).getInstallVersion(mContext)) {
            plugin.type = TYPE_UPDATE;
            control.deletePluginByPackageNameAndType(packageName, TYPE_UPDATE, true);
            control.addPlugin(plugin, true);
        }
    }

    /** A plugin the host ships (a preset): kept as the package's preset and stored like a server record. */
    public void handleImport(Plugin plugin) {
        synchronized (mPresets) {
            mPresets.put(plugin.getPackageName(), plugin);
        }
        handleNet(plugin);
    }

    /** The preset the host imported for the package, or null. */
    public Plugin getPresetPlugin(String packageName) {
        synchronized (mPresets) {
            return mPresets.get(packageName);
        }
    }

    /**
     * A stored version is enabled unless the server disables it (disableSet holds versions, as
     * strings or numbers) or it is below the minimum version or the forced version (-1: none).
     */
    public void handleControl(String packageName, Set<?> disableSet, long minVersion, long forceVersion) {
        PluginControl control = PluginControl.getInstance(mContext);
        List<Plugin> records = control.queryPlugin(packageName);
        if (records == null) {
            return;
        }
        long lowest = Math.max(minVersion, forceVersion);
        for (Plugin record : records) {
            boolean disabled = disableSet != null
                    && (disableSet.contains(record.version) || disableSet.contains(String.valueOf(record.version)));
            boolean enable = !disabled && (lowest < 0 || record.version >= lowest);
            if (record.enable != enable) {
                record.enable = enable;
                control.updatePlugin(record, true);
            }
        }
    }

    /** The plugin was uninstalled: its installed record goes, or every record with deleteAll. */
    public void handleUninstalled(String packageName, boolean deleteAll) {
        PluginControl control = PluginControl.getInstance(mContext);
        if (deleteAll) {
            control.deletePluginByPackageName(packageName, true);
        } else {
            control.deletePluginByPackageNameAndType(packageName, TYPE_INSTALL, true);
        }
    }
}
