/*
 * Lets a LandingTaskQueue advance when one of its prefetch tasks ends. Completion and cancellation
 * take the same path: the task is removed from the queue's running tasks, and then the queue is
 * asked to start the next one.
 */
package com.baidu.searchbox.feed.prefetch;

import android.util.Log;

public class QueueTaskListener implements PrefetchTask.AdListener {
    public final LandingTaskQueue queue;
    public final PrefetchTask task;

    public QueueTaskListener(LandingTaskQueue queue, PrefetchTask task) {
        this.queue = queue;
        this.task = task;
    }

    @Override
    public void onCancelled() {
        onPostExecute();
    }

    @Override
    public void onPostExecute() {
        synchronized(this) {
            queue.runningTasks.remove(task);
            if (LandingTaskQueue.DEBUG) {
                Log.d("LandingTaskQueue", "FINISH TASK:" + task.getNid() + " TYPE:" + task.getType() + " RUN:" + queue.runningTasks.size() + " WAIT:" + queue.waitingTasks.size());
            }
            queue.startNextTask();
        }
    }
}
