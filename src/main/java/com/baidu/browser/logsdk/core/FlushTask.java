/*
 * Carries flush data, a delay and a flag from LogManager.postFlush to the worker thread, where
 * running it passes all three unchanged to the log store's process method.
 */
package com.baidu.browser.logsdk.core;

import com.baidu.browser.logsdk.upload.FlushData;

public class FlushTask implements Runnable {
    public final LogManager manager;
    public final FlushData data;
    public final long delay;
    public final boolean flush;

    public FlushTask(LogManager manager, FlushData data, long delay, boolean flush) {
        this.manager = manager;
        this.data = data;
        this.delay = delay;
        this.flush = flush;
    }

    @Override
    public void run() {
        manager.getLogStore().process(data, delay, flush);
    }
}
