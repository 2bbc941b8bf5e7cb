package com.baidu.searchbox.personalcenter;

/**
 * Redraws the message tip on the UI thread, once the list exists.
 */
public class UpdateMessageNewsRunnable implements Runnable {
    private final PersonalCenterState mState;

    public UpdateMessageNewsRunnable(PersonalCenterState state) {
        mState = state;
    }

    @Override
    public void run() {
        if (mState.mItemLiteAdapter != null) {
            mState.updateMessageNewsTip();
        }
    }
}
