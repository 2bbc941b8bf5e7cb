/*
 * Click handler for the search entry: it opens the follow browser, then records an interest-click
 * statistic tagged "search".
 */
package com.baidu.searchbox.home.fragment;

import android.view.View;

import com.baidu.searchbox.follow.FollowUtils;

public class SearchClickListener implements View.OnClickListener {

    public final AttentionFragment fragment;

    public SearchClickListener(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.launchFollowBrowser();
        FollowUtils.statInterestClick("search");
    }

}
