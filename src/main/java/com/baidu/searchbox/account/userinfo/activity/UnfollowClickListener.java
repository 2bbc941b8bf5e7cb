/*
 * Confirm-button handler of the unfollow dialog: it shows a loading view and sends a
 * follow-relation update for the activity's mOtherUk, leaving UnfollowCallback to hide the view
 * and apply the outcome.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.content.DialogInterface;

import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;

public class UnfollowClickListener implements DialogInterface.OnClickListener {

    public final AccountUserInfoWebActivity activity;

    public UnfollowClickListener(AccountUserInfoWebActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showLoadingView(R.string.account_other_user_loading);

        // The callback keeps this listener only to reach the activity.
        UnfollowCallback callback = new UnfollowCallback(this);
        SocialityHttpMethodUtils.updateFollowRelation(activity.getApplicationContext(),
                activity.mOtherUk, true, callback);
    }
}
