package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.content.Context;

import com.baidu.searchbox.aps.base.db.PluginCache;

/**
 * Checks the Tieba plugin that opens and writes the last page's comments.
 */
public final class PluginUtils {

    /** Package name of the Tieba plugin. */
    private static final String TIEBA_PLUGIN_PACKAGE = "com.baidu.tieba";

    private PluginUtils() {
    }

    /** True when a version of the Tieba plugin is installed. */
    public static boolean isTiebaPluginVersionSupported(Context context) {
        return context != null && PluginCache.getInstance(TIEBA_PLUGIN_PACKAGE).getInstallVersion(context) > 0;
    }
}
