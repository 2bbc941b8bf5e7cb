package com.baidu.searchbox.aps.invoker.internal;

import android.os.RemoteException;

import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.invoker.process.IPluginService;
import com.baidu.searchbox.aps.invoker.process.PluginProcessManager;
import com.baidu.searchbox.plugin.api.PluginInvoker;

/**
 * Keeps, in the main process, the package of the plugin whose activity was resumed last. A plugin
 * process tells the host through its PluginService binding.
 */
public final class ActivityResumeTracker {
    private static ActivityResumeTracker sInstance;

    private String mResumedPackage;

    public static synchronized ActivityResumeTracker getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityResumeTracker();
        }
        return sInstance;
    }

    public synchronized void onActivityResumed(String packageName) {
        mResumedPackage = packageName;
    }

    /**
     * Called outside the main process; the resume is dropped while the host is not bound.
     */
    public static void notifyActivityResumed(String packageName) {
        IPluginService host = PluginProcessManager.getInstance(PluginInvoker.getAppContext()).getHostService();
        if (host == null) {
            return;
        }
        try {
            host.onActivityResumed(packageName);
        } catch (RemoteException e) {
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
            }
        }
    }
}
