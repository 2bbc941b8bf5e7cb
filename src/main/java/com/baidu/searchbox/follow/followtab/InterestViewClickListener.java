/*
 * Routes clicks from FollowInterestView: a click on the open button makes the view report the
 * adapter's selected ids to its picked listener, and clicks from any other view id do nothing.
 */
package com.baidu.searchbox.follow.followtab;

import android.view.View;

import com.baidu.searchbox.R;

public class InterestViewClickListener implements View.OnClickListener {
    public final FollowInterestView owner;

    public InterestViewClickListener(FollowInterestView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow_interest_open:
                FollowInterestView.triggerPicked(owner);
                break;
        }
    }
}
