/*
 * Queued by LogManager.saveLog, it writes one log entry to the log store on the worker thread and
 * then removes its key from the manager's pending-key map.
 */
package com.baidu.browser.logsdk.core;

import android.text.TextUtils;

public class SaveLogTask implements Runnable {
    public final LogManager manager;
    public final String id;
    public final String content;
    public final long timestamp;
    public final String cacheKey;

    public SaveLogTask(LogManager manager, String id, String content, long timestamp, String cacheKey) {
        this.manager = manager;
        this.id = id;
        this.content = content;
        this.timestamp = timestamp;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        manager.getLogStore().save(id, content, timestamp);
        // An empty key was never added by saveLog, so there is nothing to remove; removing a key
        // is what lets the release check pass.
        if (!TextUtils.isEmpty(cacheKey)) {
            LogManager.getPendingKeys(manager).remove(cacheKey);
        }
    }
}
