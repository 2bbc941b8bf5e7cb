/*
 * Runnable that asks the update checker singleton to check for a Zeus update using the platform's
 * application context.
 */
package com.baidu.browser.sailor.platform;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.webkit.update.ZeusUpdateChecker;

public class CheckZeusUpdateTask implements Runnable {

    public final BdSailorPlatform platform;

    public CheckZeusUpdateTask(final BdSailorPlatform platform) {
        this.platform = platform;
    }

    @Override
    public void run() {
        // Skips the whole check when the platform has no application context yet.
        if (platform.getAppContext() != null) {
            BdLog.d("webkitUpdate", "start check zeus update");
            ZeusUpdateChecker.getInstance(platform.getAppContext()).checkUpdate(platform.getAppContext());
        }
    }

}
