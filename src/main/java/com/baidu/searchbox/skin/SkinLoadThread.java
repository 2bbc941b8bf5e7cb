/*
 * Background thread that runs one skin load for a manager. It builds a package for the requested
 * name, loads it and passes it to the callback. Then it marks the load finished and wakes any
 * threads blocked in the manager's resource getter. Because the callback runs before the status
 * becomes 2, a woken reader already sees the applied skin. The current load tracker is told when
 * the load starts and ends.
 */
package com.baidu.searchbox.skin;

import android.util.Log;

import com.baidu.searchbox.skin.resource.SkinPackage;

public class SkinLoadThread extends Thread {
    public final SkinManager skinManager;
    public final String skinName;
    public final SkinManager.SkinLoadCallback callback;
    public SkinLoadThread(SkinManager skinManager, String name, String skinName, SkinManager.SkinLoadCallback callback) {
        super(name);

        this.skinManager = skinManager;
        this.skinName = skinName;
        this.callback = callback;
    }

    @Override
    public void run() {
        SkinLoadTracker.getCurrent().onLoadStart();
        if (SkinManager.DEBUG) {
            SkinManager.setThreadId(skinManager, Thread.currentThread().getId());
            Log.d(SkinManager.TAG, "performLoad start: mResourceLoadStatus: " + SkinManager.getResourceLoadStatus(skinManager) +
                    " Thread id: " + Thread.currentThread().getId());
        }
        SkinPackage skinPackage = SkinManager.loadNightSkinFile(skinManager, new SkinPackage(skinName));
        if (callback != null) {
            callback.onSkinLoaded(skinPackage);
        }

        synchronized (SkinManager.getLoadLock(skinManager)) {
            // 2 means loaded; it is set under the lock so that threads looping on the status in
            // waitForResources see it when notifyAll wakes them.
            SkinManager.setResourceLoadStatus(skinManager, 2) ;
            SkinManager.getLoadLock(skinManager).notifyAll();
        }
        if (SkinManager.DEBUG) {
            Log.d(SkinManager.TAG, "performLoad end. mResourceLoadStatus: " + SkinManager.getResourceLoadStatus(skinManager));
        }
        SkinLoadTracker.getCurrent().onLoadEnd();
    }
}
