package com.baidu.searchbox.home;

import android.view.View;

/**
 * The retry button of the network error view: hides the error and loads the list again.
 */
public class RenovateClickListener implements View.OnClickListener {
    private final AttentionState mState;

    public RenovateClickListener(AttentionState state) {
        mState = state;
    }

    @Override
    public void onClick(View v) {
        mState.netError.setVisibility(View.GONE);
        mState.loadContent();
    }
}
