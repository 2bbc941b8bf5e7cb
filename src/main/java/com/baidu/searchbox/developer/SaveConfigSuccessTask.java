/*
 * Runs on the UI thread after ApplyConfigTask wrote the config file; it reloads the config through
 * the provider's application context, then restarts the app with that same context.
 */
package com.baidu.searchbox.developer;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.util.AppRestarter;

public class SaveConfigSuccessTask implements Runnable {
    public final ApplyConfigTask saveTask;

    public SaveConfigSuccessTask(ApplyConfigTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        AppConfig.reloadConfig(DevelopInfoProvider.getContextOf(saveTask.provider));
        AppRestarter.restart(DevelopInfoProvider.getContextOf(saveTask.provider), true);
    }
}
