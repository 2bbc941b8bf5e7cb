/*
 * Restarts the other-cache size scan via refreshWebViewCache once OtherCacheClearTask has deleted
 * the files.
 */
package com.baidu.searchbox;

public class OtherCacheRefreshTask implements Runnable {

    public final OtherCacheClearTask task;

    public OtherCacheRefreshTask(OtherCacheClearTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.cleaner.refreshWebViewCache(task.context);
    }

}
