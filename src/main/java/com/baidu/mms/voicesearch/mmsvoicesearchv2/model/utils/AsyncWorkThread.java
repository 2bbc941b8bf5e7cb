/*
 * Runs posted tasks on a dedicated thread with its own Looper, while the bookkeeping for that
 * thread is done on the main thread. Each public entry point checks whether it is running on the
 * main thread. If it is not, it wraps the request in a small task object and hands it to the
 * shared dispatcher's main-thread handler, so in the paths shown the handler field and the pending
 * list are only touched there. Tasks posted before the worker's handler exists wait in the pending
 * list until StartTask installs the handler and flushes them.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mms.voicesearch.voice.common.AppLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 一个异步的工作线程，内置了自己的handler，用来接收任务并及时地执行
 */
public class AsyncWorkThread extends Thread {

    // Handler 就绪之前投递的任务先缓存在这里
    public ArrayList<Cancelable> taskQueue;

    private void addTask(Cancelable task) {
        if(taskQueue != null) {
            taskQueue.add(task);
        }
    }

    private void removeTask(Cancelable task) {
        if(taskQueue != null) {
            taskQueue.remove(task);
        }
    }

    /**
     * Only used after the handler has been set, so each postTaskDelayed2 call below sends a
     * message instead of adding back into the list being iterated.
     */
    private void runPendingTasks() {
        if(taskQueue != null && taskQueue.size() > 0) {
            for(Cancelable task : taskQueue) {
                if(task != null && !task.isCanceled()) {
                    AppLogger.d("AsyncWorkThread", "执行了一个缓存任务");
                    postTaskDelayed2(task, 0);
                }
            }
            // The list is cleared after the loop, not inside it, because removing from an
            // ArrayList during a for-each loop throws ConcurrentModificationException.
            taskQueue.clear();
        }
    }


    /**
     * Built in run() without a Looper argument, so it binds to the worker's Looper and
     * handleMessage runs on the worker thread. Only NormalTask payloads are executed. A task
     * canceled after it was posted but before it is handled is skipped by the isCanceled check.
     * handleMessage never reads the weak outer reference.
     */
    static class WeakHandler extends Handler {
        public WeakReference<AsyncWorkThread> outerRef;
        public WeakHandler(AsyncWorkThread thread) {
            outerRef = new WeakReference<>(thread);
        }

        @Override
        public void handleMessage(Message msg) {
            if(msg.obj instanceof NormalTask) {
                NormalTask task = (NormalTask)msg.obj;
                if(task != null && !task.isCanceled()) {
                    task.doTask();
                }
            }
        }
    }

    /**
     * Null until StartTask runs on the main thread; postTaskDelayed2 treats null as "worker not
     * ready" and parks the task in taskQueue.
     */
    public Handler handler;

    private Handler getHandler() {
        return handler;
    }

    private void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * The quit request goes through the worker's own queue, so LooperQuitTask runs on the worker
     * and stops that thread's Looper. If the handler is not ready yet, the request waits in the
     * pending list like any other task.
     */
    private void postQuit() {
        postTask(new LooperQuitTask(this));
    }

    /**
     * Off the main thread, QuitTask defers the call; the main thread then reaches postQuit through
     * quitFromThreadHelper.
     */
    public void quit() {
        if(Looper.myLooper() == Looper.getMainLooper()) {
            postQuit();
        }else {
            TaskDispatcher.getSharedInstance().addToMainLooper(new QuitTask(this));
        }
    }

    private void postQuitSafely() {
        postTask(new QuitSafelyTask(this));
    }

    public void quitSafely() {
        if(Looper.myLooper() == Looper.getMainLooper()) {
            postQuitSafely();
        }else {
            TaskDispatcher.getSharedInstance().addToMainLooper(new RequestQuitSafelyTask(this));
        }
    }




    /**
     * 强制初始化一个工作线程
     */
    public AsyncWorkThread(String threadName) {
        initThread(threadName);
    }

