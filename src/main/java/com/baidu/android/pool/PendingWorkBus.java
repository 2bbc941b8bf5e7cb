package com.baidu.android.pool;

import java.util.ArrayDeque;

/**
 * The bus that a FlushTask flushes: the flush that is pending (null when none), the queue of
 * posted work and the bus state (0 = idle). FlushTask reads and changes them through these static
 * accessors while it holds the bus monitor.
 */
public class PendingWorkBus {
    private Object pending;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<Runnable>();
    private int state;

    static Object pendingOf(PendingWorkBus bus) {
        return bus.pending;
    }

    static void clearPending(PendingWorkBus bus) {
        bus.pending = null;
    }

    static boolean hasQueued(PendingWorkBus bus) {
        return !bus.queue.isEmpty();
    }

    /** Runs the queued work in the order it was posted and empties the queue. */
    static void drain(PendingWorkBus bus) {
        Runnable work;
        while ((work = bus.queue.poll()) != null) {
            work.run();
        }
    }

    static void setState(PendingWorkBus bus, int state) {
        bus.state = state;
    }
}
