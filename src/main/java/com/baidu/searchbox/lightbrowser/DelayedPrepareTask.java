/*
 * Deferred task that asks the cache manager to prepare a fresh view for the stored context;
 * obtainView posts it after handing out a cached view.
 */
package com.baidu.searchbox.lightbrowser;

import android.content.Context;

public class DelayedPrepareTask implements Runnable {
    public final LightBrowserCacheManager cacheManager;
    public final Context context;

    public DelayedPrepareTask(LightBrowserCacheManager cacheManager, Context context) {
        this.cacheManager = cacheManager;
        this.context = context;
    }

    @Override
    public void run() {
        this.cacheManager.prepareView(this.context);
    }
}
