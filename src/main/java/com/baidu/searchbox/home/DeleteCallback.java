package com.baidu.searchbox.home;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.follow.followtab.FollowActionResult;
import com.baidu.searchbox.follow.followtab.FollowDetailItem;
import com.baidu.searchbox.follow.followtab.FollowTabManager;

/**
 * The answer to cancelling a follow. The row was taken off before the request, so on failure the
 * list is loaded again and the row comes back.
 */
public class DeleteCallback implements FollowTabManager.FollowActionListener {
    private final AttentionState mState;
    private final FollowDetailItem mItem;

    public DeleteCallback(AttentionState state, FollowDetailItem item) {
        mState = state;
        mItem = item;
    }

    @Override
    public void onSuccess(FollowActionResult result, int statusCode) {
        ToastBuilder.makeText(mState.getContext(), R.string.follow_remove_success).showToast();
    }

    @Override
    public void onFailure() {
        ToastBuilder.makeText(mState.getContext(), R.string.follow_remove_failure).showToast();
        mState.loadContent();
    }
}
