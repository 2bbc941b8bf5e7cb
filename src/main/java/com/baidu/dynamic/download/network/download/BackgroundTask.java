/*
 * Runs a subclass's doInBackground on a shared fixed-size thread pool and delivers progress and
 * the final result to the subclass's callbacks on the main thread. execute calls onPrepare on the
 * caller's thread, then queues a Worker. The Worker lowers its thread priority, runs
 * doInBackground and posts the result as a message with what 2. publishProgress posts what 1
 * instead. MainHandler, bound to the main looper, unwraps each ResultHolder and calls
 * onProgressUpdate or onComplete on its owner.
 */
package com.baidu.dynamic.download.network.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 后台使用的Task
 */
public abstract class BackgroundTask<ParaM, UpdatE, ResulT> {
    /**
     * Static and shared by all tasks. Every constructor replaces it, so execute always uses the
     * pool from the most recent construction. Earlier pools are shut down here once replaced, and
     * work already queued on them still runs.
     */
    public static ThreadPoolExecutor sThreadPool;
    /**
     * Created lazily by getHandler, one per task instance, and its messages are handled on the
     * main thread.
     */
    public MainHandler handler;

    public static MainHandler handlerOf(BackgroundTask task) {
        return task.getHandler();
    }

    public BackgroundTask() {
        this(5);
    }

    /**
     * Builds a pool of exactly threadCount threads with an unbounded queue, so surplus tasks wait
     * instead of being rejected. A threadCount below 1 makes the ThreadPoolExecutor constructor
     * throw IllegalArgumentException.
     */
    public BackgroundTask(int threadCount) {
        ThreadPoolExecutor oldPool = sThreadPool;
        sThreadPool = new ThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        if (oldPool != null) {
            oldPool.shutdown();
        }
    }

    private final MainHandler getHandler() {
        // Locks on the class rather than the instance, so handler creation is serialized across
        // all tasks and only the first caller per instance creates one.
        synchronized (BackgroundTask.class) {
            if (handler == null) {
                handler = new MainHandler();
            }
            return handler;
        }
    }

    private static class MainHandler extends Handler {
        public MainHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message message) {
            ResultHolder result = (ResultHolder) message.obj;
            // 1 comes from publishProgress and 2 from a Worker's result; any other code is
            // ignored.
            switch (message.what) {
                case 1:
                    result.dispatchProgress();
                    break;
                case 2:
                    result.onResult();
                    break;
            }
        }
    }

    private static class ResultHolder<ParaM, UpdatE, ResulT> {

        public BackgroundTask<ParaM, UpdatE, ResulT> owner;
        public UpdatE progress;
        public ResulT mResult;

        public ResultHolder(BackgroundTask<ParaM, UpdatE, ResulT> owner, UpdatE progress, ResulT _result) {
            this.owner = owner;
            this.progress = progress;
            this.mResult = _result;
        }

        public void onResult() {
            // 执行结果
            owner.onComplete(mResult);
        }

        public void dispatchProgress() {
            // 执行进度
            owner.onProgressUpdate(progress);
        }
    }

    private class Worker implements Runnable {
        public BackgroundTask<ParaM, UpdatE, ResulT> owner;
        public ParaM[] mParams;

        public Worker(BackgroundTask<ParaM, UpdatE, ResulT> owner, ParaM... params) {
            this.owner = owner;
            mParams = params;
        }

        /**
         * Runs on a pool thread: doInBackground and the posting of its result happen here, while
         * onComplete later runs on the main thread.
         */
        @Override
        public void run() {
            // 设置线程的优先级
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

            // 执行结果
            postResult(owner.doInBackground(mParams));
        }

        /**
         * The holder carries only the result, so case 2 calls onComplete with it. Messages this
         * thread sent earlier through publishProgress go to the same handler and are delivered
         * first.
         */
        private void postResult(ResulT result) {
            // 这里将线程与handler那里的线程对接在一块
            Message msg = handlerOf(BackgroundTask.this).obtainMessage(2,
                    new ResultHolder(owner, null, result));
            msg.sendToTarget();
        }
    }

    public abstract ResulT doInBackground(ParaM... params);

    public void onPrepare() {

    }

    public void onComplete(ResulT result) {

    }

    public void onProgressUpdate(UpdatE update) {

    }

    // 开始执行
    public final void execute(ParaM... params) {
        // onPrepare runs synchronously on the calling thread before the work is queued, so it
        // always finishes before doInBackground starts.
        onPrepare();
        // 执行后台操作
        Worker worker = new Worker(this, params);
        // Uses whichever pool the latest construction of any BackgroundTask installed.
        sThreadPool.execute(worker);
    }

    public final void publishProgress(UpdatE msg) {
        // 这里将线程与handler那里的线程对接在一块
        synchronized (this) {
            Message m = getHandler().obtainMessage(1, new ResultHolder(this, msg, null));
            m.sendToTarget();
        }
    }

}
