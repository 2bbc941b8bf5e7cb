/*
 * Retry handler: a click asks the view to fetch its follow items again.
 */
package com.baidu.searchbox.follow.followaddrlist;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final FollowListView followListView;

    public RetryClickListener(FollowListView followListView) {
        this.followListView = followListView;
    }

    @Override
    public void onClick(View view) {
        FollowListView.fetchFollowItems(this.followListView);
    }
}
