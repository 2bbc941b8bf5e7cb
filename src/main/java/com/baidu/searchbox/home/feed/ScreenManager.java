/*
 * Keeps a capacity-bounded FIFO of weak references to activities, so queued activities can still
 * be garbage-collected. pushActivity2 appends at the tail; when the queue is already at capacity,
 * it first calls popActivity2, which removes the head and finishes that activity if it is still
 * alive. removeActivity drops a given activity's entry without finishing it. getSize reports the
 * current entry count.
 */
package com.baidu.searchbox.home.feed;

import android.app.Activity;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

public class ScreenManager {
    /**
     * When set, each method first hands its call to this hook, and a non-null result replaces the
     * method's own work; for getSize, it also supplies the return value.
     */
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Entries whose activity has been collected still count toward getSize and capacity until they
     * are polled from the head.
     */
    public LinkedBlockingQueue<WeakReference<Activity>> activityQueue = new LinkedBlockingQueue<>();
    public int maxSize;

    public ScreenManager() {
        this(5);
    }

    /**
     * A negative capacity falls back to 5, while zero is kept. With zero, every push evicts the
     * current head, so the queue holds at most one entry.
     */
    public ScreenManager(int maxSize) {
        if (maxSize < 0) {
            this.maxSize = 5;
        } else {
            this.maxSize = maxSize;
        }
    }

    public int getSize() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19408, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.activityQueue == null ? 0 : this.activityQueue.size();
    }

    public void popActivity2() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19407, this) == null) {
            if (this.activityQueue != null) {
                // The head is removed even if its activity was already collected, which frees a
                // slot without finishing anything.
                WeakReference<Activity> activityWeakReference = this.activityQueue.poll();
                if (activityWeakReference != null) {
                    Activity activity = activityWeakReference.get();
                    if (activity != null) {
                        if (DEBUG) {
                            Log.i("ScreenManager", "popActivity()-> activity = " + activity);
                        }
                        activity.finish();
                    }
                }
            }
        }
    }

    public void removeActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19409, this, activity) == null) {
            if (this.activityQueue != null && this.activityQueue.size() >= 1 && activity != null) {
                Iterator<WeakReference<Activity>> it = this.activityQueue.iterator();
                while (it.hasNext()) {
                    WeakReference<Activity> activityWeakReference = it.next();
                    // Entries are matched by identity against the live referent. Only the first
                    // match is removed, and the activity is not finished.
                    if (activityWeakReference != null && activity == activityWeakReference.get()) {
                        if (DEBUG) {
                            Log.i("ScreenManager", "popActivity(activity)-> activity = " + activity);
                        }
                        this.activityQueue.remove(activityWeakReference);
                        return;
                    }
                }
            }
        }
    }

    public void pushActivity2(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19410, this, activity) == null) {
            try {
                // One entry is evicted per push. With capacity 5, the sixth push finishes the
                // first activity, and the size returns to 5.
                if (this.activityQueue.size() >= this.maxSize) {
                    popActivity2();
                }
                if (DEBUG) {
                    Log.i("ScreenManager", "pushActivity()-> activity = " + activity);
                }
                this.activityQueue.put(new WeakReference<>(activity));
            } catch (InterruptedException e) {
                // If the thread is interrupted, the exception is only printed and the activity is
                // not queued, even though an eviction may already have happened.
                e.printStackTrace();
            }
        }
    }
}
