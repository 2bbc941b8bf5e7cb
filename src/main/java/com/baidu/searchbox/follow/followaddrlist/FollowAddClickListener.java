/*
 * Click handler for the follow list's add button: it sets the slide transition first so that it
 * applies to the next launch, then starts AddFollowActivity through Utility.startActivitySafely
 * and records an addpage statistic.
 */
package com.baidu.searchbox.follow.followaddrlist;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.follow.FollowUtils;
import com.baidu.searchbox.util.Utility;

public class FollowAddClickListener implements View.OnClickListener{

    public final FollowListActivity activity;

    public FollowAddClickListener(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This must run before the launch; the transition is set for the next activity start, not
        // for the current one.
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.hold, R.anim.hold, R.anim.slide_out_to_right);
        Intent intent = new Intent(activity, AddFollowActivity.class);
        Utility.startActivitySafely(activity, intent);
        FollowUtils.statFollowClick("addpage");
    }
}
