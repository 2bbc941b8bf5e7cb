/*
 * Handles the IM SDK's result for releasing a multicast room and updates shared LiveIMManager
 * state. It clears the refresh flag for whichever of chatId or groupId matches roomId. It then
 * decrements pendingReleaseCount under releaseLock and fires releaseCallback once the count
 * reaches zero.
 */
package com.baidu.searchbox.liveshow.im;

import android.util.Log;

import com.baidu.android.imsdk.mcast.IMcastSetListener;
import com.baidu.searchbox.AppContextHolder;

public class McastReleaseListener implements IMcastSetListener {
    
    public final LiveIMManager manager;
    
    public McastReleaseListener(LiveIMManager owner) {
        this.manager = owner;
    }
    
    @Override
    public void onResult(int status, long roomId) {
        if (LiveIMManager.DEBUG) {
            Log.d("LiveIMManager", "endWithCompletion roomid:" + roomId);
            Log.d("LiveIMManager", "endWithCompletion responseCode:" + status);
        }
        
        if (roomId == manager.chatId) {
            manager.chatNeedsRefresh = false;
        } else if (roomId == manager.groupId) {
            manager.groupNeedsRefresh = false;
        }
        
        // The count is clamped at 0 so extra results cannot push it negative. The callback is
        // nulled after running so it fires at most once per wait; with a count of 2, it fires on
        // the second result.
        synchronized (manager.releaseLock) {
            manager.pendingReleaseCount--;
            if (manager.pendingReleaseCount <= 0) {
                manager.pendingReleaseCount = 0;
                if (AppContextHolder.DEBUG) {
                    Log.d("LiveIMManager", "onReleaseFinish");
                }
                if (manager.releaseCallback != null) {
                    manager.releaseCallback.onReleaseFinished();
                    manager.releaseCallback = null;
                }
            }
        }
    }
}
