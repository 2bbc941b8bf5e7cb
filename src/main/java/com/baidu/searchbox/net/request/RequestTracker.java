package com.baidu.searchbox.net.request;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of requests that are held until the screen that asked for them is done (MainActivity
 * flushes them when it finishes): flush delivers each in the order it came.
 */
public final class RequestTracker {
    private static final List<Runnable> sPending = new ArrayList<>();

    private RequestTracker() {
    }

    public static void flush() {
        List<Runnable> pending;
        synchronized (sPending) {
            pending = new ArrayList<>(sPending);
            sPending.clear();
        }
        for (Runnable delivery : pending) {
            delivery.run();
        }
    }
}
