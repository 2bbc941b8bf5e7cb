/*
 * Keeps a first-in, first-out queue of weak references to HomeBaseFragment screens, capped at
 * maxSize. pushActivity appends a screen. When the queue is already full, it first polls the
 * oldest entry and finishes that screen if it is still reachable. removeActivity drops one entry
 * without finishing it. Because the references are weak, an entry whose screen was collected stays
 * queued and counted until popActivity polls it.
 */
package com.baidu.searchbox.home.feed.widget;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.home.fragment.HomeBaseFragment;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

public class FragmentScreenManager {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * The head holds the oldest screen. pushActivity adds at the tail and popActivity polls from
     * the head.
     */
    public LinkedBlockingQueue<WeakReference<HomeBaseFragment>> screens = new LinkedBlockingQueue<>();
    /**
     * Checked before each push. The field is public, so a new value applies from the next push on.
     */
    public int maxSize;

    public FragmentScreenManager() {
        this(5);
    }

    /**
     * A negative size falls back to 5, but zero is kept. With zero, every push except the first
     * evicts the single queued screen, so at most one is held.
     */
    public FragmentScreenManager(int size) {
        if (size < 0) {
            this.maxSize = 5;
        } else {
            this.maxSize = size;
        }
    }

    public int getSize() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(22140, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Entries whose screen has already been collected are included in this count.
        return this.screens == null ? 0 : this.screens.size();
    }

    public void popActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(22138, this) != null) {
            return;
        }
        if (this.screens != null) {
            WeakReference<HomeBaseFragment> reference = this.screens.poll();
            if (reference != null) {
                HomeBaseFragment activity = reference.get();
                if (activity != null) {
                    if (DEBUG) {
                        Log.i("FragmentScreenManager", "popActivity()-> activity = " + activity);
                    }
                    activity.finish();
                }
            }
        }
    }

    public void removeActivity(HomeBaseFragment activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22137, this, activity) != null) {
            return;
        }
        // A null screen or an empty queue returns at once. Also, no entry whose referent was
        // cleared can ever match.
        if (this.screens != null && this.screens.size() >= 1 && activity != null) {
            Iterator<WeakReference<HomeBaseFragment>> iterator = this.screens.iterator();
            while (iterator.hasNext()) {
                WeakReference<HomeBaseFragment> reference = iterator.next();
                // Matches by reference identity rather than equals. Only the first match is
                // removed.
                if (reference != null && activity == reference.get()) {
                    if (DEBUG) {
                        Log.i("FragmentScreenManager", "popActivity(activity)-> activity = " + activity);
                    }
                    this.screens.remove(reference);
                    return;
                }
            }
        }
    }

    public void pushActivity(HomeBaseFragment activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22139, this, activity) != null) {
            return;
        }
        try {
            // Only one entry is evicted per push. With maxSize 5 and five queued, the oldest is
            // polled and finished, the new one is added, and the size stays at 5.
            if (this.screens.size() >= this.maxSize) {
                popActivity();
            }
            if (DEBUG) {
                Log.i("FragmentScreenManager", "pushActivity()-> activity = " + activity);
            }
            // put acquires its lock interruptibly. An interrupted thread therefore lands in the
            // catch with nothing added, even though the oldest screen may already have been
            // finished.
            this.screens.put(new WeakReference<>(activity));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
