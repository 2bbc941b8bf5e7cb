/*
 * Opens the follow list screen with slide transitions when clicked, then reports a statistics
 * event under the same event id as the fan list click. Only the type parameter differs between the
 * two.
 */
package com.baidu.searchbox.personalcenter;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.follow.followaddrlist.FollowListActivity;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

/**
 * View.OnClickListener for opening the follow list activity.
 */
public class FollowListClickListener implements View.OnClickListener {

    public final PersonCenterHeaderView headerView;

    /**
     * Sole constructor.
     */
    public FollowListClickListener(PersonCenterHeaderView view) {
        this.headerView = view;
    }

    @Override
    public void onClick(View v) {
        // This is set before startActivitySafely so that the slide animations apply to this launch
        // and to the return from it.
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        Intent intent = new Intent(headerView.getContext(), FollowListActivity.class);
        Utility.startActivitySafely(headerView.getContext(), intent);

        // The "type" value is what tells this event apart from the fan list one in event "179".
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "guanzhu");
        params.put("from", "wode");
        UBC.onEvent("179", params);
    }

}
