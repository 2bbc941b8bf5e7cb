/*
 * Listens to the plugin cleanup started by clearPluginCache and acts only when it finishes. It
 * records the plugin size as the "aps" statistic and posts PluginCacheRefreshTask to rescan.
 */
package com.baidu.searchbox;

import android.content.Context;

import com.baidu.searchbox.plugins.aps.cleanup.PluginCleanupListener;
import com.baidu.searchbox.util.Utility;

import java.util.List;

public class PluginCacheListener implements PluginCleanupListener {
    public final StorageCacheManager cleaner;
    public final Context context;

    public PluginCacheListener(StorageCacheManager cleaner, Context context) {
        this.cleaner = cleaner;
        this.context = context;
    }

    @Override
    public void onListLoaded(List<PluginInfo> list) {

    }

    @Override
    public void onCleanupStart(List<PluginInfo> list) {

    }

    @Override
    public void onPluginCleanupStart(int i, PluginInfo pluginInfo) {

    }

    @Override
    public void onPluginCleanupResult(int i, PluginInfo pluginInfo, int i1) {

    }

    @Override
    public void onCleanupFinished() {
        // The recorded value is the size from the last scan, taken before this cleanup, as whole
        // KB.
        StorageCacheManager.putStatFor(cleaner, "aps", StorageCacheManager.getModel(cleaner).getApsDataSize()/1024 + "kb");
        Utility.runOnUiThread(new PluginCacheRefreshTask(this));
    }
}
