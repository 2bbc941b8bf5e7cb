package com.baidu.searchbox.aps.center.install.record;

import android.content.Context;

import com.baidu.searchbox.aps.base.db.PluginCache;

import java.util.HashMap;
import java.util.Map;

/**
 * The install state of each plugin package, as the plugin center shows it: 1 not installed,
 * 2 installed, 10/20 downloading, 11/21 installing, 12/22 paused (the first of each pair for a
 * full download, the second for a patch). A running task's state is kept until the task ends;
 * otherwise the state follows what the plugin host has installed.
 */
public class InstallRecordStore {
    private static InstallRecordStore sInstance;

    private final Context mContext;
    private final Map<String, Integer> mRunning = new HashMap<>();

    private InstallRecordStore(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized InstallRecordStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new InstallRecordStore(context);
        }
        return sInstance;
    }

    public synchronized int getInstallState(String packageName) {
        Integer running = mRunning.get(packageName);
        if (running != null) {
            return running;
        }
        return PluginCache.getInstance(packageName).getInstallVersion(mContext) >= 0 ? 2 : 1;
    }

    /**
     * Records the state of the package's task while it runs; a state that is no running task
     * (running false) drops the record, so the installed state shows again.
     */
    public synchronized void updateStatus(String id, String packageName, int status, boolean running) {
        if (running) {
            mRunning.put(packageName, status);
        } else {
            mRunning.remove(packageName);
        }
    }
}
