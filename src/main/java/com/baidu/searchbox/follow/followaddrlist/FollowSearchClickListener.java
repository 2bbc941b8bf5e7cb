/*
 * Click handler for the follow list's search icon: opens the search page through FollowUtils and
 * records a search statistic. The stored activity is not read.
 */
package com.baidu.searchbox.follow.followaddrlist;

import android.view.View;

import com.baidu.searchbox.follow.FollowUtils;

public class FollowSearchClickListener implements View.OnClickListener{

    public final FollowListActivity activity;

    public FollowSearchClickListener(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FollowUtils.openLightBrowserA();
        FollowUtils.statFollowClick("search");
    }
}
