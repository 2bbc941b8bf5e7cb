/*
 * Receives the result of the first push-switch sync from the push SDK and only logs the status in
 * debug builds.
 */
package com.baidu.searchbox.push;

import com.baidu.android.common.logging.Log;
import com.baidu.android.pushservice.PushManager;

public class FirstSyncCallback implements PushManager.SyncCallback {

    public final PushServiceManager serviceManager;



    public FirstSyncCallback(PushServiceManager manager){
        serviceManager = manager;
    }

    @Override
    public void onSyncResult(int status){
        if (PushServiceManager.DEBUG){
            Log.d("PushManager", "uploadPushSwitch onSyncResult:" + status);
        }
    }
}
