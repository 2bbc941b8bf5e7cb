package com.baidu.searchbox;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs work off the main thread, one thread per task named after the task. While the runner is
 * disabled (the start screen turns it off until launch work is done), tasks wait and run in order
 * once it is enabled again.
 */
public class BackgroundTaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "BackgroundTaskRunner");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static boolean sEnabled = true;
    private static final List<Runnable> sWaiting = new ArrayList<>();

    /** Sets whether tasks run at once (true) or wait for setEnabled(true). */
    public static void init(boolean enabled) {
        setEnabled(enabled);
    }

    public static void setEnabled(boolean enabled) {
        List<Runnable> ready = null;
        synchronized (BackgroundTaskRunner.class) {
            sEnabled = enabled;
            if (enabled && !sWaiting.isEmpty()) {
                ready = new ArrayList<>(sWaiting);
                sWaiting.clear();
            }
        }
        if (ready != null) {
            for (Runnable task : ready) {
                EXECUTOR.execute(task);
            }
        }
    }

    public static void execute(final Runnable task, final String name) {
        Runnable named = new Runnable() {
            @Override
            public void run() {
                Thread thread = Thread.currentThread();
                String old = thread.getName();
                thread.setName(name == null ? old : name);
                try {
                    task.run();
                } finally {
                    thread.setName(old);
                }
            }
        };
        synchronized (BackgroundTaskRunner.class) {
            if (!sEnabled) {
                sWaiting.add(named);
                return;
            }
        }
        EXECUTOR.execute(named);
    }

    public static void post(Runnable task, String name) {
        execute(task, name);
    }

    public static void run(Runnable task, String name) {
        execute(task, name);
    }

    public static void runTask(Runnable task, String name) {
        execute(task, name);
    }
}
