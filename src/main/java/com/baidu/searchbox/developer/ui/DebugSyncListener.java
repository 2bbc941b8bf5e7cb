/*
 * Sync callback for the debug panel that only logs outcomes: success with its completion flag,
 * error codes, and failures classified through ResponseException as cancel, no network or timeout.
 * Any other failure is logged at error level with the exception attached, so its stack trace is
 * kept.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.http.response.ResponseException;
import com.baidu.searchbox.sync.core.SyncCallback;
import com.baidu.searchbox.sync.core.SyncType;

public class DebugSyncListener extends SyncCallback {
    public final DebugPanelView.SyncToggleListener host;
    public DebugSyncListener(DebugPanelView.SyncToggleListener host){
        this.host = host;
    }

    @Override
    public void handleSuccess(SyncType syncType, String category, boolean isComplete) {
        Log.d("DebugFeturesTab", " syncType: " + syncType.name() + " isComplete: " + isComplete);//DEBUG
    }

    @Override
    public void handleError(SyncType syncType, String category, int errroCode, String errorMsg) {
        Log.d("DebugFeturesTab", " syncType: " + syncType.name() + " erroCode: " + errroCode);//DEBUG
    }

    @Override
    public void handleFailure(SyncType syncType, String category, Exception exception) {
        // The checks run in order, so an exception that matches more than one category is logged
        // under the first category it matches.
        if(ResponseException.isCancel(exception)){
            Log.d("DebugFeturesTab", " syncType: " + syncType.name() + " cancel ");//DEBUG
        }else if(ResponseException.isNoNetwork(exception)){
            Log.d("DebugFeturesTab", " syncType: " + syncType.name() + " no network ");//DEBUG
        }else if(ResponseException.isTimeoutException(exception)){
            Log.d("DebugFeturesTab", " syncType: " + syncType.name() + " time out ");//DEBUG
        }else{
            Log.e("DebugFeturesTab", "syncType: " + syncType.name() + " exception ", exception);
        }
    }
}
