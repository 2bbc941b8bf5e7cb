/*
 * Receives the plugin list requested by refreshPluginCache and adds up the plugin sizes. It saves
 * the total in bytes as the aps data size and posts PluginCacheSizeUiUpdater with the formatted
 * text; the cleanup callbacks do nothing.
 */
package com.baidu.searchbox;

import android.util.Log;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.plugins.aps.cleanup.PluginCleanupListener;
import com.baidu.searchbox.util.Utility;

import java.util.List;

public class PluginCacheScanListener implements PluginCleanupListener {
    public final StorageCacheManager cleaner;

    public PluginCacheScanListener(StorageCacheManager cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void onListLoaded(List<PluginInfo> list) {
        long sum = 0;
        if (AppConfig.isDebug()) {
            Log.d("clearCache", "可清理插件数量：" + list.size());
        }
        // Each entry's size is treated as KB, as the debug log shows; an empty list leaves the sum
        // at 0.
        for (int i = 0; i < list.size(); i++) {
            sum = sum + list.get(i).size;
            if (AppConfig.isDebug()) {
                Log.d("clearCache", "待清理插件包名：" + list.get(i).packageName + "插件名：" + list.get(i).name + "大小KB： " + list.get(i).size);
            }
        }
        // Converts KB to bytes for formatSize, e.g. 300 + 724 = 1024KB becomes 1048576 bytes,
        // shown as "1MB".
        long size = sum * 1024;
        String sizeText = StorageCacheManager.formatSize(size);
        StorageCacheManager.getModel(cleaner).setApsDataSize(size);
        Utility.runOnUiThread(new PluginCacheSizeUiUpdater(this, sizeText));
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

    }
}
