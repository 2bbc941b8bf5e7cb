package com.baidu.android.pool;

import java.util.ArrayDeque;

/**
 * The bus that a FlushTask flushes: the flush that is pending (null when none), the queue of
 * posted work and the bus state (0 = idle). FlushTask reads and changes them through these static
 * accessors while it holds the bus monitor.
 */
public class FeedDataManager {
    private Object pending;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<Runnable>();
    private int state;

    static Object pendingOf(FeedDataManager bus) {
        return bus.pending;
    }

    static void clearPending(FeedDataManager bus) {
        bus.pending = null;
    }

    static boolean hasQueued(FeedDataManager bus) {
        return !bus.queue.isEmpty();
    }

    /** Runs the queued work in the order it was posted and empties the queue. */
    static void drain(FeedDataManager bus) {
        Runnable work;
        while ((work = bus.queue.poll()) != null) {
            work.run();
        }
    }

    static void setState(FeedDataManager bus, int state) {
        bus.state = state;
    }
}
