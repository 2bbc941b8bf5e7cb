package com.baidu.searchbox.home;

import android.view.View;

/**
 * Opens the page where more accounts can be followed.
 */
public class AddFollowClickListener implements View.OnClickListener {
    private final AttentionState mState;

    public AddFollowClickListener(AttentionState state) {
        mState = state;
    }

    @Override
    public void onClick(View v) {
        mState.addFollowContent();
    }
}
