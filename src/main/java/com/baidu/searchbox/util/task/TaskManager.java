package com.baidu.searchbox.util.task;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

/**
 * Runs a chain of tasks one after the other, each on the thread that it asks for: the UI thread
 * or this manager's own work thread (a LooperThread named after the manager). Each task gets the
 * TaskArgs that the one before it returned. A task that returns args whose state is not CONTINUE
 * pauses the chain; execute() goes on from the next task.
 */
public class TaskManager {
    /** Whether the chain goes on after a task. */
    public enum TaskManagerState {
        CONTINUE,
        PAUSE
    }

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private final String mName;
    private final boolean mQuitWhenFinished;
    private final LinkedList<Task> mTasks = new LinkedList<>();
    private LooperThread mWorkThread;
    private Handler mWorkHandler;
    private TaskArgs mArgs = new TaskArgs();
    private boolean mRunning;

    public TaskManager() {
        this("TaskManager");
    }

    public TaskManager(String name) {
        this(name, false);
    }

    /** quitWhenFinished: the work thread ends once the chain has run out of tasks. */
    public TaskManager(String name, boolean quitWhenFinished) {
        mName = name;
        mQuitWhenFinished = quitWhenFinished;
    }

    /** Adds the task at the end of the chain. */
    public TaskManager addTask(Task task) {
        if (task != null) {
            synchronized (this) {
                mTasks.add(task);
            }
        }
        return this;
    }

    public TaskManager next(Task task) {
        return addTask(task);
    }

    /** Starts (or goes on with) the chain; does nothing while it already runs. */
    public void execute() {
        synchronized (this) {
            if (mRunning) {
                return;
            }
            mRunning = true;
        }
        runNext();
    }

    /** True when no task runs and none waits. */
    public synchronized boolean isFinished() {
        return !mRunning && mTasks.isEmpty();
    }

    /** Drops every task that has not started yet; the running one ends the chain. */
    public synchronized void cancelCurrentTask() {
        mTasks.clear();
    }

    private void runNext() {
        final Task task;
        synchronized (this) {
            task = mTasks.poll();
            if (task == null) {
                mRunning = false;
                if (mQuitWhenFinished && mWorkThread != null) {
                    mWorkThread.quit();
                    mWorkThread = null;
                    mWorkHandler = null;
                }
                return;
            }
        }
        Runnable step = () -> {
            TaskArgs result = task.onExecute(mArgs);
            mArgs = result != null ? result : new TaskArgs();
            if (mArgs.getState() != TaskManagerState.CONTINUE) {
                mArgs.state = TaskManagerState.CONTINUE;
                synchronized (TaskManager.this) {
                    mRunning = false;
                }
                return;
            }
            runNext();
        };
        if (task.getRunningStatus() == Task.RunningStatus.UI_THREAD) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                step.run();
            } else {
                UI_HANDLER.post(step);
            }
        } else {
            getWorkHandler().post(step);
        }
    }

    private synchronized Handler getWorkHandler() {
        if (mWorkHandler == null) {
            mWorkThread = new LooperThread(mName);
            mWorkHandler = new Handler(mWorkThread.getLooper());
        }
        return mWorkHandler;
    }
}
