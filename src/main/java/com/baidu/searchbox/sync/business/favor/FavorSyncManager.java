/*
 * Builds the sync tasks for the favorites business through one lazily created, process-wide
 * instance. Each call to createTask picks a requester by sync type: SAVE gets a save requester,
 * GET a get requester, and any other type gets a FavorSyncRequester that wraps one of each. It
 * then hands that requester to a new FavorSyncTask.
 */
package com.baidu.searchbox.sync.business.favor;

import android.content.Context;

import com.baidu.searchbox.sync.business.SyncBusiness;
import com.baidu.searchbox.sync.core.SyncOperation;
import com.baidu.searchbox.sync.core.SyncType;
import com.baidu.searchbox.sync.core.callback.SyncHttpApi;
import com.baidu.searchbox.sync.core.model.SyncRequest;

public class FavorSyncManager extends SyncBusiness {

    /**
     * The field is volatile, so a thread that passes the unlocked null check in getInstance sees a
     * fully constructed object.
     */
    public static volatile FavorSyncManager sInstance = null;

    private FavorSyncManager(Context context) {
        // The instance lives for the whole process, so it keeps the application context rather
        // than whatever context the caller passed in.
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; once the instance exists, later context arguments
     * are ignored.
     */
    public static FavorSyncManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FavorSyncManager.class) {
                if (sInstance == null) {
                    sInstance = new FavorSyncManager(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public SyncOperation createTask(SyncType type, int priority, SyncRequest request) {
        SyncOperation task;
        switch (type) {
            case SAVE:
                SyncHttpApi saveRquest = new FavorSaveRequester(mContext);
                task = new FavorSyncTask(mContext, saveRquest, type, priority, request);
                break;
            case GET:
                SyncHttpApi getRequest = new FavorGetRequester(mContext);
                task = new FavorSyncTask(mContext, getRequest, type, priority, request);
                break;
            // Any type other than SAVE or GET reaches this branch and gets a combined requester
            // built from a save requester and a get requester.
            default:
                FavorSaveRequester saveRequst = new FavorSaveRequester(mContext);
                FavorGetRequester getRequst = new FavorGetRequester(mContext);
                SyncHttpApi favorRequest = new FavorSyncRequester(saveRequst, getRequst);
                task = new FavorSyncTask(mContext, favorRequest, type, priority, request);
        }
        return task;

    }

}
