/*
 * Runs doInBackground on a shared fixed-size thread pool and delivers progress and the result to
 * callbacks on the main thread. execute calls onPreExecute on the caller's thread and then queues
 * a TaskRunnable. The worker lowers its own priority, calls doInBackground, and posts the result
 * as a TaskMessage to a ResultHandler bound to the main looper. The handler dispatches by message
 * code to onPostExecute, or to onProgressUpdate for messages sent by publishProgress.
 */
package com.baidu.searchbox.aps.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BackgroundTask<ParaM,UpdatE,ResulT> {
    /**
     * Shared by all subclasses, and each constructor replaces it, so execute uses the pool of the
     * most recently constructed task. The replaced pool is shut down, and work already queued on
     * it still runs.
     */
    public static ThreadPoolExecutor    executor;
    /**
     * Created on first use by getHandler and then reused by both progress and result messages of
     * this task.
     */
    public ResultHandler                handler;

    public BackgroundTask()             { this(5); }

    /**
     * threads sets both the core and the maximum size, and the queue is unbounded, so extra runs
     * wait in the queue rather than adding threads; with the default of 5, at most five
     * doInBackground calls run at once.
     */
    public BackgroundTask(int threads)  {
        ThreadPoolExecutor old = executor;
        executor = new ThreadPoolExecutor(threads, threads, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        if ( old != null ) {
            old.shutdown();
        }
    }

    /**
     * Runs synchronously on the thread that calls execute, before the work is queued.
     */
    public void onPreExecute() {}

    public abstract ResulT doInBackground(ParaM ... parameters);

    public void onPostExecute(ResulT result) {}

    public void onProgressUpdate(UpdatE progress) {}

    /**
     * Each call queues a new run with the given params on whichever pool executor holds at that
     * moment.
     */
    public final void execute(ParaM ...params) {
        onPreExecute();
        TaskRunnable runnable = new TaskRunnable(this, params);
        executor.execute(runnable);
    }

    /**
     * Creates the handler lazily while holding the class lock.
     */
    private final ResultHandler getHandler() {
        synchronized (BackgroundTask.class) {
            if ( handler == null ) {
                handler = new ResultHandler();
            }
            return  handler;
        }
    }

    /**
     * The message carries the progress with a null result and is handled later on the main thread,
     * so onProgressUpdate runs after this call returns.
     */
    public final void publishProgress(UpdatE progress) {
        synchronized (this) {
            getHandler().obtainMessage(MESSAGE_PROGRESS, new TaskMessage<ParaM, UpdatE, ResulT>(this, progress, null)).sendToTarget();
        }
    }

    private static final int MESSAGE_PROGRESS    = 0x01;
    private static final int MESSAGE_POST_RESULT = 0x02;

    /**
     * Bound to the main looper, so callbacks run on the main thread whichever thread created the
     * handler.
     */
    private static class ResultHandler extends Handler {

        public ResultHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            TaskMessage result = (TaskMessage) msg.obj;
            // Message codes other than the two constants are ignored.
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    result.deliverResult();
                    break;
                case MESSAGE_PROGRESS:
                    result.deliverProgress();
                    break;
            }
        }
    }

    private class TaskRunnable implements Runnable {
        public BackgroundTask<ParaM, UpdatE, ResulT> owner;
        public ParaM[] params;

        public TaskRunnable(BackgroundTask<ParaM, UpdatE, ResulT> owner, ParaM... params) {
            this.owner = owner;
            this.params = params;
        }

        private void postResult(ResulT result) {
            BackgroundTask.this.getHandler().obtainMessage(MESSAGE_POST_RESULT, new TaskMessage(owner, null, result)).sendToTarget();
        }

        @Override
        public void run() {
            // Sets the priority of the pool thread itself, so it stays lowered for later runs on
            // that thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // If doInBackground throws, postResult is skipped and onPostExecute is not called.
            ResulT result = this.owner.doInBackground(params);
            postResult(result);
        }
    }

    /**
     * Pairs the task with either a progress value or a result; the other field is null.
     */
    private static class TaskMessage<ParaM,UpdatE,ResulT> {
        @SuppressWarnings("rawtypes")
        public BackgroundTask<ParaM,UpdatE,ResulT> owner;
        public UpdatE progress;
        public ResulT result;

        public  TaskMessage(BackgroundTask<ParaM,UpdatE,ResulT> owner, UpdatE progress, ResulT result) {
            this.owner = owner;
            this.progress = progress;
            this.result = result;
        }

        public void deliverProgress() {
            this.owner.onProgressUpdate(progress);
        }

        public void deliverResult() {
            this.owner.onPostExecute(result);
        }
    }
}
