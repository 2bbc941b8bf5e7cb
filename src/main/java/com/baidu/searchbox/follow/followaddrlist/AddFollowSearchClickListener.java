/*
 * Click handler for the add-follow screen's search icon: opens the search page through FollowUtils
 * and records an add_search statistic. The stored activity is not read.
 */
package com.baidu.searchbox.follow.followaddrlist;

import android.view.View;

import com.baidu.searchbox.follow.FollowUtils;

public class AddFollowSearchClickListener implements View.OnClickListener{

    public final AddFollowActivity activity;

    public AddFollowSearchClickListener(AddFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FollowUtils.openLightBrowserA();
        FollowUtils.statFollowClick("add_search");
    }
}
