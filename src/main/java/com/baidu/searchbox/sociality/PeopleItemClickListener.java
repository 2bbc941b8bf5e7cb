/*
 * Opens a user's profile page when a row in the add-friend people list is clicked. It builds the
 * intent from the row's user data with a fixed source tag and logs two statistics events.
 */
package com.baidu.searchbox.sociality;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.sociality.data.MyLikeListResult;
import com.baidu.searchbox.util.Utility;

public class PeopleItemClickListener implements View.OnClickListener {
    public final AddFriendActivity.AddFriendActivityHolder holder;

    public final MyLikeListResult.MyLikeUser profile;

    public final int position;

    public PeopleItemClickListener(AddFriendActivity.AddFriendActivityHolder holder,
            int position, MyLikeListResult.MyLikeUser profile) {
        this.holder = holder;
        this.position = position;
        this.profile = profile;
    }

    @Override
    public void onClick(View view) {
        // The logged value is the row's one-based position divided by ten using integer division,
        // so positions 0 to 8 report 0 and positions 9 to 18 report 1.
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(),
                           "018830", String.valueOf((position + 1) / 10));
        Intent intent = AccountUserInfoManager.createUserInfoIntent(null,
                profile.userKey, profile.avatar, profile.relation.relation,
                null, profile.displayName, profile.sign,
                "soci_intre_people");
        Utility.startActivitySafely(holder.activity, intent);
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018820");
    }
}
