/*
 * Opens a fan's profile page when its list row is tapped, after recording the click for
 * statistics. The row's FanItem is read from a keyed view tag, and its fields fill the profile
 * intent.
 */
package com.baidu.searchbox.follow.fan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.follow.FollowUtils;
import com.baidu.searchbox.follow.fan.data.FanItem;
import com.baidu.searchbox.util.Utility;

public class FanItemClickListener implements View.OnClickListener {

    public final FanListActivity.FanListAdapter adapter;

    public FanItemClickListener(FanListActivity.FanListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        FollowUtils.statFollowClick("fans_items");

        // This is a keyed tag, unlike the plain tag that the follow button's view carries.
        FanItem fanItem = (FanItem) v.getTag(R.id.list_item_object_tag);

        // A row without a user key only records the statistic and opens nothing.
        if (!TextUtils.isEmpty(fanItem.userKey)) {

            Intent userInfoIntent = AccountUserInfoManager.createUserInfoIntent(
                    null,
                    fanItem.userKey,
                    fanItem.avatar,
                    fanItem.relation,
                    fanItem.remark,
                    fanItem.displayName,
                    fanItem.sign,
                    "friend_src");

            // Set just before the start so the profile slides in from the right and slides back
            // out to the right on return.
            BaseActivity.setNextPendingTransition(
                    R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left,
                    R.anim.slide_out_to_right
            );

            // Started from the activity the adapter holds.
            Utility.startActivitySafely(adapter.activity, userInfoIntent);
        }
    }

}
