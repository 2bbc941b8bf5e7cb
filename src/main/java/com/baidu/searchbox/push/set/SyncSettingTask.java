/*
 * Runnable queued by onPause. It passes the page's whole pendingSettings map to
 * SubscribeManager.syncMessageSettings, then clears page.syncTask so the next change creates a
 * fresh task.
 */
package com.baidu.searchbox.push.set;

import android.util.Log;

import com.baidu.searchbox.subscribes.SubscribeManager;

public class SyncSettingTask implements Runnable {
    public final ServiceSettingPage page;

    public SyncSettingTask(ServiceSettingPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (ServiceSettingPage.DEBUG) {
            Log.d("BdServiceSetState", "sync ___begin");
        }
        SubscribeManager.getInstance().syncMessageSettings(page.pendingSettings);
        page.syncTask = null;
    }
}
