/*
 * Gives each new thread a running number from one atomic counter shared by all calls, so threads
 * created at the same moment still get distinct names.
 */
package com.baidu.searchbox.domestic;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of DomesticServiceManager's update pool ("vmg-update-1", ...).
 */
public final class VmgThreadFactory implements ThreadFactory {
    private final AtomicInteger mCount = new AtomicInteger(1);
    public final DomesticServiceManager manager;

    public VmgThreadFactory(DomesticServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // getAndIncrement gives 1 to the first thread, then 2, 3 and so on.
        return new Thread(runnable, "vmg-update-" + mCount.getAndIncrement());
    }
}
