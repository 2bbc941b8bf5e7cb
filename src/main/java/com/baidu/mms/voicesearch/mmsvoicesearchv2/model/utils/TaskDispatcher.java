/*
 * Provides one shared dispatcher that owns a handler on the main Looper and one global worker
 * thread. Requests for the worker go through AsyncWorkThread, which sends calls made off the main
 * thread back through addToMainLooper. This makes the main-thread handler the channel that keeps
 * the worker's state on one thread. Messages carry the task as obj and its hashCode as what, which
 * cancelTask uses to remove queued messages.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 异步线程任务的调度派发器
 */

public class TaskDispatcher {
    /**
     * Created during class initialization, which also starts the worker; the worker's
     * getSharedInstance call in run() waits until that initialization has finished.
     */
    public final static TaskDispatcher S_DISPATCH_TASK = new TaskDispatcher();


    public static TaskDispatcher getSharedInstance() {
        return S_DISPATCH_TASK;
    }


    // 主线程的Handler
    public final Handler mMainThreadHandler;

    // 用于投递任务到后台线程执行的线程
    public final AsyncWorkThread mAsyncWorkThread;


    /**
     * 用于在主线程上面发送消息的Handler
     */
    private static class MainHandler extends Handler {

        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // The Looper check always holds, because this handler is built on the main Looper. It
            // does not consult isCanceled, so cancellation here relies on removeMessages.
            if(Looper.myLooper() == Looper.getMainLooper()
                    && msg.obj instanceof NormalTask) {
                NormalTask task = (NormalTask)msg.obj;
                if(task != null) {
                    task.doTask();
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    public TaskDispatcher() {
        mMainThreadHandler = new MainHandler(Looper.getMainLooper());
        mAsyncWorkThread = new AsyncWorkThread("全局异步工作线程");
    }




    /**
     * 添加一项任务到异步工作的线程
     * @param task 待执行的任务
     */
    public boolean addToAsyncWorkingLoop(Cancelable task) {
        return addToAsyncWorkingLoop(task, 0);
    }


    public boolean addToAsyncWorkingLoop(Cancelable task, long delayMillis) {
        return mAsyncWorkThread != null ? mAsyncWorkThread.postTaskDelayed(task, delayMillis) : false;
    }

    /**
     * 添加一项任务到主线程，此线程默认是立即执行
     * @param task 待执行的任务
     */
    public boolean addToMainLooper(Cancelable task) {
        return addToMainLooper(task, 0);
    }


    /**
     * Returns false for a null task; otherwise it returns the result of sendMessageDelayed.
     */
    public boolean addToMainLooper(Cancelable task, long delayMillis) {
        if(mMainThreadHandler != null && task != null) {
            Message msg = Message.obtain();
            msg.obj = task;
            msg.what = task.hashCode();

            return mMainThreadHandler.sendMessageDelayed(msg, delayMillis);
        }
        return false;
    }



    /**
     * 取消某项已经调度进去的任务
     * @param task 待取消的任务
     */
    public void cancelTask(Cancelable task) {
        // Marks the task canceled, removes it from the main queue by hashCode, and then asks the
        // worker to drop it as well; the worker step is deferred when this is called off the main
        // thread.
        if(task != null) {
            task.cancel();
            // 直接从主线程的队列中移除
            if(mMainThreadHandler != null) {
                mMainThreadHandler.removeMessages(task.hashCode());
            }

            if(mAsyncWorkThread != null) {
                mAsyncWorkThread.cancelTask(task);
            }
        }
    }

    /**
     * 安全地退出异步线程
     */
    public void quitSafelyWorkThread() {
        if(mAsyncWorkThread != null) {
            mAsyncWorkThread.quitSafely();
        }
    }

    public void quitWorkThread() {
        if(mAsyncWorkThread != null) {
            mAsyncWorkThread.quit();
        }
    }
}
