/*
 * Click handler for the follow list's left find label: opens the explore page through FollowUtils
 * and records an explore statistic.
 */
package com.baidu.searchbox.follow.followaddrlist;

import android.view.View;

import com.baidu.searchbox.follow.FollowUtils;

public class FollowExploreClickListener implements View.OnClickListener{

    public final FollowListActivity activity;

    public FollowExploreClickListener(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FollowUtils.openLightBrowserB();
        FollowUtils.statFollowClick("explore");
    }
}
