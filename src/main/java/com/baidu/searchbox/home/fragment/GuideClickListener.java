/*
 * Click handler for the guide entry: it opens the recommendation browser, then records an
 * interest-click statistic tagged "guide_new".
 */
package com.baidu.searchbox.home.fragment;

import android.view.View;

import com.baidu.searchbox.follow.FollowUtils;

public class GuideClickListener implements View.OnClickListener {

    public final AttentionFragment fragment;

    public GuideClickListener(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.launchRecommendBrowser();
        FollowUtils.statInterestClick("guide_new");
    }

}
