/*
 * When run, deletes update files through UpdateHelper.cleanUpdateFiles with the application
 * context; GlobalActivityLifecycle posts it on background transitions.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.update.UpdateHelper;

public class UpdateFilesCleanupRunnable implements Runnable {
    public final GlobalActivityLifecycle owner;

    public UpdateFilesCleanupRunnable(GlobalActivityLifecycle owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UpdateHelper.cleanUpdateFiles(AppContextHolder.getAppContext());
    }
}
