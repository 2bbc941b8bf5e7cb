/*
 * Retries shortcut creation: while retries remain and no shortcut exists yet, it records one retry
 * and reposts the shortcut task to the UI thread after five seconds.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.util.Utility;

public final class DelayedShortcutTask implements Runnable {
    public DelayedShortcutTask() {
    }

    @Override
    public void run() {
        if (ShortcutHelper.retryCount > 0 && !ShortcutHelper.hasShortcut(AppRuntime.getAppContext(), false)) {
            ShortcutHelper.onRetry();
            Utility.runOnUiThread(ShortcutHelper.shortcutTask, 5000L);
        }
    }
}
