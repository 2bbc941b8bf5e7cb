package com.baidu.searchbox.common.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the app's background work: a shared pool for named tasks, one serial executor for the
 * database, a scheduler for delayed tasks and plain threads on demand. Each task's thread carries
 * the task's name while it runs.
 */
public final class TaskExecutor implements java.util.concurrent.Executor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private static final ExecutorService POOL = Executors.newCachedThreadPool(new NamedThreadFactory("task"));
    private static final DbExecutor DB_EXECUTOR = new DbExecutor();
    private static final ScheduledExecutorService SCHEDULER =
            Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("delayed"));

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    /** The shared pool, for callers that hand it on as an Executor. */
    public static java.util.concurrent.Executor getExecutor() {
        return POOL;
    }

    public static DbExecutor getDbExecutor() {
        return DB_EXECUTOR;
    }

    @Override
    public void execute(Runnable task) {
        POOL.execute(task);
    }

    /** Runs the task on the shared pool, its thread named name while it runs. */
    public static void execute(Runnable task, String name) {
        POOL.execute(named(task, name));
    }

    public static Future<?> submitTask(Runnable task, String name) {
        return POOL.submit(named(task, name));
    }

    public static void executeAsync(Runnable task, String name) {
        execute(task, name);
    }

    public static void executeTask(Runnable task, String name) {
        execute(task, name);
    }

    /** Runs the task on a thread of its own. */
    public static void executeInThread(Runnable task, String name) {
        Thread thread = new Thread(task, name == null ? "task" : name);
        thread.start();
    }

    public static void executeDelayed(Runnable task, String name, long delay, TimeUnit unit) {
        SCHEDULER.schedule(() -> POOL.execute(named(task, name)), delay, unit);
    }

    public Future<?> submit(Runnable task, String name) {
        return POOL.submit(named(task, name));
    }

    /** The shared pool as an executor for the database helpers. */
    public static PoolExecutor getPoolExecutor() {
        return PoolExecutor.INSTANCE;
    }

    public static BackgroundExecutor getBackgroundExecutor() {
        return BackgroundExecutor.INSTANCE;
    }

    public static void runInBackground(Runnable task, String name) {
        execute(task, name);
    }

    /** Runs file and database work in order with the other I/O work. */
    public static void runOnIoThread(Runnable task, String name) {
        DB_EXECUTOR.execute(named(task, name));
    }

    /** A new serial executor of its own, for callers that keep their work in order. */
    public static Executor newExecutor() {
        return new Executor();
    }

    private static Runnable named(Runnable task, String name) {
        if (name == null) {
            return task;
        }
        return () -> {
            Thread current = Thread.currentThread();
            String old = current.getName();
            current.setName(name);
            try {
                task.run();
            } finally {
                current.setName(old);
            }
        };
    }

    /** Runs database work one task at a time, in the order given. */
    public static final class DbExecutor implements java.util.concurrent.Executor {
        private final ExecutorService mSerial = Executors.newSingleThreadExecutor(new NamedThreadFactory("db"));

        private DbExecutor() {
        }

        @Override
        public void execute(Runnable task) {
            mSerial.execute(task);
        }
    }

    /** Runs its tasks one at a time, in the order given, on a thread of its own. */
    public static class Executor implements java.util.concurrent.Executor {
        private final ExecutorService mSerial = Executors.newSingleThreadExecutor(new NamedThreadFactory("serial"));

        @Override
        public void execute(Runnable task) {
            mSerial.execute(task);
        }
    }

    /** The shared pool. */
    public static final class PoolExecutor implements java.util.concurrent.Executor {
        static final PoolExecutor INSTANCE = new PoolExecutor();

        private PoolExecutor() {
        }

        @Override
        public void execute(Runnable task) {
            POOL.execute(task);
        }
    }

    /** Background work one task at a time, on the database thread. */
    public static final class BackgroundExecutor implements java.util.concurrent.Executor {
        static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

        private BackgroundExecutor() {
        }

        @Override
        public void execute(Runnable task) {
            DB_EXECUTOR.execute(task);
        }
    }

    private static final class NamedThreadFactory implements ThreadFactory {
        private final String mPrefix;
        private final AtomicInteger mCount = new AtomicInteger();

        NamedThreadFactory(String prefix) {
            mPrefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, mPrefix + "-" + mCount.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    }
}
