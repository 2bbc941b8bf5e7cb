/*
 * Receives the response of a status request for one package, writes what it carries into the
 * plugin database and then tells the owning PluginStatusFetcher that the request is over. Control
 * data parsed per URL goes to onPluginParsed, which updates the disable set and version limits;
 * the plugin list goes to notifyListener, which updates each plugin record. Each path through
 * notifyListener, handleNetException and handleNoResponse, including an empty response, ends by
 * calling notifyFinished with the same package name.
 */
package com.baidu.searchbox.aps.center.ui.detail;

import android.text.TextUtils;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.center.db.manager.PluginDBManager;
import com.baidu.searchbox.aps.net.PluginActionTaskHelper;
import com.baidu.searchbox.aps.net.PluginList;
import com.baidu.searchbox.aps.net.PluginNetData;
import com.baidu.searchbox.aps.net.PluginResponseHandler;
import com.baidu.searchbox.net.request.ParamPair;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The request callback of detail status fetch.
 */

public class PluginStatusCallback extends PluginResponseHandler {

    public final PluginStatusFetcher outer;
    public final String packageName;

    public PluginStatusCallback(PluginStatusFetcher outer, String packageName) {
        this.outer = outer;
        this.packageName = packageName;
    }

    @Override
    protected void notifyListener(int status, List<ParamPair<String>> responseList,
            PluginList pluginList) {
        if (pluginList == null) {

            // Notify even if nothing was returned.
            PluginStatusFetcher.notifyFinished(outer, packageName);
            return;
        }

        List<Plugin> plugins = pluginList.getPluginList();
        if (plugins == null || plugins.size() == 0) {

            // Notify even if nothing was returned.
            PluginStatusFetcher.notifyFinished(outer, packageName);
            return;
        }

        // Each returned plugin is handed to the database manager in list order, and the finish
        // notice is sent only after all of them.
        for (Plugin plugin : plugins) {

            // Update DB.
            PluginDBManager manager = PluginDBManager.getInstance(PluginStatusFetcher.getContext(outer));
            manager.handleNet(plugin);
        }
        PluginStatusFetcher.notifyFinished(outer, packageName);
    }

    @Override
    protected void onPluginParsed(String url, PluginNetData pluginNetData) {
        // With an empty package name no control data is written.
        if (!TextUtils.isEmpty(packageName)) {
            if (pluginNetData == null) {

                // Update DB.
                PluginDBManager manager = PluginDBManager.getInstance(PluginStatusFetcher.getContext(outer));
                // A missing control payload is stored as an empty disable set and -1 for both the
                // minimum and the forced version.
                manager.handleControl(packageName, new HashSet<Long>(), -1,-1);
            } else {

                // Update DB.
                Set<Long> disableList = PluginActionTaskHelper.parseDisable(pluginNetData.disable);
                long minVersion = pluginNetData.minVersion;
                // The forced version is the payload's version only when force is set, so
                // force=true with version 12 gives 12, and force=false gives -1.
                long forceVersion = pluginNetData.force ? pluginNetData.version : -1;
                PluginDBManager manager = PluginDBManager.getInstance(PluginStatusFetcher.getContext(outer));
                manager.handleControl(packageName, disableList, minVersion, forceVersion);
            }
        }
    }

    @Override
    public void handleNetException(int status) {

        // Notify on error.
        PluginStatusFetcher.notifyFinished(outer, packageName);
    }

    @Override
    public void handleNoResponse(int status, List<ParamPair<String>> responseList) {

        // Notify on error.
        PluginStatusFetcher.notifyFinished(outer, packageName);
    }
}
