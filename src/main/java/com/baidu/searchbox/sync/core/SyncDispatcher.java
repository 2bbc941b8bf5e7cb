/*
 * Schedules SyncTask objects onto a shared thread pool, with at most maxRequests running at once
 * and at most maxHostRequests running per task type. enqueue() either starts a task at once or
 * parks it in readyQueue. finished() and cancel() take a task out of the queues and then call
 * promoteReadyCalls(), which moves waiting tasks into runningQueue while both limits allow. Every
 * queue change happens while holding this object's monitor, so the limit checks and the queue
 * updates stay consistent across threads.
 */
package com.baidu.searchbox.sync.core;

import com.baidu.searchbox.sync.util.ThreadFactories;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SyncDispatcher {
    // Hotfix hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    /**
     * Created lazily; read it through executorService() so the pool exists before use.
     */
    public ExecutorService executorService;
    /**
     * Per-type cap: with 1, a second task whose getType() equals a running task's type waits in
     * readyQueue even when fewer than maxRequests are running.
     */
    public int maxHostRequests = 1;
    public int maxRequests = 6;
    /**
     * Tasks that could not start yet, in either the global or the per-type limit.
     */
    public final PriorityBlockingQueue<SyncTask> readyQueue = new PriorityBlockingQueue<>();
    /**
     * Tasks handed to the executor and not yet passed to finished() or cancel(); its size is
     * compared against maxRequests.
     */
    public final PriorityBlockingQueue<SyncTask> runningQueue = new PriorityBlockingQueue<>();

    public ExecutorService executorService() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50794, this);
            if (result != null) {
                return (ExecutorService) result.objValue;
            }
        }
        synchronized (this) {
            if (executorService == null) {
                // Zero core threads, no thread cap, a 60-second idle timeout and a
                // SynchronousQueue mean each execute() either reuses an idle thread or starts a
                // new one, so only maxRequests and maxHostRequests bound concurrency.
                executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), ThreadFactories.threadFactory("Sync Dispatcher", false));
            }
            return executorService;
        }
    }

    public void enqueue(SyncTask syncTask) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(50791, this, syncTask) == null) {
            synchronized (this) {
                // Example: with 3 running tasks, one of type "A", a new "A" task goes to
                // readyQueue (1 is not below 1), while a new "B" task starts.
                if (runningQueue.size() < maxRequests && runningCallsForHost(syncTask) < maxHostRequests) {
                    runningQueue.add(syncTask);
                    executorService().execute(syncTask);
                } else {
                    readyQueue.add(syncTask);
                }
            }
        }
    }

    public void finished(SyncTask syncTask) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(50792, this, syncTask) == null) {
            synchronized (this) {
                runningQueue.remove(syncTask);
                // A slot has just been freed, so waiting tasks may now fit under the limits.
                promoteReadyCalls();
            }
        }
    }

    public void cancel(SyncTask syncTask) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(50793, this, syncTask) == null) {
            synchronized (this) {
                // The task may be in either queue, so it is removed from both; nothing here stops
                // a task the executor is already running.
                runningQueue.remove(syncTask);
                readyQueue.remove(syncTask);
                promoteReadyCalls();
            }
        }
    }

    /**
     * Takes no lock of its own; both callers invoke it while holding this object's monitor.
     */
    private void promoteReadyCalls() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(50790, this) == null) {
            if (runningQueue.size() < maxRequests && !readyQueue.isEmpty()) {
                // The PriorityBlockingQueue iterator does not follow priority order, so waiting
                // tasks are promoted in whatever order it yields.
                Iterator<SyncTask> it = readyQueue.iterator();
                while (it.hasNext()) {
                    SyncTask syncTask = it.next();
                    // Tasks whose type is already at its cap are skipped and stay in readyQueue.
                    if (runningCallsForHost(syncTask) < maxHostRequests) {
                        it.remove();
                        runningQueue.add(syncTask);
                        executorService().execute(syncTask);
                    }
                    // Stops as soon as the global cap is reached, leaving the remaining tasks
                    // queued.
                    if (runningQueue.size() >= maxRequests) {
                        return;
                    }
                }
            }
        }
    }

    // Counts running tasks that sync the same data type.
    private int runningCallsForHost(SyncTask syncTask) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(50795, this, syncTask);
            if (result != null) {
                return result.intValue;
            }
        }
        // Compares with equals(), so each running task's getType() must be non-null.
        int i = 0;
        Iterator<SyncTask> it = runningQueue.iterator();
        int count = 0;
        while (it.hasNext()) {
            i = it.next().getType().equals(syncTask.getType()) ? count + 1 : count;
            count = i;
        }
        return count;
    }
}
