package com.baidu.searchbox.aps.center.ui.center;

import android.content.Context;
import android.os.Handler;

/**
 * Holds the plugin center screen's handlers while it shows: the list handler (what 1: reload the
 * list) and the item handler (2 paused, 3 downloading with progress in arg1/arg2, 4 waiting for the
 * network, 5 installing; obj is the package name).
 */
public class PluginCenterDataManager {
    private static PluginCenterDataManager sInstance;

    private Handler mRefreshPluginListHandler;
    private Handler mRefreshPluginListItemHandler;

    private PluginCenterDataManager() {
    }

    public static synchronized PluginCenterDataManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PluginCenterDataManager();
        }
        return sInstance;
    }

    public synchronized void setRefreshPluginListHandler(Handler handler) {
        mRefreshPluginListHandler = handler;
    }

    public synchronized void setRefreshPluginListItemHandler(Handler handler) {
        mRefreshPluginListItemHandler = handler;
    }
}
