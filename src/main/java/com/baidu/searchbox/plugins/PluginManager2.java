package com.baidu.searchbox.plugins;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.searchbox.common.util.FileUtils2;
import com.baidu.searchbox.plugins.aps.callback.NetDataCallbackImpl;
import com.baidu.searchbox.plugins.kernels.command.PluginDownloadInfo;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.plugins.net.PluginListContainer;
import com.baidu.searchbox.plugins.state.PluginState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's own plugins (the web kernel and the plugins the server offers) by id, with the plugin
 * view that shows each one while the plugin list is on screen.
 */
public final class PluginManager2 {
    private static final String PRESET_ASSET = "preset/plugin/preset_plugins.json";
    private static volatile PluginManager2 sInstance;

    private final Context mContext;
    private final Map<String, AbstractPlugin> mPlugins = new LinkedHashMap<>();
    private final Map<String, PluginView> mPluginViews = new LinkedHashMap<>();

    private PluginManager2(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PluginManager2 getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PluginManager2.class) {
                if (sInstance == null) {
                    sInstance = new PluginManager2(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Registers the built-in plugins.
     */
    public void initPlugins(Context context) {
        addPlugin(WebViewKernelManager.getInstance(context));
    }

    public void loadPlugins() {
        initPlugins(mContext);
    }

    public synchronized void addPlugin(AbstractPlugin plugin) {
        if (plugin != null) {
            mPlugins.put(plugin.getId(), plugin);
        }
    }

    public synchronized void putPlugin(String id, AbstractPlugin plugin) {
        mPlugins.put(id, plugin);
    }

    /** The registered plugin with this id, or null. */
    public synchronized AbstractPlugin getPlugin(String id) {
        return mPlugins.get(id);
    }

    /**
     * Puts the server's info of a plugin in place of the registered plugin of its package; true
     * when a registered plugin was replaced.
     */
    public synchronized boolean updatePluginInfo(PluginDownloadInfo info) {
        return info != null && mPlugins.containsKey(info.getPackageName())
                && mPlugins.put(info.getPackageName(), info) != null;
    }

    /**
     * Keeps the list state of a plugin under its id: the plugin list's items set 3 when the user
     * clicks a plugin to enter or install it.
     */
    public void updatePluginState(AbstractPlugin plugin, int state) {
        if (plugin != null) {
            SharedPreferences prefs = mContext.getSharedPreferences("plugin_list_state", Context.MODE_PRIVATE);
            prefs.edit().putInt(plugin.getId(), state).apply();
        }
    }

    public synchronized void removePlugin(String id) {
        mPlugins.remove(id);
    }

    public synchronized void putPluginView(String id, PluginView view) {
        mPluginViews.put(id, view);
    }

    public synchronized void removePluginView(String id) {
        mPluginViews.remove(id);
    }

    public synchronized List<AbstractPlugin> getInstalledPlugins() {
        List<AbstractPlugin> list = new ArrayList<>();
        for (AbstractPlugin plugin : mPlugins.values()) {
            if (plugin.getState() == PluginState.INSTALLED) {
                list.add(plugin);
            }
        }
        return list;
    }

    public synchronized List<AbstractPlugin> getUninstalledPlugins() {
        List<AbstractPlugin> list = new ArrayList<>();
        for (AbstractPlugin plugin : mPlugins.values()) {
            if (plugin.getState() != PluginState.INSTALLED) {
                list.add(plugin);
            }
        }
        return list;
    }

    /**
     * The plugins that ship with the app: the list in assets (PRESET_ASSET) in the plugin server's
     * list format; null when it cannot be read.
     */
    public List<PluginDownloadInfo> getPresetPluginList() {
        try {
            PluginListContainer container = NetDataCallbackImpl.parseData(
                    FileUtils2.streamToString(mContext.getAssets().open(PRESET_ASSET)));
            return container == null ? null : container.getPluginList();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The plugin list opened: the plugins are registered.
     */
    public void onPluginCenterCreated() {
        loadPlugins();
    }

    /**
     * The plugin list closed: its views are let go.
     */
    public synchronized void onPluginCenterDestroyed() {
        mPluginViews.clear();
    }
}
