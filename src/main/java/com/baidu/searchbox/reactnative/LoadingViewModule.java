/*
 * Keeps a process-wide registry from integer view ids to weakly held loading views and lets React
 * Native hide one by id. Hiding is posted to the main looper as a HideLoadingViewRunnable, which
 * reads viewMap only when it runs.
 */
package com.baidu.searchbox.reactnative;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.ReactMethod;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LoadingViewModule {

    public static LoadingViewModule sInstance;
    /**
     * Weak references let a registered view be garbage collected; a later putView with the same id
     * replaces the earlier entry.
     */
    public Map<Integer, WeakReference<View>> viewMap = new HashMap<>();

    private LoadingViewModule() {
        // Exists only to defeat instantiation
    }

    public static LoadingViewModule getInstance() {
        if (sInstance == null) {
            synchronized (LoadingViewModule.class) {
                if (sInstance == null) {
                    sInstance = new LoadingViewModule();
                }
            }
        }
        return sInstance;
    }

    public void putView(int viewId, View view) {
        viewMap.put(viewId, new WeakReference<>(view));
    }

    @ReactMethod
    public void hideLoadingView(final int viewId) {
        // An id of -1 is ignored and nothing is posted.
        if (viewId != -1) {
            new Handler(Looper.getMainLooper()).post(new HideLoadingViewRunnable(this, viewId));
        }
    }
}
