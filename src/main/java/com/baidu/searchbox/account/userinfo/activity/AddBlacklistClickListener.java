/*
 * Confirm-button handler of the add-to-blacklist dialog: it shows a loading view, then asks
 * BlackListApi to block the activity's mOtherUid, passing itself to an AddBlacklistCallback that
 * hides that view once the result arrives.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.content.DialogInterface;

import com.baidu.searchbox.R;
import com.baidu.searchbox.account.BlackListApi;

public class AddBlacklistClickListener implements DialogInterface.OnClickListener {
    public final AccountUserInfoWebActivity activity;

    public AddBlacklistClickListener(AccountUserInfoWebActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showLoadingView(R.string.account_other_user_loading);
        BlackListApi.addToBlackList(activity.mOtherUid, new AddBlacklistCallback(this));
    }
}
