/*
 * Runs one skin load off the main thread. It builds the package and hands it to an optional
 * callback. It then sets the manager's load status to loaded and wakes every thread waiting on the
 * load lock, and reports start and end to the current SkinLoadTracker monitor.
 */
package com.baidu.searchbox.skin;

import android.util.Log;

import com.baidu.searchbox.skin.resource.SkinPackage;

public class SkinLoadThread extends Thread {
    public final SkinManager2 skinManager;
    public final String skinName;
    public final SkinManager2.SkinLoadCallback callback;
    public SkinLoadThread(SkinManager2 skinManager, String name, String skinName, SkinManager2.SkinLoadCallback callback) {
        super(name);

        this.skinManager = skinManager;
        this.skinName = skinName;
        this.callback = callback;
    }

    @Override
    public void run() {
        SkinLoadTracker.getCurrent().onLoadStart();
        if (SkinManager2.DEBUG) {
            SkinManager2.setThreadId(skinManager, Thread.currentThread().getId());
            Log.d(SkinManager2.TAG, "performLoad start: mResourceLoadStatus: " + SkinManager2.getResourceLoadStatus(skinManager) +
                    " Thread id: " + Thread.currentThread().getId());
        }
        // A fresh package is built for the name, and the result is passed on even when loading
        // failed, so the callback must check validity itself.
        SkinPackage skinPackage = SkinManager2.loadNightSkinFile(skinManager, new SkinPackage(skinName));
        if (callback != null) {
            callback.onSkinLoaded(skinPackage);
        }

        // Status turns 2 and waiters wake only after the callback has applied the skin, so threads
        // blocked in getResources then see the new resources.
        synchronized (SkinManager2.getLoadLock(skinManager)) {
            SkinManager2.setResourceLoadStatus(skinManager, 2) ;
            SkinManager2.getLoadLock(skinManager).notifyAll();
        }
        if (SkinManager2.DEBUG) {
            Log.d(SkinManager2.TAG, "performLoad end. mResourceLoadStatus: " + SkinManager2.getResourceLoadStatus(skinManager));
        }
        SkinLoadTracker.getCurrent().onLoadEnd();
    }
}
