/*
 * Owns one HandlerThread and a Handler bound to its looper, and forwards each message that Handler
 * dispatches to a MessageCallback together with that Handler. The constructors store the name,
 * priority and callback and then start the thread at once. getHandler repeats the start step, so a
 * missing thread or handler is created on demand. Thread and handler creation is serialized by
 * locking on this instance.
 */
package com.baidu.cyberplayer.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class HandlerThreadWrapper implements Handler.Callback {

    public static Interceptable $ic;
    public static String TAG = "HandlerThreadEx";
    public String threadName;
    /**
     * Read only when the HandlerThread is constructed; changing it later does not affect a thread
     * that already exists.
     */
    public int threadPriority = 0;
    public Handler handler;
    public HandlerThread handlerThread;
    public MessageCallback callback;

    /**
     * Uses thread priority 0.
     */
    public HandlerThreadWrapper(String taskName, MessageCallback callback) {
        this(taskName, 0, callback);
    }

    public HandlerThreadWrapper(String taskName, int taskPrio, MessageCallback callback) {
        setThreadName(taskName);
        setThreadPriority(taskPrio);
        setCallback(callback);
        startThread();
    }

    @Override
    public boolean handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(16201, this, msg);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (null != callback) {
            return callback.handleMessage(msg, handler);
        }
        return false;
    }

    protected void startThread() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(16197, this) != null) {
            return;
        }
        synchronized (this) {
            // Repairs whichever piece is missing: a thread is built only if none exists, started
            // only if it is not alive, and the handler is made only once the thread is alive.
            if (handlerThread == null || handlerThread.isAlive() == false || handler == null) {
                if (handlerThread == null) {
                    handlerThread = new HandlerThread(getThreadName(), getThreadPriority());
                }
                if (handlerThread.isAlive() == false) {
                    try {
                        // A Thread can be started only once, so a thread that already ran and
                        // ended throws IllegalThreadStateException here; the exception is logged
                        // and the handler is then not replaced.
                        handlerThread.start();
                    } catch (IllegalThreadStateException e) {
                        PlayerConfig.logDebug(TAG, "The thread alread start, state : " + ((null != handlerThread) ? handlerThread.getState() : "null"));
                    }
                }
                if (handlerThread.isAlive()) {
                    // getLooper waits until the thread has prepared its looper, so the handler is
                    // bound to a running loop.
                    handler = new Handler(handlerThread.getLooper(), this);
                }
            }
        }
    }

    public Handler getHandler() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(16195, this);
            if (result != null) {
                return (Handler) result.objValue;
            }
        }
        // Returns whatever handler exists after the start attempt, which is null if the thread was
        // never alive.
        startThread();
        return handler;
    }

    public String getThreadName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(16196, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return threadName;
    }

    public void setThreadName(String threadName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(16200, this, threadName) != null) {
            return;
        }
        this.threadName = threadName;
        // A running thread is renamed at once; otherwise the name is applied when startThread
        // builds the thread.
        if (handlerThread != null && handlerThread.isAlive() == true) {
            handlerThread.setName(threadName);
        }
    }

    public int getThreadPriority() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(16194, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return threadPriority;
    }

    public void setThreadPriority(int threadPriority) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(16198, this, threadPriority) != null) {
            return;
        }
        this.threadPriority = threadPriority;
    }

    public void setCallback(MessageCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(16199, this, callback) != null) {
            return;
        }
        this.callback = callback;
    }

    /**
     * Implementations also receive the wrapper's Handler, which they can use to post further
     * messages to the same thread.
     */
    public static interface MessageCallback {
        abstract boolean handleMessage(Message msg, Handler handler);
    }

}
