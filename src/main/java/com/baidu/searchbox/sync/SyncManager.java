/*
 * Routes a sync request by data kind to that kind's business, which builds the operation. The
 * operation is wrapped with the caller's callback in a SyncTask and handed to the single shared
 * SyncDispatcher. Only "favorite" has a business here, so any other kind returns null and nothing
 * is queued. requestSync, startSync and startTask are the same call under three names. cancelTask
 * passes the cancel on to the task and ignores null.
 */
package com.baidu.searchbox.sync;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.sync.business.SyncBusiness;
import com.baidu.searchbox.sync.business.favor.FavorSyncManager;
import com.baidu.searchbox.sync.core.SyncCallback;
import com.baidu.searchbox.sync.core.SyncDispatcher;
import com.baidu.searchbox.sync.core.SyncOperation;
import com.baidu.searchbox.sync.core.SyncTask;
import com.baidu.searchbox.sync.core.SyncType;
import com.baidu.searchbox.sync.core.model.SyncRequest;

/**
 * Starts the syncs of the app's data kinds: each request becomes a task of its kind's business
 * ("favorite": the favorites), queued on the dispatcher.
 */
public final class SyncManager {
    /**
     * Declared volatile so that the double-checked locking in getInstance never hands out a partly
     * built instance.
     */
    private static volatile SyncManager sInstance;
    /**
     * The singleton owns this dispatcher, so every task queued through this class goes to the same
     * one.
     */
    private final SyncDispatcher mDispatcher = new SyncDispatcher();

    private SyncManager() {
    }

    public static SyncManager getInstance() {
        if (sInstance == null) {
            synchronized (SyncManager.class) {
                if (sInstance == null) {
                    sInstance = new SyncManager();
                }
            }
        }
        return sInstance;
    }

    public SyncDispatcher getDispatcher() {
        return mDispatcher;
    }

    private static SyncBusiness businessOf(String type) {
        if ("favorite".equals(type)) {
            return FavorSyncManager.getInstance(AppContextHolder.getAppContext());
        }
        return null;
    }

    /** Queues a sync of the kind; the task, or null for a kind with no business. */
    public SyncTask sync(String type, SyncType syncType, SyncCallback callback) {
        SyncBusiness business = businessOf(type);
        // An unknown kind returns null before any request object is built.
        if (business == null) {
            return null;
        }
        SyncOperation operation = business.createTask(syncType, 0, new SyncRequest(null, type));
        SyncTask task = new SyncTask(operation, callback);
        // The task is returned after it is queued, so the caller can later pass it to cancelTask.
        mDispatcher.enqueue(task);
        return task;
    }

    public SyncTask requestSync(String type, SyncType syncType, SyncCallback callback) {
        return sync(type, syncType, callback);
    }

    public SyncTask startSync(String type, SyncType syncType, SyncCallback callback) {
        return sync(type, syncType, callback);
    }

    public SyncTask startTask(String type, SyncType syncType, SyncCallback callback) {
        return sync(type, syncType, callback);
    }

    public void cancelTask(SyncTask task) {
        if (task != null) {
            task.cancel();
        }
    }
}
