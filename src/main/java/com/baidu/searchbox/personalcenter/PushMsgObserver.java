package com.baidu.searchbox.personalcenter;

import com.baidu.searchbox.observer.MessageObserver;

import java.util.Observable;

/**
 * Refreshes the message tip of the personal center when the push message store changes.
 */
public class PushMsgObserver extends MessageObserver {
    private final PersonalCenterState mState;

    public PushMsgObserver(PersonalCenterState state) {
        mState = state;
    }

    @Override
    public void update(Observable observable, Object data) {
        mState.updateMessageNews();
    }
}
