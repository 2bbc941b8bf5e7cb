/*
 * Plugin debug logger whose on/off switch is read once, when the lazily created shared instance is
 * built, from the "debug_key" boolean in the private "plugin_debug_sp" preferences, defaulting to
 * DEBUG.
 */
package com.baidu.searchbox.plugins.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;

public final class PluginLogger {
    public boolean debugEnabled;
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;
    public static PluginLogger instance;
    /**
     * Field initializers run before the constructor body, so prefs is ready when init reads it.
     */
    public SharedPreferences prefs = AppContextHolder.getAppContext()
            .getSharedPreferences("plugin_debug_sp", Context.MODE_PRIVATE);

    public static PluginLogger getInstance() {
        synchronized (PluginLogger.class) {
            if (instance == null) {
                instance = new PluginLogger();
            }
            return instance;
        }
    }

    private PluginLogger() {
        init();
    }

    private void init() {
        debugEnabled = prefs.getBoolean("debug_key", DEBUG);
    }

    public void log(String message) {
        // Later changes to the stored preference are not seen, because the flag is only read in
        // init.
        if (debugEnabled) {
            Log.d("PluginLogger", message);
        }
    }
}
