/*
 * Host-side hooks for preset plugins. handleParsePresetInHost copies a preset JSON item's extra
 * fields into a PluginDownloadInfo and upserts it into PluginControl. exportDataInHost runs every
 * preset plugin from PluginManager2 through that same upsert and NetDataCallbackImpl.parsePlugin,
 * then imports the result into PluginDBManager.
 */
package com.baidu.searchbox.plugins.aps.callback;

import android.text.TextUtils;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.center.callback.PresetCallback;
import com.baidu.searchbox.aps.center.db.manager.PluginDBManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.plugins.PluginManager2;
import com.baidu.searchbox.plugins.kernels.command.PluginDownloadInfo;

import java.util.List;

import org.json.JSONObject;

public class PresetCallbackImpl extends PresetCallback implements NoProGuard {

    @Override
    public void handleParsePresetInHost(String pkgName, JSONObject pluginItem) {
        if (!TextUtils.isEmpty(pkgName) && null != pluginItem) {
            PluginDownloadInfo info = new PluginDownloadInfo(AppContextHolder.getAppContext(),
                    pkgName, "", "");
            // Only the whitelist, the realtime-upload flag and the ID list are taken, stored in
            // dataDir, preloaded and cacheDir as parseData does. Here realtimeUpload defaults to
            // false, whereas the network parser defaults it to true.
            info.setDataDir(pluginItem.optString("cardWhitelist", ""));
            info.setPreloaded(pluginItem.optBoolean("realtimeUpload", false));
            info.setCacheDir(pluginItem.optString("zhidaIds", ""));

            NetDataCallbackImpl.handleSearchBoxData(info);
        }
    }

    @Override
    public void exportDataInHost() {
        List<PluginDownloadInfo> presetInfos = PluginManager2
                .getInstance(AppContextHolder.getAppContext()).getPresetPluginList();

        if (null != presetInfos) {
            for (PluginDownloadInfo pluginInfo : presetInfos) {
                if (null != pluginInfo) {

                    NetDataCallbackImpl.handleSearchBoxData(pluginInfo);

                    // The upsert has already happened even when conversion returns null, which
                    // occurs for an empty package name or a minimum version above the version;
                    // only converted plugins are imported.
                    Plugin plugin = NetDataCallbackImpl.parsePlugin(pluginInfo);
                    if (null != plugin) {
                        PluginDBManager.getInstance(AppContextHolder.getAppContext())
                                .handleImport(plugin);
                    }
                }
            }
        }
    }
}
