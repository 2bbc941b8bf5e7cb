/*
 * Clears cookies through ManageSpaceActivity, then records "0kb" under the "cookies" key of the
 * manager's pending clean statistics.
 */
package com.baidu.searchbox;

public class CookieCacheClearTask implements Runnable {
    public final StorageCacheManager cleaner;

    public CookieCacheClearTask(StorageCacheManager cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void run() {
        ManageSpaceActivity.clearCookies(AppContextHolder.getAppContext());
        StorageCacheManager.putStatFor(cleaner, "cookies", "0kb");
    }
}
