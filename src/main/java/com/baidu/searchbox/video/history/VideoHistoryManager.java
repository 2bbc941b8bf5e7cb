/*
 * Process-wide singleton that keeps a list of change listeners. notifyListeners calls each
 * listener's onChanged in the order it was added.
 */
package com.baidu.searchbox.video.history;

import android.content.Context;

import com.baidu.searchbox.AppContextHolder;

import java.util.ArrayList;
import java.util.Iterator;

public final class VideoHistoryManager {

    public static final boolean DEBUG = (true) & AppContextHolder.GLOBAL_DEBUG;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile VideoHistoryManager sInstance = null;
    public Context mContext;
    public ArrayList<ChangeListener> listeners;

    public static VideoHistoryManager getInstance(Context context) {
        // The unsynchronized first check skips the lock once an instance exists, and the second
        // check inside the lock stops two racing threads from each creating one.
        if (sInstance == null) {
            synchronized (VideoHistoryManager.class) {
                if (sInstance == null) {
                    sInstance = new VideoHistoryManager(context);
                }
            }
        }
        return sInstance;
    }

    private VideoHistoryManager(Context context) {
        // Keeps only the application context, so the long-lived singleton does not hold on to the
        // Activity that first asked for it.
        mContext = context.getApplicationContext();
        listeners = new ArrayList<ChangeListener>();
    }

    public void addListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners() {
        // onChanged must not add or remove listeners, because ArrayList's iterator then throws
        // ConcurrentModificationException on the next step.
        Iterator<ChangeListener> items = listeners.iterator();
        while(items.hasNext()) {
            ChangeListener li = items.next();
            li.onChanged();
        }
    }

    public interface ChangeListener {
        void onChanged();
    }
}
