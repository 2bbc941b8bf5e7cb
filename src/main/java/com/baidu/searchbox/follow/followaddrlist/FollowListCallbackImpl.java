/*
 * Applies the result of a follow-list request to the FollowListView owned by a RefreshRunnable,
 * reaching the view through FollowListView's static accessors. Success dismisses the loading
 * state, installs the groups and items, then relayouts. Failure and network error also dismiss
 * loading, then choose between a full error view and a toast depending on whether the adapter
 * already holds rows.
 */
package com.baidu.searchbox.follow.followaddrlist;

import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;
import com.baidu.searchbox.follow.followaddrlist.db.TopBarItem;

import java.util.List;

public class FollowListCallbackImpl implements FollowListRequest.FollowListCallback {
    public final RefreshRunnable owner;

    public FollowListCallbackImpl(RefreshRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<TopBarItem> groups, List<FollowAddrItem> followItems) {
        FollowListView.dismissLoading(this.owner.followListView);
        FollowListView.setTopEntries(this.owner.followListView, groups);
        FollowListView.setFollowItems(this.owner.followListView, followItems);
        // Passes false, whereas ShowCachedItemsTask passes true for cached data.
        FollowListView.updateLayout(this.owner.followListView, false);
    }

    @Override
    public void onFailure() {
        FollowListView.dismissLoading(this.owner.followListView);
        // An API failure shows only when the list is empty, and then both the toast and the empty
        // view appear; with rows already on screen it stays silent and the old content remains.
        if (FollowListView.getAdapter(this.owner.followListView).getCount() == 0) {
            FollowListView.showToast(this.owner.followListView, R.string.follow_api_exception);
            FollowListView.getEmptyView(this.owner.followListView).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetError() {
        FollowListView.dismissLoading(this.owner.followListView);
        // A network error on an empty list shows the network error view; a list that already has
        // rows keeps them and gets only a toast.
        if (FollowListView.getAdapter(this.owner.followListView).getCount() == 0) {
            FollowListView.getNetworkErrorView(this.owner.followListView).setVisibility(View.VISIBLE);
        } else {
            FollowListView.showToast(this.owner.followListView, R.string.follow_network_exception);
        }
    }
}
