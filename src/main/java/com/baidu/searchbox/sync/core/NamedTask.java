package com.baidu.searchbox.sync.core;

/** A task that runs under its own thread name, formatted from the given pattern. */
public abstract class NamedTask implements Runnable {
    protected final String name;

    public NamedTask(String format, Object... args) {
        name = String.format(format, args);
    }

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(name);
        try {
            execute();
        } finally {
            thread.setName(oldName);
        }
    }

    protected abstract void execute();
}
