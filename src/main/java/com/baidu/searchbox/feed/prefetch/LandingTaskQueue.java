/*
 * Runs landing-page prefetch tasks on the shared TaskExecutor with bounded concurrency. Tasks wait
 * in a priority queue, and execute moves them to the running queue while fewer than MAX_RUNNING
 * are running. Each task gets a QueueTaskListener; on completion the listener removes the task
 * from the running queue and calls startNextTask, which launches one waiting task. offer, execute,
 * startNextTask, cancelAll and findRunningTask hold this instance's lock, and the single instance
 * is created lazily through a holder class.
 */
package com.baidu.searchbox.feed.prefetch;

import android.os.SystemClock;
import android.util.Log;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.feed.FeedState;

import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Landing page task queue.
 */
public class LandingTaskQueue {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * One more slot than the number of CPU cores, so a 4-core device runs up to 5 tasks at once.
     */
    public static final int MAX_RUNNING = CPU_COUNT + 1;
    /**
     * No comparator is given, so both queues order tasks by PrefetchTask's natural ordering, and
     * poll takes the least task by that ordering, not necessarily the oldest.
     */
    public PriorityBlockingQueue<PrefetchTask> waitingTasks = new PriorityBlockingQueue<PrefetchTask>();
    public PriorityBlockingQueue<PrefetchTask> runningTasks = new PriorityBlockingQueue<PrefetchTask>();
    /**
     * Set when the first task starts after an idle period; it is used only for the debug timing
     * log.
     */
    public long busyStartTime;

    private LandingTaskQueue() {

    }

    private static class InstanceHolder {
        static LandingTaskQueue instance = new LandingTaskQueue();

        static LandingTaskQueue getInstance() {
            return instance;
        }
    }

    public static LandingTaskQueue getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Replaces the pending batch: waiting tasks are dropped, but running tasks continue and still
     * count against MAX_RUNNING. A null or empty list leaves the queue untouched, including its
     * pending tasks.
     */
    public LandingTaskQueue enqueueAll(List<PrefetchTask> tasks) {
        if (tasks != null && tasks.size() > 0) {
            cancelAll();
            for (PrefetchTask task : tasks) {
                offer(task);
            }
            execute();
        }
        return this;
    }

    /**
     * Adds the task without cancelling anything; it starts now only if a slot is free.
     */
    public LandingTaskQueue enqueue(PrefetchTask task) {
        if (task != null) {
            offer(task);
            execute();
        }
        return this;
    }

    public LandingTaskQueue cancelAll() {
        synchronized (this) {
            if (DEBUG) {
                Log.d("LandingTaskQueue", "cancel tasks count:" + waitingTasks.size());
            }
            waitingTasks.clear();
        }
        return this;
    }

    // Called when a running task finishes: starts the next waiting task, if any.
    void startNextTask() {
        synchronized (this) {
            // At most one task starts per completion, so each finished task frees exactly one slot
            // for the next.
            PrefetchTask nextTask = waitingTasks.poll();
            if (nextTask != null) {
                runningTasks.add(nextTask);
                nextTask.executeOnExecutor(TaskExecutor.getExecutor());
                if (DEBUG) {
                    Log.d("LandingTaskQueue", "START TASK:" + nextTask.getNid() + " TYPE:" +
                            nextTask.getType() + " RUN:" + runningTasks.size() + " WAIT:"
                            + waitingTasks.size());
                }
            } else {
                // Reached when nothing is waiting. If nothing is running either, the busy period
                // that began at busyStartTime is over, and its length is logged in debug builds.
                if (runningTasks.size() == 0 && DEBUG) {
                    Log.d("LandingTaskQueue", "并发: using " + (SystemClock
                            .elapsedRealtime() - busyStartTime) + "ms");
                }
            }
        }
    }

    public void offer(PrefetchTask task) {
        synchronized (this) {
            // The listener must be attached before queuing; without it, a finished task would
            // never leave runningTasks or start a successor.
            attachListener(task);
            waitingTasks.offer(task);
        }
    }

    public void execute() {
        synchronized (this) {
            // Fills free slots; for example, with MAX_RUNNING 5, 2 tasks running and 6 waiting,
            // three tasks start and three stay waiting.
            while (waitingTasks.size() > 0 && runningTasks.size() < MAX_RUNNING) {
                if (runningTasks.size() == 0) {
                    busyStartTime = SystemClock.elapsedRealtime();
                }
                PrefetchTask task = waitingTasks.poll();
                runningTasks.add(task);
                task.executeOnExecutor(TaskExecutor.getExecutor());
                if (DEBUG) {
                    Log.d("LandingTaskQueue", "START TASK:" + task.getNid() + " TYPE:" + task.getType() + " RUN:" + runningTasks.size() + " WAIT:" + waitingTasks.size());
                }
            }
        }
    }

    /**
     * Matches on the type and on the nid of the task's item, and returns null when no running task
     * matches.
     */
    public PrefetchTask findRunningTask(String nid, int type) {
        synchronized (this) {
            for (PrefetchTask task : runningTasks) {
                if (task.getType() == type && task.getItem().getNid().equals(nid)) {
                    return task;
                }
            }
        }
        return null;
    }

    private void attachListener(final PrefetchTask task) {
        task.setAdListener(new QueueTaskListener(this, task));
    }

}
