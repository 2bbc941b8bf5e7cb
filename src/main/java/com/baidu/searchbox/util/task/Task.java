package com.baidu.searchbox.util.task;

/**
 * One step of a TaskManager's chain. It runs on the UI thread or on the manager's work thread,
 * as its RunningStatus says, and hands its result on to the next step as TaskArgs. A step either
 * overrides onExecute, reading and returning the TaskArgs, or doInBackground, which takes the
 * previous step's single result and returns its own.
 */
public class Task<T> {
    /** The thread a task runs on. */
    public enum RunningStatus {
        UI_THREAD,
        WORK_THREAD
    }

    private final RunningStatus mRunningStatus;

    public Task(RunningStatus status) {
        mRunningStatus = status == null ? RunningStatus.UI_THREAD : status;
    }

    public RunningStatus getRunningStatus() {
        return mRunningStatus;
    }

    /**
     * Takes the first argument as the previous result (null when there is none) and passes
     * doInBackground's result on as the only argument.
     */
    @SuppressWarnings("unchecked")
    public TaskArgs onExecute(TaskArgs args) {
        Object[] in = args == null ? null : args.getArgs();
        T value = in != null && in.length > 0 ? (T) in[0] : null;
        return new TaskArgs(new Object[]{doInBackground(value)});
    }

    protected T doInBackground(T value) {
        return value;
    }
}
