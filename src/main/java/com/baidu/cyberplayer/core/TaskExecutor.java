package com.baidu.cyberplayer.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the player core's background work (frame delivery, unzipping, cache clean-up) on a small
 * shared pool of named threads.
 */
public class TaskExecutor {

    private static final int MAX_THREADS = 2;

    private static volatile TaskExecutor sInstance;

    private final ExecutorService mExecutor = new ThreadPoolExecutor(MAX_THREADS, MAX_THREADS, 60L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
            new NamedThreadFactory("cyber-task", Thread.NORM_PRIORITY));

    /** Names the threads it makes name-1, name-2, ... and gives them the priority. */
    public static class NamedThreadFactory implements ThreadFactory {
        private final String mName;
        private final int mPriority;
        private final AtomicInteger mCount = new AtomicInteger(1);

        public NamedThreadFactory(String name, int priority) {
            mName = name;
            mPriority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, mName + "-" + mCount.getAndIncrement());
            thread.setPriority(mPriority);
            return thread;
        }
    }

    private TaskExecutor() {
        ((ThreadPoolExecutor) mExecutor).allowCoreThreadTimeOut(true);
    }

    public static TaskExecutor getInstance() {
        if (sInstance == null) {
            synchronized (TaskExecutor.class) {
                if (sInstance == null) {
                    sInstance = new TaskExecutor();
                }
            }
        }
        return sInstance;
    }

    public void execute(Runnable task) {
        mExecutor.execute(task);
    }
}
