/*
 * Receives pushed live-room messages as a JSON array from the IM SDK and hands them to the
 * manager's parseMessages, logging payload and code only in debug builds.
 */
package com.baidu.searchbox.liveshow.im;

import android.util.Log;

import com.baidu.android.imsdk.mcast.ILiveMsgReceiveListener;

import org.json.JSONArray;

public class LiveMsgReceiveListener implements ILiveMsgReceiveListener {

    public final LiveIMManager manager;

    public LiveMsgReceiveListener(LiveIMManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceiveMessage(int responseCode, JSONArray msg) {

        if (LiveIMManager.DEBUG) {
            Log.d("LiveIMManager", "registerLiveMsgReceiveListener msg:"
                    + msg.toString());
            Log.d("LiveIMManager", "registerLiveMsgReceiveListener responseCode:"
                    + responseCode);
        }

        // responseCode is not checked, so the array is parsed whatever the code.
        this.manager.parseMessages(msg);

    }

}
