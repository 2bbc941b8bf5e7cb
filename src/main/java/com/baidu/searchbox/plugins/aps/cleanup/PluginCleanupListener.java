/*
 * Callback contract for a plugin cleanup flow: one call delivers the scanned candidate list, and
 * the others report the start of an uninstall pass, the start and result for each plugin, and the
 * end of the pass.
 */
package com.baidu.searchbox.plugins.aps.cleanup;

import java.util.List;

public interface PluginCleanupListener {

    class PluginInfo {
        public String packageName;
        public String name;
        /**
         * Filled in by PluginCleanupManager in kilobytes.
         */
        public long size;

        public PluginInfo(String packageName, String name) {
            this.packageName = packageName;
            this.name = name;
        }

    }

    void onListLoaded(List<PluginInfo> pluginList);

    void onCleanupStart(List<PluginInfo> pluginList);

    void onPluginCleanupStart(int index, PluginInfo pluginInfo);

    void onPluginCleanupResult(int index, PluginInfo pluginInfo, int result);

    void onCleanupFinished();

}
