package com.baidu.searchbox.home;

import android.content.DialogInterface;

import com.baidu.searchbox.follow.followtab.FollowDetailItem;

/**
 * The remove dialog was confirmed: the row goes and the follow is cancelled.
 */
public class ConfirmRemoveListener implements DialogInterface.OnClickListener {
    private final AttentionState mState;
    private final FollowDetailItem mItem;

    public ConfirmRemoveListener(AttentionState state, FollowDetailItem item) {
        mState = state;
        mItem = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mState.delete(mItem);
    }
}
