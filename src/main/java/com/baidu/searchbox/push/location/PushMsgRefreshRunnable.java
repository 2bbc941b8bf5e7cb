package com.baidu.searchbox.push.location;

import android.content.Context;

import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.push.PushMsgManager;

import java.util.List;

/**
 * Reloads the push messages the app has stored (those its push receiver delivered) and hands them
 * to the callback as the messages present.
 */
public class PushMsgRefreshRunnable implements Runnable {
    private final Context mContext;
    private PushMsgManager.ResultCallback mCallback;

    public PushMsgRefreshRunnable(Context context) {
        mContext = context;
    }

    public void setCallback(PushMsgManager.ResultCallback callback) {
        mCallback = callback;
    }

    @Override
    public void run() {
        List<PushMsgManager.MessageBase> present = BaiduMsgControl.getInstance(mContext).queryMessages();
        if (mCallback != null) {
            mCallback.onMessagesReceived(null, null, null, present, 0);
        }
    }
}
