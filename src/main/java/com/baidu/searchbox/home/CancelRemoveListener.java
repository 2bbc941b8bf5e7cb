package com.baidu.searchbox.home;

import android.content.DialogInterface;

/**
 * The remove dialog was cancelled: it closes and the row stays.
 */
public class CancelRemoveListener implements DialogInterface.OnClickListener {
    private final AttentionState mState;

    public CancelRemoveListener(AttentionState state) {
        mState = state;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mState.mRemoveDialog != null) {
            mState.mRemoveDialog.dismiss();
        }
    }
}
