package com.baidu.searchbox.ng.browser.cache;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.ng.browser.BrowserConfig;
import com.baidu.searchbox.ng.browser.NgWebView;

import java.util.Stack;

/**
 * A simple webview cache manager that keeps NgWebView instances
 * created with the main activity context.
 */
public final class NgWebViewCacheManager {
    public static final boolean DEBUG = BrowserConfig.GLOBAL_DEBUG;

    /**
     * volatile is required for the double-checked locking below. Without it, another thread could
     * see a non-null reference to an instance that is not fully constructed.
     */
    public volatile static NgWebViewCacheManager sInstance = null;

    /**
     *  A web view cache stack, if there are several web views in this stack
     *  choose a top one to display, otherwise entering single instance NgWebView creation.
     */
    public Stack<NgWebView> cachedWebViews = new Stack<NgWebView>();

    private NgWebViewCacheManager() {
    }

    public static NgWebViewCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (NgWebViewCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new NgWebViewCacheManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Destroys every cached view before dropping the singleton. The next getInstance() then builds
     * a fresh manager with an empty stack.
     */
    public static void releaseInstance() {
        if (sInstance != null) {
            synchronized (NgWebViewCacheManager.class) {
                if (sInstance != null) {
                    sInstance.destroyAllCachedNgWebViews();
                    sInstance = null;
                }
            }
        }
    }

    /**
     * Obtain NgWebView instance according context.
     * when a context is a MainActivityContext,
     *  that means we should obtain ng web view from cache stack,
     *    otherwise do create instance normally.
     *
     * @param context current read target context
     * @return a NgWebView instance to read.
     */
    public NgWebView obtainNgWebView(Context context) {
        if (DEBUG) {
            Log.d("NgWebViewCacheManager", "obtainNgWebView context name : "
                    + context.getClass().getName());
        }
        NgWebView ngWebView;
        if (context instanceof MainActivityContext) {
            // An empty stack is refilled first, and with a main-activity context that push always
            // happens, so pop() cannot hit an empty stack here. The popped view leaves the cache
            // and belongs to the caller.
            if (cachedWebViews.isEmpty()) {
                createNewNgWebView(context);
            }
            ngWebView = cachedWebViews.pop();
        } else {
            // Views for any other context are never cached, and releaseInstance() does not destroy
            // them.
            ngWebView = new NgWebView(context);
        }
        return ngWebView;
    }

    /**
     * Create a new instance with given context(Must be a main activity context),
     * and then cached it.
     *
     * @param context must be a main activity context
     */
    public void createNewNgWebView(Context context) {
        if (DEBUG) {
            Log.d("NgWebViewCacheManager", "createNewNgWebView context name : "
                    + context.getClass().getName());
        }
        // Throws IllegalStateException before anything is pushed if the context is not a
        // MainActivityContext.
        checkContext(context);
        // Pushes only while the size is 0, 1 or 2, so the stack holds at most three views. A call
        // on a full stack creates nothing.
        if (cachedWebViews.size() <= 2) {
            cachedWebViews.push(new NgWebView(context));
        }
        if (DEBUG) {
            Log.d("NgWebViewCacheManager", "mCachedNgWebViewStack size: " + cachedWebViews.size());
        }
    }

    private void checkContext(Context context) {
        if (!(context instanceof MainActivityContext)) {
            throw new IllegalStateException("NgWebView's context must be main activity.");
        }
    }

    /**
     * Destroy all NgWebView instances in memory.
     */
    private void destroyAllCachedNgWebViews() {
        if (DEBUG) {
            Log.d("NgWebViewCacheManager", "destroyAllCachedNgWebViews cached webviews: "
                    + cachedWebViews);
        }
        if (!cachedWebViews.isEmpty()) {
            // Only views still in the stack are destroyed. Views already returned by
            // obtainNgWebView are not touched.
            for (NgWebView ngWebView : cachedWebViews) {
                ngWebView.destroy();
            }
            cachedWebViews.clear();
        }
    }
}
