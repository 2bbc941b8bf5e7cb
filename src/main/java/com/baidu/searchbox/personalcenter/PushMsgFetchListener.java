package com.baidu.searchbox.personalcenter;

import com.baidu.searchbox.push.PushMsgManager;

import java.util.List;

/**
 * Marks the push messages as fetched once the push server answers, so later resumes ask no more.
 */
public class PushMsgFetchListener implements PushMsgManager.ResultCallback {
    private final PersonalCenterState mState;

    public PushMsgFetchListener(PersonalCenterState state) {
        mState = state;
    }

    @Override
    public void onMessagesReceived(List<? extends PushMsgManager.MessageBase> add, List<Long> deleted,
            List<? extends PushMsgManager.MessageBase> fetched, List<? extends PushMsgManager.MessageBase> present,
            int status) {
        mState.mFetchPushMsg = true;
    }

    @Override
    public void onStatus(int msgType, int code) {
    }
}
