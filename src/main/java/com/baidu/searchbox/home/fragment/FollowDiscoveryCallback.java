/*
 * Interest-picker listener for the discovery view: it opens the light browser with the picked
 * interests, then records an interest-click statistic tagged "discovery".
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.follow.FollowUtils;
import com.baidu.searchbox.follow.followtab.FollowInterestView;

import java.util.List;

public class FollowDiscoveryCallback implements FollowInterestView.OnInterestPickedListener {

    public final AttentionFragment fragment;

    public FollowDiscoveryCallback(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInterestPicked(List<String> interests) {
        fragment.launchLightBrowserWithIds(interests);
        FollowUtils.statInterestClick("discovery");
    }

}
