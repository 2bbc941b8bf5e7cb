package com.baidu.searchbox.aps.base.db;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.aps.base.Plugin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The plugin records of one package held in memory: read from the plugin table on first use and
 * kept in step by the table's transactions. Records are kept by type (1 installed, 2 downloaded,
 * 3 update). A version that is not known reads as -1.
 */
public final class PluginCache {
    private static final int TYPE_INSTALL = 1;
    private static final int TYPE_DOWNLOAD = 2;
    private static final int TYPE_UPDATE = 3;
    private static final Map<String, PluginCache> sCaches = new HashMap<>();

    private final String mPackageName;
    private final Map<Integer, Plugin> mPlugins = new HashMap<>();
    private boolean mLoaded;

    private PluginCache(String packageName) {
        mPackageName = packageName;
    }

    public static PluginCache getInstance(String packageName) {
        synchronized (sCaches) {
            PluginCache cache = sCaches.get(packageName);
            if (cache == null) {
                cache = new PluginCache(packageName);
                sCaches.put(packageName, cache);
            }
            return cache;
        }
    }

    private synchronized Plugin get(Context context, int type) {
        if (!mLoaded && context != null) {
            List<Plugin> plugins = PluginControl.getInstance(context).queryPlugin(mPackageName);
            for (Plugin plugin : plugins) {
                if (!mPlugins.containsKey(plugin.type)) {
                    mPlugins.put(plugin.type, plugin);
                }
            }
            mLoaded = true;
        }
        return mPlugins.get(type);
    }

    public long getInstallVersion(Context context) {
        Plugin plugin = get(context, TYPE_INSTALL);
        return plugin == null ? -1 : plugin.version;
    }

    public long getDownloadVersion(Context context) {
        Plugin plugin = get(context, TYPE_DOWNLOAD);
        return plugin == null ? -1 : plugin.version;
    }

    public long getUpdateVersion(Context context) {
        Plugin plugin = get(context, TYPE_UPDATE);
        return plugin == null ? -1 : plugin.updateVersion;
    }

    /**
     * The name of the installed record, else of any record of the package.
     */
    public String getName(Context context) {
        Plugin plugin = get(context, TYPE_INSTALL);
        if (plugin == null) {
            plugin = get(context, TYPE_UPDATE);
        }
        if (plugin == null) {
            plugin = get(context, TYPE_DOWNLOAD);
        }
        return plugin == null ? null : plugin.name;
    }

    public String getInstallTip(Context context) {
        Plugin plugin = get(context, TYPE_INSTALL);
        return plugin == null ? null : plugin.installTip;
    }

    public boolean isInstallBroken(Context context) {
        Plugin plugin = get(context, TYPE_INSTALL);
        return plugin != null && plugin.broken;
    }

    /**
     * Whether the installed plugin lists {@code method} among the methods the host may invoke
     * (a comma-separated list).
     */
    public boolean isInstallInvokeMethod(Context context, String method) {
        Plugin plugin = get(context, TYPE_INSTALL);
        if (plugin == null || TextUtils.isEmpty(plugin.invokeMethods) || TextUtils.isEmpty(method)) {
            return false;
        }
        for (String m : plugin.invokeMethods.split(",")) {
            if (method.equals(m.trim())) {
                return true;
            }
        }
        return false;
    }

    synchronized void update(Plugin plugin) {
        mPlugins.put(plugin.type, plugin);
    }

    /**
     * Takes the values that all records of the package share (see
     * {@code PluginControl#getPluginCommonValue}).
     */
    synchronized void updateCommonValue(Plugin plugin) {
        for (Plugin p : mPlugins.values()) {
            if (plugin.name != null) {
                p.name = plugin.name;
            }
            if (plugin.description != null) {
                p.description = plugin.description;
            }
            if (plugin.iconUrl != null) {
                p.iconUrl = plugin.iconUrl;
            }
            if (plugin.installTip != null) {
                p.installTip = plugin.installTip;
            }
            if (plugin.maxCache > 0) {
                p.maxCache = plugin.maxCache;
            }
            if (plugin.behavior != null) {
                p.behavior = plugin.behavior;
            }
            if (plugin.invokeMethods != null) {
                p.invokeMethods = plugin.invokeMethods;
            }
            p.accessable = plugin.accessable;
            p.visible = plugin.visible;
            p.removable = plugin.removable;
            p.realtimeUpload = plugin.realtimeUpload;
        }
    }

    synchronized void delete() {
        mPlugins.clear();
    }

    synchronized void delete(int type) {
        mPlugins.remove(type);
    }

    synchronized void update(int oldType, int newType) {
        Plugin plugin = mPlugins.remove(oldType);
        if (plugin != null) {
            plugin.type = newType;
            mPlugins.put(newType, plugin);
        }
    }
    /**
     * One plugin that a plugin version needs, with the tip shown for it.
     */
    public static final class DependenceInfo {
        public String packageName;
        public String tip;
    }

    /**
     * The dependencies listed by the record of this package at {@code version}: its dependence
     * field is a JSON array of {"package_name", "tip"} objects. Null when no record has that
     * version or the list is empty or unreadable.
     */
    public List<DependenceInfo> getDependence(Context context, long version) {
        String dependence = null;
        for (int type : new int[]{TYPE_INSTALL, TYPE_DOWNLOAD, TYPE_UPDATE}) {
            Plugin plugin = get(context, type);
            if (plugin != null && plugin.version == version) {
                dependence = plugin.dependence;
                break;
            }
        }
        if (TextUtils.isEmpty(dependence)) {
            return null;
        }
        List<DependenceInfo> result = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(dependence);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    DependenceInfo info = new DependenceInfo();
                    info.packageName = object.optString("package_name", null);
                    info.tip = object.optString("tip", null);
                    result.add(info);
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return result.isEmpty() ? null : result;
    }
}
