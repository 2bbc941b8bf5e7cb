/*
 * Handles a tap on the empty-list explore entry by opening the light browser and then logging a
 * follow click under the key explore_empty.
 */
package com.baidu.searchbox.follow.followaddrlist;

import android.view.View;

import com.baidu.searchbox.follow.FollowUtils;

public class ExploreClickListener implements View.OnClickListener {
    public final FollowListView followListView;

    public ExploreClickListener(FollowListView followListView) {
        this.followListView = followListView;
    }

    @Override
    public void onClick(View view) {
        FollowUtils.openLightBrowserB();
        FollowUtils.statFollowClick("explore_empty");
    }
}
