/*
 * Keeps one process-wide theme coordinator that reloads the current theme on a background looper
 * thread and sends change notices to registered listeners. refresh posts message 1 to
 * RefreshHandler, which loads the theme from the shared ThemeDataManager and calls
 * syncThemeAndNotify. mRefreshing stops a second reload from being queued while one is pending.
 * When the instance is created, it is subscribed through RxBus for ThemeDataManager events, and
 * onEventMainThread then calls notifyListeners. release tears everything down only when it is
 * given the same object last passed to setTag.
 */
package com.baidu.searchbox.theme;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.task.LooperThread;

import java.util.ArrayList;

public final class ThemeManager {
    public static final boolean DEBUG = (AppContextHolder.DEBUG & true);
    /**
     * Created lazily under the class lock in getInstance and cleared by release; peekInstance
     * reads it without creating it.
     */
    public static ThemeManager instance = null;
    public ArrayList<ThemeApplyListener> callbacks = new ArrayList<>();
    public ThemeDataManager dataManager = null;
    public RefreshHandler handler = null;
    public LooperThread looperThread = null;
    /**
     * Volatile so that callers of refresh see the worker thread's reset to false.
     */
    public volatile boolean mRefreshing = false;
    /**
     * Compared by identity in release; while no tag has been set, release(null) matches and frees
     * the instance.
     */
    public Object mTag;

    class RefreshHandler extends Handler {
        public RefreshHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 1 reloads the current theme on the worker thread
            if (msg.what == 1) {
                // Read once into a local because release can null the field.
                ThemeDataManager dm = ThemeManager.this.dataManager;
                if (dm != null) {
                    dm.syncThemeAndNotify(dm.loadCurrentTheme());
                }
                // Cleared after the reload even when dm is null, so a later refresh can post
                // again.
                ThemeManager.this.mRefreshing = false;
            }
        }
    }

    private ThemeManager() {
        this.dataManager = ThemeDataManager.getInstance();
    }

    public static ThemeManager getInstance() {
        ThemeManager themeManager;
        synchronized (ThemeManager.class) {
            if (instance == null) {
                instance = new ThemeManager();
                // Runs only when the instance is first created, so there is one subscription per
                // instance.
                RxBus.subscribeStickyMain(instance, ThemeDataManager.class, new ThemeRefreshAction());
            }
            themeManager = instance;
        }
        return themeManager;
    }

    public static void release(Object tag) {
        synchronized (ThemeManager.class) {
            if (instance != null) {
                if (tag == instance.mTag) {
                    RxBus.unregister(instance);
                    instance.callbacks.clear();
                    // Stops the worker looper before the data manager is released and the instance
                    // dropped.
                    instance.quit();
                    ThemeDataManager.release();
                    instance.dataManager = null;
                    instance = null;
                    if (DEBUG) {
                        Log.d("NewThemeManager", "NewThemeManager#release()   release the instance.  tag = " + tag);
                    }
                } else if (DEBUG) {
                    Log.d("NewThemeManager", "NewThemeManager#release()   do NOT release.    tag = " + tag);
                }
            }
        }
    }

    public void setTag(Object tag) {
        this.mTag = tag;
    }

    public void refresh() {
        if (this.dataManager != null) {
            if (this.looperThread == null) {
                // Thread and handler are created on the first refresh, and again after quit has
                // set them to null.
                this.looperThread = new LooperThread("refreshNewThemeThread");
                this.handler = new RefreshHandler(this.looperThread.getLooper());
            }
            // If a reload is already queued or running, this call is dropped rather than queued a
            // second time.
            if (!this.mRefreshing) {
                this.mRefreshing = true;
                this.handler.obtainMessage(1).sendToTarget();
            }
        }
    }

    public void register(ThemeApplyListener listener) {
        register(listener, true);
    }

    public void register(ThemeApplyListener listener, boolean notifyWhenRegistered) {
        // Null and already registered listeners are ignored; by default a new listener is notified
        // at once with the current data manager.
        if (!(listener == null || this.callbacks.contains(listener))) {
            this.callbacks.add(listener);
            if (notifyWhenRegistered && this.dataManager != null) {
                listener.onThemeChanged(this.dataManager);
            }
        }
    }

    public void notifyListeners() {
        // Does nothing once release has nulled the data manager or when no listeners exist; null
        // entries are skipped.
        if (!(this.dataManager == null || this.callbacks.size() <= 0)) {
            for (ThemeApplyListener cb : this.callbacks) {
                if (cb != null) {
                    cb.onThemeChanged(this.dataManager);
                }
            }
        }
    }

    public void onEventMainThread(ThemeDataManager dm) {
        if (DEBUG) {
            Log.v("NewThemeManager", "NewThemeManager onEventMainThread.");
        }
        notifyListeners();
    }

    public static ThemeManager peekInstance() {
        return instance;
    }

    public void quit() {
        if (this.looperThread != null) {
            this.looperThread.quit();
            this.looperThread = null;
        }
        // Nulling the handler together with the thread makes the next refresh build both again.
        this.handler = null;
    }
}
