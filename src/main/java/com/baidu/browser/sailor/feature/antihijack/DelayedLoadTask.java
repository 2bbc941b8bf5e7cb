/*
 * Runs on the manager's handler 3 s after startMonitor: it creates the probe web view, loads the
 * page, schedules the stop message 10 s later and enables the feature's net-state handling. Any
 * exception is only logged, and no stop message is scheduled if it happens before that step.
 */
package com.baidu.browser.sailor.feature.antihijack;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.platform.BdSailorPlatform;

public class DelayedLoadTask implements Runnable {
    private static final String TAG = "BdAntiHijack";
    public final AntiHijackManager manager;
    /**
     * 0 for the first probe since start, 1 otherwise; passed to loadPage.
     */
    public final int mode;

    public DelayedLoadTask(AntiHijackManager aAntiHijackManager, int aMode) {
        manager = aAntiHijackManager;
        mode = aMode;
    }

    @Override
    public void run() {
        try {
            AntiHijackManager.prepareWebView(manager);
            manager.loadPage(mode);
            AntiHijackManager.getHandler(manager).sendMessageDelayed(AntiHijackManager.getHandler(manager).obtainMessage(
                    AntiHijackManager.MSG_STOP_MONITOR), 10000L);

            AntiHijackFeature antiHijack = (AntiHijackFeature) BdSailorPlatform
                    .getFeatureCenter().getFeatureByName(AntiHijackFeature.NAME);
            if (antiHijack != null) {
                antiHijack.setEnabled(true);
            }
        } catch (Exception e) {
            BdLog.d(TAG, e.getMessage());
        }
    }
}
