package com.baidu.searchbox.home;

import android.view.View;

import com.baidu.searchbox.follow.followtab.FollowAppItem;
import com.baidu.searchbox.follow.followtab.FollowDetailItem;
import com.baidu.searchbox.follow.followtab.FollowInterestItem;
import com.baidu.searchbox.follow.followtab.FollowSubscriptionItem;
import com.baidu.searchbox.follow.followtab.FollowTabManager;

import java.util.List;

/**
 * The follow list loaded when the tab comes back: its groups replace the shown ones. When it
 * cannot be had, what is shown stays; an empty list gives way to the network error view.
 */
public class AttentionLoadCallback implements FollowTabManager.FollowListListener {
    final AttentionState mState;

    public AttentionLoadCallback(AttentionState state) {
        mState = state;
    }

    @Override
    public void onSuccess(int error, List<FollowAppItem> followApps, List<FollowDetailItem> followDetails,
            List<FollowSubscriptionItem> followSubscriptionData, List<FollowInterestItem> followCardData,
            int flags) {
        if (mState.rvAdapter == null) {
            return;
        }
        mState.netError.setVisibility(View.GONE);
        mState.rvAdapter.getDataList().setItems(followApps, followDetails, followSubscriptionData, flags);
        mState.rvAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        showErrorIfEmpty();
    }

    @Override
    public void onNetworkUnavailable() {
        showErrorIfEmpty();
    }

    final void showErrorIfEmpty() {
        if (mState.rvAdapter == null || mState.rvAdapter.getDataList().isHeaderAndContentEmpty()) {
            mState.netError.setVisibility(View.VISIBLE);
        }
    }
}