    /**
     * Null or empty names fall back to AsyncWorkThread. The pending list is created before
     * start(), so it exists by the time StartTask flushes it. The log shows how long the caller
     * was blocked starting the thread.
     */
    private void initThread(String threadName) {
        long startTime = System.currentTimeMillis();
        if(!TextUtils.isEmpty(threadName)) {
            setName(threadName);
        }else {
            setName("AsyncWorkThread");
        }
        taskQueue = new ArrayList<>();
        start();
        Log.d("AsyncWorkThread", "为了启动异步线程占用主线程时间：" + (System.currentTimeMillis() - startTime));
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void run() {
        // prepare must come before the handler is created so that WeakHandler can bind to this
        // thread's Looper. The handler is passed to the main thread through StartTask rather than
        // assigned here, which keeps every write of the field on the main thread. loop() blocks
        // until a quit task stops it.
        Looper.prepare();
        Handler handler = new WeakHandler(this);
        TaskDispatcher.getSharedInstance().addToMainLooper(new StartTask(this, (WeakHandler)handler));
        Looper.loop();
    }

    /**
     * 在主线程调用；Handler 尚未就绪时把任务缓存起来
     */
    private final boolean postTaskDelayed2(Cancelable task, long delayMillis) {
        // Returns true only when a message was queued; a null task and a task parked in the
        // pending list both return false.
        if(task != null) {
            if (getHandler() != null) {
                Message msg = Message.obtain();
                msg.obj = task;
                // what holds the task's hashCode so that cancelTaskNow can remove the pending
                // message with removeMessages.
                msg.what = task.hashCode();
                return getHandler().sendMessageDelayed(msg, delayMillis);
            }else {
                // 把任务添加到缓存队列里面去
                addTask(task);
            }
        }
        return false;
    }




    /**
     * 向这个线程投递一个任务
     */
    public final boolean postTask(Cancelable task) {
        // Off the main thread this returns true at once, because the real post happens later on
        // the main thread through PostTask and its result is not reported back.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            return postTaskDelayed2(task, 0);
        }else {
            TaskDispatcher.getSharedInstance().addToMainLooper(new PostTask(this, task));
        }
        return true;
    }


    /**
     * Off the main thread, the delay starts counting when the main thread handles PostDelayedTask,
     * not at this call.
     */
    public final boolean postTaskDelayed(Cancelable task, long delayMillis) {
        if(Looper.myLooper() == Looper.getMainLooper()) {
            return postTaskDelayed2(task, delayMillis);
        }else {
            TaskDispatcher.getSharedInstance().addToMainLooper(new PostDelayedTask(this, task, delayMillis));
        }
        return true;
    }

    /**
     * 这是一个同步方法，需在主线程调用
     */
    private void cancelTaskNow(Cancelable task) {
        // Marking the task canceled first means a message the worker has already taken from its
        // queue is still skipped. Removing the task from the list covers the case where it is
        // parked before the handler exists.
        if(task != null) {
            task.cancel();
            removeTask(task);
            if(getHandler() != null) {
                getHandler().removeMessages(task.hashCode());
            }
        }
    }


    /**
     * Off the main thread the cancel is deferred through CancelTask, so the task can still run
     * before the main thread gets to it.
     */
    public void cancelTask(Cancelable task) {
        if(Looper.myLooper() == Looper.getMainLooper()) {
            cancelTaskNow(task);
        }else {
            TaskDispatcher.getSharedInstance().addToMainLooper(new CancelTask(this, task));
        }
    }




    // 一些帮助方法，供同一个包里的任务类调用

    public static void quitFromThreadHelper(AsyncWorkThread thread) {
        thread.postQuit();
    }

    public static void quitSafelyFromThread(AsyncWorkThread thread) {
        thread.postQuitSafely();
    }


    /**
     * Called by StartTask on the main thread.
     */
    public static void setHandlerFromThread(AsyncWorkThread thread, Handler handler) {
        thread.setHandler(handler);
    }

    public static void cancelTaskNowFromThread(AsyncWorkThread thread, Cancelable task) {
        thread.cancelTaskNow(task);
    }


    /**
     * 执行挂起的任务
     */
    public static void runPendingTasksFromThread(AsyncWorkThread thread) {
        thread.runPendingTasks();
    }

    /**
     * Used by PostTask and PostDelayedTask on the main thread; both ignore the returned result.
     */
    public static boolean postTaskDelayedFromThread(AsyncWorkThread thread, Cancelable task, long delayMillis) {
        return thread.postTaskDelayed2(task, delayMillis);
    }
}
