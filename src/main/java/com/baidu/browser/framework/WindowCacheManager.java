/*
 * Process-wide cache that builds one BdWindow and one BdFrameView ahead of time so the browser can
 * take them ready-made. Callers fill the cache with prepareBrowserAndPreload or the two prepare
 * methods. They later take each object with obtainWindow or obtainFrameView, which hand it out
 * once and clear its slot. A blank-page preload is posted on the main handler 500 ms later and can
 * be cancelled. releaseInstance releases the cached window and drops the singleton.
 */
package com.baidu.browser.framework;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.baidu.android.common.logging.Log;
import com.baidu.browser.BrowserState;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.home.fragment.MainContextProvider;
import com.baidu.browser.search.SearchStateController;

public final class WindowCacheManager {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    /**
     * Singleton slot. It is null until getInstance is first called, and null again after
     * releaseInstance.
     */
    public static WindowCacheManager instance = null;
    public BdFrameView frameView;
    /**
     * The same task object is posted every time, so cancelPreload can remove it by identity with
     * removeCallbacks.
     */
    public Runnable preloadTask = new PreloadBlankPageTask(this);
    public BdWindow window;

    private WindowCacheManager() {
    }

    public static WindowCacheManager getInstance() {
        if (instance == null) {
            instance = new WindowCacheManager();
        }
        return instance;
    }

    /**
     * The next getInstance then builds a fresh, empty manager. A preload task that is still
     * pending finds hasInstance false and does nothing.
     */
    public static void releaseInstance() {
        if (instance != null) {
            instance.release();
        }
        instance = null;
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    /**
     * Only the window is released; the cached frame view is just dropped.
     */
    private void release() {
        if (this.window != null) {
            this.window.release();
        }
        this.frameView = null;
        this.window = null;
    }

    /**
     * Hands out the cached window at most once. The slot is cleared, so a second call returns null
     * until prepareWindow runs again.
     */
    public BdWindow obtainWindow() {
        BdWindow result = this.window;
        this.window = null;
        if (DEBUG && result != null) {
            Log.i("BdWindowCacheManager", "obtain a cached window");
        }
        return result;
    }

    public void prepareWindow(Context context) {
        // Nothing is built for a finishing activity, for any context that is not a MainActivity,
        // or when a window is already cached.
        if (((context instanceof Activity) && ((Activity) context).isFinishing()) || !(context instanceof MainActivity) || this.window != null) {
            return;
        }
        try {
            this.window = new BdWindow(context);
            if (DEBUG) {
                Log.i("BdWindowCacheManager", "prepared window");
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
                throw new RuntimeException("prepare window error");
            }
        }
    }

    public void prepareFrameView(Context context) {
        long begin = 0;
        // Same guard as in prepareWindow, but it checks the frame view slot.
        if (((context instanceof Activity) && ((Activity) context).isFinishing()) || !(context instanceof MainActivity) || this.frameView != null) {
            return;
        }
        try {
            // The build time is measured and logged only in global debug builds.
            if (AppContextHolder.GLOBAL_DEBUG) {
                begin = SystemClock.uptimeMillis();
            }
            this.frameView = new BdFrameView(context);
            if (DEBUG) {
                Log.i("BdWindowCacheManager", "prepared BdFrameView");
            }
            if (AppContextHolder.GLOBAL_DEBUG) {
                Log.i("Log Speed", "prepare bdframe view cost:" + (SystemClock.uptimeMillis() - begin) + "ms");
            }
        } catch (Exception e) {
            // A failed build leaves the slot empty in release builds. Debug builds rethrow with
            // the original cause.
            if (DEBUG) {
                throw new RuntimeException("prepare BdFrameView error", e);
            }
        }
    }

    /**
     * When the cached view belongs to a different context, it stays cached and null is returned,
     * so the caller must build its own.
     */
    public BdFrameView obtainFrameView(Context context) {
        BdFrameView realFV = null;
        // Only hand out the cached view if it was built with the same context
        if (this.frameView != null && this.frameView.getContext() == context) {
            realFV = this.frameView;
            this.frameView = null;
        }
        if (DEBUG && realFV != null) {
            Log.i("BdWindowCacheManager", "obtain a cached bdframe view");
        }
        return realFV;
    }

    public BdWindow getWindow() {
        return this.window;
    }

    /**
     * Reaches only a window that is still cached. Once obtainWindow has taken it, this does
     * nothing.
     */
    public void updateUIForNight(boolean b) {
        if (this.window != null) {
            this.window.updateUIForNight(b);
        }
    }

    public void preloadBlankPage() {
        if (this.window != null) {
            this.window.preloadBlankPage();
        }
    }

    /**
     * Prepares the window, then schedules a blank-page preload when the app is on the home screen
     * or searching from home. It prepares the frame view only when no browser exists yet. State
     * comes from the context's MainContext when the context provides one, otherwise from the
     * SearchStateController singleton. When neither source is available, no preload and no frame
     * view are prepared.
     */
    public void prepareBrowserAndPreload(Context context) {
        boolean prepareBrowser = false;
        boolean isSearchState = false;
        boolean isHomeState = false;
        if (DEBUG) {
            Log.d("BdWindowCacheManager", "prepareBrowserAndPreload");
        }
        prepareWindow(context);
        if (context instanceof MainContextProvider) {
            MainContext mainContext = ((MainContextProvider) context).getMainContext();
            isSearchState = mainContext.isSearchFromHome();
            isHomeState = mainContext.isHome();
        } else if (SearchStateController.getInstance() != null) {
            isSearchState = SearchStateController.getInstance().isSearchFromHome();
            isHomeState = SearchStateController.getInstance().isHomeForeground();
        }
        if (isSearchState || isHomeState) {
            if (DEBUG) {
                Log.d("BdWindowCacheManager", "prepareBrowserAndPreload preloadPlankPage");
            }
            // After 500 ms the task calls preloadBlankPage on the window cached at that moment.
            // cancelPreload removes any pending posts of this same task.
            AppContextHolder.getMainHandler().postDelayed(this.preloadTask, 500L);
        }
        // Prepare a frame view only when no browser exists yet
        if (context instanceof MainContextProvider) {
            MainContext mainContext2 = ((MainContextProvider) context).getMainContext();
            if (mainContext2.getBrowser() == null) {
                prepareBrowser = true;
            }
        } else if (SearchStateController.getInstance() != null) {
            BrowserState broswerState = SearchStateController.getInstance().getBrowserState();
            // A missing BrowserState counts as no browser, so the frame view is prepared.
            if (broswerState == null || broswerState.getBrowser() == null) {
                prepareBrowser = true;
            }
        }
        if (prepareBrowser) {
            if (DEBUG) {
                Log.d("BdWindowCacheManager", "prepareBrowserAndPreload prepareBrowserView");
            }
            prepareFrameView(context);
        }
    }

    public void cancelPreload() {
        AppContextHolder.getMainHandler().removeCallbacks(this.preloadTask);
    }
}
