/*
 * Orders PreloadPipeline workers by ascending start time, with equal times comparing as 0, so
 * RequestDispatcher's in-place sort puts the earliest-started worker at index 0.
 */
package com.baidu.zeus.media.localserver;

import java.util.Comparator;

public class WorkerOrderComparator implements Comparator {
    public final RequestDispatcher manager;

    public WorkerOrderComparator(RequestDispatcher manager) {
        this.manager = manager;
    }

    @Override
    public int compare(final Object o1, final Object o2) {
        return this.compareWorkers((PreloadPipeline) o1, (PreloadPipeline) o2);
    }

    public int compareWorkers(final PreloadPipeline worker1, final PreloadPipeline worker2) {
        return (worker1.getStartTime() > worker2.getStartTime()) ? 1 : (worker1.getStartTime() < worker2.getStartTime() ? -1 : 0);
    }
}
