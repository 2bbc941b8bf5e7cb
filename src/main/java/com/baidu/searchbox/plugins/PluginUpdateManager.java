package com.baidu.searchbox.plugins;

import android.content.Context;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.db.PluginControl;

import java.util.List;

/**
 * Tells whether the plugin list the server sent holds a plugin that is newer than the one
 * installed: a new plugin, or an update, for the plugin center's unread mark.
 */
public final class PluginUpdateManager {
    public static volatile PluginUpdateManager instance;
    public final Context mContext;

    private PluginUpdateManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static PluginUpdateManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginUpdateManager.class) {
                if (instance == null) {
                    instance = new PluginUpdateManager(context);
                }
            }
        }
        return instance;
    }

    /** A visible plugin whose listed version is above its installed one (-1 when not installed). */
    public boolean hasNewPlugin() {
        List<Plugin> plugins = PluginControl.getInstance(mContext).queryAllPlugin();
        if (plugins != null) {
            for (Plugin plugin : plugins) {
                if (plugin != null && plugin.visible && plugin.updateVersion > plugin.version) {
                    return true;
                }
            }
        }
        return false;
    }
}
