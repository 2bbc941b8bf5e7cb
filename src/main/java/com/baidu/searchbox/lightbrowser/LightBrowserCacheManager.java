/*
 * Keeps one prebuilt light browser view, made only for a MainActivity, so a later request from
 * that same activity can reuse it. obtainView hands the cached view out and clears the slot, then
 * schedules prepareView on the UI thread 500 ms later to build the next one.
 */
package com.baidu.searchbox.lightbrowser;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.util.Utility;

public class LightBrowserCacheManager {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    private static final String TAG = "LightBrowserCacheManager";

    public static LightBrowserCacheManager instance = null;

    public LightBrowserView cachedView;

    /**
     * Creates the shared instance lazily under the class lock, so two threads cannot each create
     * one.
     */
    public static LightBrowserCacheManager getInstance() {
        synchronized (LightBrowserCacheManager.class) {
            if (instance == null) {
                instance = new LightBrowserCacheManager();
            }
        }

        return instance;
    }


    private LightBrowserCacheManager() {
    }

    public LightBrowserView obtainView(Context context) {
        LightBrowserView view = null;
        // Reuse requires the very same context object. Example: a view built for MainActivity A is
        // returned to A, while a call with activity B gets null and the cached view stays.
        if (cachedView != null && cachedView.getContext() == context) {
            view = cachedView;
            cachedView = null;
            Utility.runOnUiThread(new DelayedPrepareTask(this, context), 500L);
            if (DEBUG && view != null) {
                Log.i(TAG, "obtain a cached LightBrowserView");
            }
        }

        return view;
    }

    public void prepareView(Context context) {
        // Nothing is built for a finishing activity or for any context other than MainActivity, so
        // only a MainActivity ever fills the cache.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        if (!(context instanceof MainActivity)) {
            return;
        }

        // An existing cached view is kept; a second call before obtainView builds nothing.
        if (cachedView == null) {
            try {
                long t = 0;
                if (DEBUG) {
                    t = SystemClock.uptimeMillis();
                }
                cachedView = new LightBrowserView(context, 2);
                if (DEBUG) {
                    Log.i(TAG, "prepared LightBrowserView");
                }
                if (DEBUG) {
                    Log.i("Log Speed", "prepare LightBrowserView cost:" + (SystemClock.uptimeMillis() - t) + "ms");
                }
            } catch (Exception e) {
                // In debug builds a construction failure is rethrown; otherwise it is dropped and
                // cachedView stays null until the next prepare.
                if (DEBUG) {
                    throw new RuntimeException("prepare LightBrowserView error", e);
                }
            }
        }
    }
}
