/*
 * Handles the result of joining a multicast room: the reported room id is matched against the
 * manager's chat and group ids, and the match is flagged for refresh and announced to listeners.
 */
package com.baidu.searchbox.liveshow.im;

import android.util.Log;

import com.baidu.android.imsdk.mcast.IMcastSetListener;

public class McastSetListener implements IMcastSetListener {

    public final LiveIMManager manager;

    public McastSetListener(LiveIMManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int responseCode, long rooid) {
        if (LiveIMManager.DEBUG) {
            Log.d("LiveIMManager", "beginWithCompletion rooid:"
                    + rooid);
            Log.d("LiveIMManager", "beginWithCompletion responseCode:"
                    + responseCode);
        }

        // Chat id is checked first, so if both ids are equal only the chat flag is set; an id
        // matching neither is ignored, and responseCode never changes the outcome.
        if (rooid == this.manager.chatId) {
            this.manager.chatNeedsRefresh = true;
            this.manager.notifyListeners(this.manager.chatId);
        } else if (rooid == this.manager.groupId) {
            this.manager.groupNeedsRefresh = true;
            this.manager.notifyListeners(this.manager.groupId);
        }

    }

}
