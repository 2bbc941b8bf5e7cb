/*
 * Handles the server reply to a control request for one plugin. A normal reply goes, together with
 * the shared PluginInstallState, to PluginInstallManager2.applyResponse. Each parsed plugin entry
 * rewrites this plugin's control record through PluginDBManager. A network exception or an empty
 * response sets state.status to 4 and reports an empty status array. Both do this while holding
 * the dispatcher task's lock for the plugin, so the change cannot interleave with other lock
 * holders.
 */
package com.baidu.searchbox.aps.center.install.manager;

import android.text.TextUtils;

import com.baidu.searchbox.aps.center.db.manager.PluginDBManager;
import com.baidu.searchbox.aps.center.install.process.PluginInstallManager2;
import com.baidu.searchbox.aps.net.PluginActionTaskHelper;
import com.baidu.searchbox.aps.net.PluginList;
import com.baidu.searchbox.aps.net.PluginNetData;
import com.baidu.searchbox.aps.net.PluginResponseHandler;
import com.baidu.searchbox.net.request.ParamPair;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PluginControlHandler extends PluginResponseHandler {
    public final PluginInstallManager2 manager;
    public final String pluginName;
    public final PluginInstallState state;

    public PluginControlHandler(PluginInstallManager2 manager, String name,
                                PluginInstallState state) {
        this.manager = manager;
        pluginName = name;
        this.state = state;
    }

    @Override
    protected void notifyListener(int status, List<ParamPair<String>> responseItems,
                                  PluginList pluginList) {
        PluginInstallManager2.applyResponse(manager, pluginName, state, status, responseItems, pluginList);
    }

    @Override
    protected void onPluginParsed(String s, PluginNetData pluginNetData) {
        // When the plugin name is empty, the database update is skipped entirely.
        if (!TextUtils.isEmpty(pluginName)) {
            if (pluginNetData == null) {
                // With no parsed data, the record is cleared to an empty disabled set, and both
                // the minimum and the forced version become -1.
                PluginDBManager.getInstance(PluginInstallManager2.getContext(manager))
                        .handleControl(pluginName, new HashSet<Long>(), -1L, -1L);
            } else {
                Set<Long> disabledSet = PluginActionTaskHelper.parseDisable(pluginNetData.disable);
                long minVersion = pluginNetData.minVersion;
                // A forced version exists only when force is set; otherwise it is -1, as in the
                // no-data case. For example, version 12 with force true gives forceVersion 12.
                long forceVersion = pluginNetData.force ? pluginNetData.version : -1L;
                PluginDBManager.getInstance(PluginInstallManager2.getContext(manager))
                        .handleControl(pluginName, disabledSet, minVersion, forceVersion);
            }
        }
    }

    @Override
    public void handleNetException(int statusCode) {
        synchronized (PluginDispatcher.getInstance(PluginInstallManager2.getContext(manager))
                .getTask(pluginName).getLock()) {
            state.status = 4;
            PluginInstallManager2.applyStatus(manager, pluginName, new int[] {});
        }
    }

    @Override
    public void handleNoResponse(int statusCode, List<ParamPair<String>> responseItems) {
        synchronized (PluginDispatcher.getInstance(PluginInstallManager2.getContext(manager))
                .getTask(pluginName).getLock()) {
            state.status = 4;
            PluginInstallManager2.applyStatus(manager, pluginName, new int[] {});
        }
    }
}
