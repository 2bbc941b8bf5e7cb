package com.baidu.searchbox.util.task;

import android.os.Looper;
import android.os.Process;

/**
 * LooperThread handle all messages in it's own thread.
 */
public final class LooperThread implements Runnable {

    public final Object mLockObj = new Object();
    public Looper mLooper = null;

    /**
     * Create a LooperThread and wait until its looper is ready.
     * @param name    the thread name
     */
    public LooperThread(String name) {
        // The constructor blocks until run() has prepared the looper, so getLooper() does not
        // return null once construction finishes.
        Thread t = new Thread(null, this, name);
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
        synchronized (mLockObj) {
            while (mLooper == null) {
                try {
                    // An interrupt is only logged, and waiting goes on until the looper is set.
                    mLockObj.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Get the looper
     * @return    the looper of this thread
     */
    public Looper getLooper() {
        return mLooper;
    }

    @Override
    public void run() {
        // The looper is set and notified under the lock, so the constructor's wait cannot miss the
        // signal.
        synchronized (mLockObj) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                Looper.prepare();
                mLooper = Looper.myLooper();
                mLockObj.notifyAll();
        }
        // loop() runs outside the lock, because it does not return until quit().
        Looper.loop();
    }

    public void quit() {
        mLooper.quit();
    }

}
